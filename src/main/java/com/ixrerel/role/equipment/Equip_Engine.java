/*
 * Engine equipment that recomputes drive and turn power every tick and places a flame and
 * firelight behind itself. initProp loads Engine_Def when needed, copies the row for the type, and
 * derives the flame radius and angle from the first animation area. run keeps the order existTime,
 * power, status, location, flame, so the flame uses the location computed on the same tick. The
 * flame scale follows the ship's movement direction and power skill, and the firelight scale
 * follows the flame; paint draws the flame under the body and the firelight over it.
 */
package com.ixrerel.role.equipment;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.def.Engine_Def;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

public class Equip_Engine extends AllEquipment {
	/**
	 * Angle in radians from the engine to the centre of the first animation area, taken relative
	 * to rota.
	 */
	float locFrameRad;
	float flameR;//火焰到引擎中心的距离
	
	public Equip_Engine(int type, AllShip CURSHIP, float x, float y, int locid, float locx, float locy, int CAMP){
		this.initConstructorProp(type, CURSHIP, x, y, locid, locx, locy, CAMP);
		this.init(type);
	}

	@Override
	public void init(int type) {
		this.setLevel(type);
		this.initImage(type);
		this.initProp(type);
	}

	@Override
	public void initImage(int type) {
		super.initImage(type);
		this.drawlevel = 1100;
		this.isFilter = false;
		this.flameAnim = new Playerr(Sys.spriteRoot + "UI_weapon",true,true,false);
		this.firelightAnim = new Playerr(Sys.spriteRoot + "UI_weapon",true,true,false);
	}

	@Override
	public void initProp(int type) {
		// The table is loaded once, on first use, and shared by all engines.
		if(Engine_Def.datas == null){
			Engine_Def.load();
		}
		this.name = Engine_Def.datas[Engine_Def.getEngineID(type)].Name;
		this.quality= Engine_Def.datas[Engine_Def.getEngineID(type)].Quality;
		// Engines take load from qua_Load_Engine, while the other equipment reads qua_Load.
		this.load = this.qua_Load_Engine[this.quality];
		
		this.initMovePower = Engine_Def.datas[Engine_Def.getEngineID(type)].DrivePower;
		this.movePower = this.initMovePower;
		this.initRotaPower = Engine_Def.datas[Engine_Def.getEngineID(type)].TurnPower;
		this.rotaPower = this.initRotaPower;
		
		this.LvUpProp = Engine_Def.datas[Engine_Def.getEngineID(type)].LvUp;
		this.LvUpPropNum = Engine_Def.datas[Engine_Def.getEngineID(type)].Numerical1;
		this.spLvUpProp = Engine_Def.datas[Engine_Def.getEngineID(type)].LvSpecial;
		this.spLvUpPropNum = Engine_Def.datas[Engine_Def.getEngineID(type)].Numerical2;
		this.Desc = Engine_Def.datas[Engine_Def.getEngineID(type)].Desc;
		
		this.attackRange = 100; //可视攻击距离
		this.initAtkBigInterval = 80;
		this.AtkBigInterval = this.initAtkBigInterval;
		this.rotaSpeed = 100;
		
		// Applies level and skill at once; an engine that is not available gets zero power.
		this.getProp();
		
		this.totalExistTime = 99999999;
		
		// Adding 720 before % 360 keeps the angle non-negative. Example: area angle 30 and rota 90
		// give (30 - 90 + 720) % 360 = 300.
		this.locFrameRad = GameMath.Hudu((GameMath.getAngel(0, 0, this.curAnimArea[0].centerX(), this.curAnimArea[0].centerY()) - this.rota +720)%360);
		float baseFlameR = GameMath.GetDistance(0, 0, this.curAnimArea[0].centerX(), this.curAnimArea[0].centerY()) * 0.7f;
		// In dock the radius shrinks by a further 0.7. Example: a distance of 40 gives 28, or 19.6
		// in dock.
		this.flameR = baseFlameR * ((this.gameStatus == GameState.ST_DOCK?0.7f:1.0f));
		
		this.initStatus = 78;
		this.setCurStatus(this.initStatus);
		
	}

