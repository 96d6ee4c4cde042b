/*
 * Sprite is the player's ship, built from save record 0 with a fixed camp of 1. Equipment comes
 * from the current slot when docked and from the PVE battle slot otherwise, and equipped skills 1
 * and 2 are copied. Each tick refreshes properties and regeneration. While debutTime is at most 50
 * it plays the debut; after that, forces are applied to the physics body and x, y and rota are
 * read back from it.
 */
package com.ixrerel.role.ship;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.ixrerel.utils.GameMath;

public class Sprite extends AllShip {

	
	public Sprite(int type, float x, float y, float rota, byte INSLOTID) {
		super();

		// Camp is always 1 for this ship.
		super.initConstructorProp(type, x, y, 1, rota, INSLOTID);

		init(type);

	}

	@Override
	public void init(int type) {
		
		setLevel(type);

		// 初始化 图片
		super.initImage(type);
		// 初始化 属性
		super.initProp(type);
		// 初始化 战舰主体
		initBody(type);
		// 初始化 武装/引擎/主炮
		initEquipment(type);
		// 初始化 主动技能
		initActiveSkill(type);
		// 获取战舰属性
		getProp();

	}

	public void initEquipment(int type) {

		// Docked ships use the slot from getCurSlot; every other game state uses getPveBattleSlot.
		if (gameStatus == GameState.ST_DOCK) {

			/** 武器 **/
			addAllWeapon(ID, savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getWeapons());

			/** 引擎 **/
			addAllEngine(ID, savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getEngines());

			/** 主炮 **/
			addAllCannon(ID, savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getCannons());

		} else {

			/** 武器 **/
			addAllWeapon(ID, savedata[0].shipSlotData[savedata[0].userData.getPveBattleSlot()].getWeapons());

			/** 引擎 **/
			addAllEngine(ID, savedata[0].shipSlotData[savedata[0].userData.getPveBattleSlot()].getEngines());

			/** 主炮 **/
			addAllCannon(ID, savedata[0].shipSlotData[savedata[0].userData.getPveBattleSlot()].getCannons());

		}

	}

	/**
	 * 初始化 主动技能 ( 第2个 第3个 主动技能 )
	 * 
	 * @param type
	 */
	private void initActiveSkill(int type) {

		// A negative equipped entry leaves the current skill type unchanged.
		if (savedata[0].skillData.equipSkill[1] > -1) {
			curSkillType[1] = savedata[0].skillData.equipSkill[1];
		}

		if (savedata[0].skillData.equipSkill[2] > -1) {
			curSkillType[2] = savedata[0].skillData.equipSkill[2];
		}

	}

	@Override
	public void run() {
		runExistTime();

		// Properties and regeneration run every tick, before the freeze check, so they continue
		// while frozen.
		getProp();

		runHuifu();

		runFrozen();
		addModulesGuard();

		// 受伤闪烁 减免
		runHuohua();

		// 战舰展开
		if (debutTime <= 50) {

			// 运行 战舰展开
			runDebut();

		} else {

			// 移动
			move();

		}

		put浮游之舞();
		
	}

	/**
	 * Unlike Ship_Pvp, skill properties here are reloaded on every call.
	 */
	public void getProp() {

		getDrawCoxBoxPointXY(10);

		getMaxHp();

		//获取战舰主动技能属性
		getSkillProp(savedata[0].skillData.getUnlockSkill());
		

	}

	@Override
	public void move() {

		if (!isFronzen) {

           
			// Death handling runs before this tick's forces are set and applied.
			if(curStatus == STA_死亡){
			
			//死亡
			move死亡();
			}
			
			// Forces are gathered first (base, drainage, joystick) and then turned into movement
			// power, rotation and speed, so this order feeds the later steps.
			setMoveAndRotaPower();
			
			add排水力();
			
			add摇杆分力();

			//更新移动力量
			runMovePower();

			//更新转向力量
			runRockRota();
			
			//更新目前速度
			getCurSpeed();

			// Position comes from the physics body, converted with bToC; the same conversion is
			// called once for x and once for y.
			x = bToC(body.getPosition().x, body.getPosition().y)[0];
			y = bToC(body.getPosition().x, body.getPosition().y)[1];

			// The body angle is converted with GameMath.Jiaodu into the ship's rota.
			rota = GameMath.Jiaodu(body.getAngle());

			

		}
		
		

	}

	@Override
	public void check() {

	}

	@Override
	public void paint(Graphics g) {

		if (!isRemove()) {

			// 绘制战舰和武器
			drawShipAndEquip(g);

			/** 平均攻击位置 **/
			if (isShowAvgAtk) {
				g.setColor(1, 0, 0, 0.25f);
				g.fillArc(x, y, getAvgAtkDis(), getAvgAtkDis(), 0, 360, 30);
				g.setColor(1, 1, 1, 1);
			}
		}

	}

	@Override
	public void injure(int atk, int type, float x, float y, AllShip SHIP, float boomR, int time) {
		super.injure(atk, type, x, y, SHIP, boomR, time);

	}

	

}
