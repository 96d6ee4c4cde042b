/*
 * Ship_Pvp builds a ship for PVP battles from a save slot chosen by saveDataIndex and inSlotID.
 * The constructor records type, position, camp, flagship flag and slot, then assigns an ID, runs
 * init, and finally enters straight-move status. init reads the level from the save data, then
 * sets up images, properties, body, and the weapons, engines and cannons stored in that slot.
 * Flagships also take their second and third equipped skills. Each run tick advances existence
 * time, freezing and guard modules; unless frozen, it refreshes properties, steps the status
 * behaviour and turns toward rockRota.
 */
package com.ixrerel.role.ship;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;

public class Ship_Pvp extends AllShipAI {

	

	public Ship_Pvp(int type, float x, float y, int camp, boolean isFlagShip, int saveDataIndex, byte INSLOTID) {
		super();

		super.initTypeKindLabel(type);

		super.type_小 = type;

		super.x = x;
		super.y = y;

		super.camp = camp;

		this.isFlagShip = isFlagShip;

		this.saveDataIndex = saveDataIndex;

		inSlotID = INSLOTID;

		setID();

		// init reads saveDataIndex and inSlotID through StaticsFunction.getLevel and the slot
		// data, so both must be assigned above before this call.
		init(type);
		
		// runTargetAndSide handles only this status and death; any other status makes it do
		// nothing.
		setCurStatus(STA_直线移动);

	}

	@Override
	public void init(int type) {

		/** 战舰等级 **/
		/// ===========pvp===========///
		level = StaticsFunction.getLevel(saveDataIndex, type, inSlotID);
		/// ===========pvp===========///
		// 初始化 图片
		initImage(type);

		// 初始化 属性
		initProp(type);

		// 初始化 战舰主体
		initBody(type);

		// 初始化 武装/引擎/主炮
		initEquipment(type);

		// 初始化 主动技能
		initActiveSkill(type);

		// 获取战舰属性
		getProp();
	}

	@Override
	public void initImage(int type) {

		// 绘制器左右分层。逻辑无啥大意义。
		drawlevel = 1200;

		// 死亡滤镜
		isFilter = false;

		String ImageNum = "";
		// The image suffix is (type - 1000) / 10, zero-padded to two digits: type 1053 gives 5 and
		// "ship05", type 1123 gives 12 and "ship12".
		if (((type - 1000) / 10) < 10) {
			ImageNum = "" + "0" + (type - 1000) / 10;
		} else {
			ImageNum = "" + (type - 1000) / 10;
		}

		// In PVP the shared "UI_weapon" sprite replaces the numbered ship sprite, and action 27 is
		// used with the same computed number as anim and box index.
		if (isPVP()) {
			curAnim = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
		} else {
			curAnim = new Playerr(Sys.spriteRoot + "ship" + ImageNum, true, true, false);
		}

		actionIndex = 0;
		animIndex = 0;
		boxIndex = 0;

		// 信息界面的动画
		if (isPVP()) {
			actionIndex = 27;
			animIndex = (type - 1000) / 10;
			boxIndex = (type - 1000) / 10;
		}

		scaleX = 1;
		scaleY = 1;

		color = 0xffffffff;

		// In dock state the existing alpha is kept; otherwise the ship is made fully opaque.
		if (gameStatus != GameState.ST_DOCK) {
			alpha = 1;
		}

		// Camp 3 ships face 180 degrees, and rockRota is set too so that move() keeps turning them
		// toward that heading.
		if (camp == 3) {
			setRota(180);
			rockRota = 180;
		}

	}

	@Override
	public void initProp(int type) {
		super.initProp(type);

		isMoving = true;
		isRoting = true;
	}

	/**
	 * All three equipment kinds come from savedata[saveDataIndex].shipSlotData[inSlotID], so both
	 * indexes must be valid for that array.
	 */
	public void initEquipment(int type) {

		/** 武器 **/
		addAllWeapon(ID, savedata[saveDataIndex].shipSlotData[inSlotID].getWeapons());

		/** 引擎 **/
		addAllEngine(ID, savedata[saveDataIndex].shipSlotData[inSlotID].getEngines());

		/** 主炮 **/
		addAllCannon(ID, savedata[saveDataIndex].shipSlotData[inSlotID].getCannons());

	}

	/**
	 * 初始化 主动技能 ( 第2个 第3个 主动技能 )
	 * 
	 * @param type
	 */
	private void initActiveSkill(int type) {
		
		// Only a flagship copies equipped skills 1 and 2; an entry of -1 or lower leaves
		// curSkillType unchanged.
		if(isFlagShip){

			if (savedata[saveDataIndex].skillData.equipSkill[1] > -1) {
				curSkillType[1] = savedata[saveDataIndex].skillData.equipSkill[1];
			}

			if (savedata[saveDataIndex].skillData.equipSkill[2] > -1) {
				curSkillType[2] = savedata[saveDataIndex].skillData.equipSkill[2];
			}
		}

	}