	@Override
	public void run() {
		if(this.isRemove())return;
		
		//时间计算
		this.runExistTime();
		
		//捆绑属性，随级变化
		this.getProp();
		//状态
		this.runStatus();
		//位置
		this.runLocation();
		//管他有没有，都要计算火焰和弧光的位置旋转
		this.runFlameAndFirelightLocationAndRota();
		
	}

	/** 获得属性，随等级变化 */
	public void getProp(){
		this.runMovePower();
		this.runRotaPower();	
	}
	
	/** 最大速度 */
	public void runMovePower(){
		// Zeroed first so an unavailable engine contributes no drive.
		this.movePower = 0;
		if(this.isEquipAvailable()){
			// Reads the row through type_小. Example: DrivePower 10, LvUpPropNum 2 and level 5 give
			// 20; a skill 45 value of 20 gives 24.
			this.initMovePower = Engine_Def.datas[Engine_Def.getEngineID(this.type_小)].DrivePower + this.LvUpPropNum * this.level;
			int skillValue = getPassiveSkillNum((this.getCurShip()), 45);
			this.movePower = this.initMovePower * (float)(skillValue + 100) / 100.0f;
		}
	}
	
	/** 转向力 */
	public void runRotaPower(){
		this.rotaPower = 0;
		if(this.isEquipAvailable()){
			// Turn power rises only every fifth level; level 12 adds 2 * spLvUpPropNum.
			this.initRotaPower = Engine_Def.datas[Engine_Def.getEngineID(this.type_小)].TurnPower + this.spLvUpPropNum * (this.level / 5);
			int skillValue = getPassiveSkillNum((this.getCurShip()), 45);
			this.rotaPower = this.initRotaPower * (float)(skillValue + 100) / 100.0f;
		}
	}
	
	public void runStatus(){

		switch (this.getCurStatus()){
			case STA_EQUIP_没有敌人恢复默认方向://还没装备的默认状态
				this.runCurRoleRota();
				// One rotation step here, then the status switches to ship-aligned.
				this.setCurStatus(STA_EQUIP_永远和战舰同向);
				break;
			case STA_EQUIP_失效://失效状态
				this.runCurRoleRota();
				this.run失效状态();
				break;
			case STA_EQUIP_永远和战舰同向://使用状态
				this.runCurRoleRota();
				break;
			case STA_EQUIP_本关永久失效恢复默认方向:
				this.runCurRoleRota();
				break;
			case STA_EQUIP_战舰死亡状态:
				this.runCurRoleRota();
				break;
			default:
				break;
		}
		this.setSTA_EQUIP_战舰死亡状态();
	}
	
	@Override
	public void move() {
		
	}

	@Override
	public void check() {
		
	}
	
	/** 计算引擎喷火以及火焰光斑 的位置与缩放与旋转 */
	public void runFlameAndFirelightLocationAndRota(){
		this.runflameLocation();
		this.flameAnim.setRotate(this.rota);
		this.runSpitfireScale();

		this.firelightAnim.setRotate(this.rota);
		this.runfirelightScale();
		if(!this.isPVP() && this.camp == 3){//战役AI
			this.flameAnim.playAction(9, -1);
		}else{
			this.flameAnim.playAction(4, -1);
		}
	}
	
	private void runflameLocation(){
		
		// Recomputed each tick because rota changes.
		this.locFrameRad = GameMath.Hudu((GameMath.getAngel(0, 0, this.curAnimArea[0].centerX(), this.curAnimArea[0].centerY()) - this.rota + 720)%360);
		
		// Places the flame flameR away from the engine along that angle.
		this.flameX = this.x + this.flameR * MathUtils.cos(this.locFrameRad);
		this.flameY = this.y + this.flameR * MathUtils.sin(this.locFrameRad);
		
	}

	public float maxScale = 1.4f;
	public float minScale = 0.4f;
	
	public void flameUp(float tarScale){
		// Grows by 0.04 per call and is clamped at the target; going from 0.4 to 1.4 takes 25
		// calls.
		this.flameScaleX += 0.04f;
		if(this.flameScaleX >= tarScale){
			this.flameScaleX = tarScale;
		}
	}
	
	public void flameDown(float tarScale){
		
			this.flameScaleX -= 0.04f;
			if(this.flameScaleX <= tarScale)
				this.flameScaleX = tarScale;
	}
	
	private void runSpitfireScale() {

		// After debut, an unavailable engine shrinks its flame toward half of minScale.
		if(!this.isEquipAvailable() && this.debutTime > 50){
			this.flameDown(this.minScale / 2.0f);
		}else if(this.getCurShip() != null){
			AllShip curShip = this.getCurShip();
			// For the first 50 debut ticks the flame is fixed at full size, or at minimum size in
			// dock.
			if(this.debutTime <= 50&& this.gameStatus != GameState.ST_DOCK){
				this.flameScaleX = this.maxScale;
			}else if(this.debutTime <= 50&& this.gameStatus == GameState.ST_DOCK){
				this.flameScaleX = this.minScale;
			}else if(curShip.isMoving && curShip.rockRota >= 0){
				if(Math.abs(curShip.rockRota - this.rota) <= 100.0f){
					this.flameUp((this.maxScale - this.minScale) * (101.0f - Math.abs(curShip.rockRota - this.rota)) / 100.0f + this.minScale);
				}else if(Math.abs(curShip.rockRota - this.rota) >= 260.0f){
					this.flameUp((this.maxScale - this.minScale) * (Math.abs(curShip.rockRota - this.rota) - 259.0f) / 100.0f + this.minScale);
				}else{
					this.flameDown(this.minScale);
				}
			}else if(!curShip.isMoving){
				this.flameDown(this.minScale);
			}
			
			// While the power skill is active, maxScale is 2.5 and the flame jumps straight to 2.5
			// from any non-negative scale.
			if(curShip.skillAddPowerBili != 0){
				this.maxScale = 2.5f;
				this.flameScaleX += this.maxScale;
				if(this.flameScaleX >= this.maxScale){
					this.flameScaleX = this.maxScale;
				}
			}else{
				// Afterwards maxScale decays by 0.04 per tick back to 1.4, taking about 28 ticks
				// from 2.5.
				this.maxScale -= 0.04f;
				if(this.maxScale <= 1.4f){
					this.maxScale = 1.4f;
				}
			}
		}

	}
	
	private void runfirelightScale() {
	
		// Firelight scale follows the flame: a flame at 1.4 gives about 0.82.
		this.firelightScale = this.flameScaleX / 1.7f;
		
	}
	
	@Override
	public void paint(Graphics g) {
		if(this.isRemove())return;
		// The flame appears from debut tick 1 in dock, otherwise from tick 16, and is drawn before
		// the body so it sits underneath.
		if(this.debutTime >= (this.gameStatus == GameState.ST_DOCK?1:16)){
			this.flameAnim.setCenterRotateMode(true);
			this.flameAnim.setScale(this.flameScaleX, 1.0f);
			this.flameAnim.paint(g, this.flameX, this.flameY);
		}
		
		this.drawAnim(g);
		
		if(this.debutTime >= (this.gameStatus == GameState.ST_DOCK?1:16) && !this.isPVP()){
			// Outside PVP, the firelight frame is painted three times on each draw.
			for(int i = 0; i < 3; i ++)
				this.firelightAnim.getAction(8).getFrameId(0).paintFrame(g, this.flameX, this.flameY, this.rota, true, this.firelightScale, this.firelightScale);
		}
	}

}