	@Override
	public void run() {
		runExistTime();

		runFrozen();
		addModulesGuard();

		// While frozen, only existence time, the freeze itself and guard modules advance;
		// movement, regeneration and properties pause.
		if (!isFronzen) {

			getProp();

			// dodgeDirs is emptied every tick, so the overlay in drawStatus shows only this tick's
			// directions.
			dodgeDirs.clear();

			runTargetAndSide();

			
			runHuohua();
			
			move();

			// Regeneration runs only while the PVP camera status is 2.
			if(InterstellarCover.pvp_play.cameraStatus == 2){
			runHuifu();
			}

			put浮游之舞();

		}

	}

	public void getProp() {

		getDrawCoxBoxPointXY(10);

		getMaxHp();

		if (isFlagShip) {
			// Skill properties are refreshed only on ticks where existTime % 1000 equals 5, for
			// example at 5, 1005 and 2005.
			if (existTime % 1000 == 5) {
				// 获取战舰主动技能属性
				getSkillProp(savedata[saveDataIndex].skillData.getUnlockSkill());
			}
		}

	}

	@Override
	public void runTargetAndSide() {

		switch (curStatus) {
		case STA_直线移动:

			// 直线移动
			move_zhi直线移动();

			break;

		// A dying ship keeps moving straight while the death logic runs.
		case STA_死亡:

			// 直线移动
			move_zhi直线移动();

			// 死亡
			move死亡();

			break;
		}

	}

	@Override
	public void move() {

		if (!isFronzen) {

			// The turn speed is reset to 1 each tick before rotating toward rockRota.
			rotaSpeed = 1;
			runRota(rockRota);

		}

	}

	@Override
	public void check() {

	}

	@Override
	public void paint(Graphics g) {

		if (!isRemove()) {

			// 绘制战舰和武器
			drawShip(g);
			
			//绘制信息
			drawStatus(g);
			
		}

	}
	
	/**
	 * 绘制状态
	 * @param g
	 */
	private void drawStatus(Graphics g){
	
        // Debug text is centred with anchor 3: status at y+100, the dodge note at y+70, the ship
        // size at y+130 and the camp ID at y+160.
        if (isShowStatus) {
			
			AllUI.font.setSize(24);
			AllUI.font.drawString(g, getStaString(), x, y + 100, 3, -16711936);

			if (is躲碰撞) {
				AllUI.font.drawString(g, "正在躲碰撞", x, y + 70, 3, -1);
			}
			
			AllUI.font.drawString(g, isEnemySmallShip() ? "小战舰" : "大战舰", x, y + 130,
					3, -1);
			AllUI.font.drawString(g, "ID_CAMP :" + ID_CAMP, x, y + 160,
					3, -16777216, -1, 24);
		}

		// The debug overlay shows the avoid circle, an arc avoidArcRota wide centred on rota, each
		// dodge direction, and the final direction p drawn as a 500-times-scaled line.
		if (isShowXian) {

			/**
			 * 躲避 搜索框
			 */
			g.setColor(0, 1, 0, 0.3f);
			g.fillArc(x, y,
					  avoidR, avoidR,
					  0,
					  360, 30);

			g.fillArc(x, y,
					  avoidArcR, avoidArcR,
					  (int) (rota - avoidArcRota / 2),
					  (int) (rota + avoidArcRota / 2),
					  30);

			g.setColor(1, 1, 1, 1);

			for (int i = 0; i < dodgeDirs.size(); i++) {

				DodgeDir dd = dodgeDirs.get(i);
				// 可躲避方向
				dd.paint(g, x, y);
			}
			/** 最终躲避移动方向 **/
			g.setColor(-65536);

			g.drawLine(x, y, x + p[0] * 500, y + p[1] * 500);

			g.setColor(-1);
        }

		// The average attack distance is drawn as a translucent red circle; the colour is then
		// reset to white.
		if (isShowAvgAtk) {
			g.setColor(1, 0, 0, 0.25f);
			g.fillArc(x, y, getAvgAtkDis(), getAvgAtkDis(), 0, 360, 30);
			g.setColor(1, 1, 1, 1);
		}
	}
	

	@Override
	public void injure(int atk, int type, float x, float y, AllShip SHIP, float boomR, int time) {

		super.injure(atk, type, x, y, SHIP, boomR, time);

	}

}
