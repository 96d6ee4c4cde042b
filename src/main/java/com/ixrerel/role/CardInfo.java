/*
 * Builds and draws a stat sheet for one item, given its type id and level. init picks a definition
 * table by getKind(type) and fills six parallel slots, each held as an int, a float or a percent,
 * with -1 meaning "not in this form". It computes values for the current level, copies them into
 * the next-level arrays with setNextProp, then overwrites only the stats that grow, using the next
 * level capped at 20. initPropName gives each slot a label and a bar cap from MAXPROP. paint uses
 * infoType to choose a three-row bar layout or a grid that briefly shows green next-level deltas,
 * and draw点住显示信息 draws a tooltip picked from the intro table by kind and index.
 */
package com.ixrerel.role;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Armored_Def;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.ClickAndShowIconIntro_Def;
import com.brivavan.user.interstellar.def.Engine_Def;
import com.brivavan.user.interstellar.def.Equip_Plane_Def;
import com.brivavan.user.interstellar.def.Guard_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Radar_Def;
import com.brivavan.user.interstellar.def.Repear_Def;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_Shop;

/**
 * Extends StaticsVariables so that curLan, gameStatus and infoStatus, which this class reads but
 * does not declare, are reachable unqualified.
 */
public class CardInfo extends StaticsVariables {
	public int type;
	public int level;
	public float x, y;
	/**
	 * Chooses the layout in paint; only infoType_商店显示 and infoType_船坞信息显示 draw anything.
	 */
	public byte infoType;
	public static final byte infoType_商店显示 = 1;
	public static final byte infoType_船坞信息显示 = 2;
	/**
	 * int 属性值
	 */
	public int[] propInfo = { -1, -1, -1, -1, -1, -1 };
	/**
	 * Filled from MAXPROP by initPropName; only a positive entry limits the shop bar.
	 */
	public int[] maxPropInfo={-1,-1,-1,-1,-1,-1};
	/**
	 * 小数属性值
	 */
	public float[] propInfoFloat = { -1, -1, -1, -1, -1, -1 };
	/**
	 * Stored already multiplied by 100 and drawn with a "%" suffix.
	 */
	public float[] propInfoPercent = { -1, -1, -1, -1, -1, -1 };
	/**
	 * 下一等级的int 属性值
	 */
	public int[] nextPropInfo = { -1, -1, -1, -1, -1, -1 };
	public float[] nextPropInfoFloat = { -1, -1, -1, -1, -1, -1 };
	public float[] nextPropInfoPercent = { -1, -1, -1, -1, -1, -1 };
	public String[] propName = {"","","","","",""};
	/**
	 * All stats are computed here, so if type or level changes later, init must be called again.
	 */
	public CardInfo(int type, int level, float x, float y, byte infoType) {
		this.type = type;
		this.level = level;
		this.x = x;
		this.y = y;
		this.infoType = infoType;
		init();
	}

	public void init() {
		// Clears every slot first, because init can run again on the same object and any stale
		// non-negative value would win the painters' int/float/percent lookup.
		for (int i = 0; i < propInfo.length; i++) {
			propInfo[i] = -1;
			propInfoFloat[i] = -1;
			propInfoPercent[i]=-1;
			nextPropInfo[i] = -1;
			nextPropInfoFloat[i] = -1;
			nextPropInfoPercent[i]=-1;
		}
		int id = -1;
		int levelA = getLevel();
		// Next level is one higher but capped at 20: level 7 gives 8, while levels 19 and 20 both
		// give 20, so at level 20 no delta appears.
		int levelB = getLevel() + 1;

		if (levelB >= 20) {
			levelB = 20;
		}
		// A kind outside 0 to 11 leaves every slot at -1 and keeps the previous labels.
		switch (getKind()) {
		case 0:
			id = AllShip_Def.getShipID(getType());
			propInfo[0] = (int) (AllShip_Def.datas[id].HP + AllShip_Def.datas[id].Numerical1 * levelA);
			// Integer division makes Load step up once every five levels: at levelA 12 it adds
			// 12/5 = 2 times Numerical2.
			propInfo[1] = (int) (AllShip_Def.datas[id].Load + levelA / 5 * AllShip_Def.datas[id].Numerical2);
			propInfo[2] = AllShip_Def.datas[id].PositionNumber;
			propInfo[3] = (int) AllShip_Def.datas[id].Thruster;
			// Must run after the current values are set and before the next-level overrides, so
			// that stats which don't change with level copy across unchanged.
			setNextProp();
			nextPropInfo[0] = (int) (AllShip_Def.datas[id].HP + AllShip_Def.datas[id].Numerical1 * levelB);
			nextPropInfo[1] = (int) (AllShip_Def.datas[id].Load + levelB / 5 * AllShip_Def.datas[id].Numerical2);
			// Maps each slot to a label index; a -1 leaves that slot's label and cap as they were.
			initPropName(new int[]{0,3,1,2,-1,-1});
			break;
		case 1:

			id = Cannon_Def.getCannonID(getType());
			propInfo[0] = Cannon_Def.datas[id].Attack + Cannon_Def.datas[id].Numerical1 * levelA;

			propInfo[1] = Bullet_Def.datas[Bullet_Def.getBulletID(Cannon_Def.datas[id].BulletType)].BulletRange;
			propInfo[2] = Cannon_Def.datas[id].AttackRange;
			propInfo[3] = Cannon_Def.datas[id].CostEnergy;
			propInfoFloat[4] = Cannon_Def.datas[id].Interval / 30;
			propInfo[5] = AllRoleVariable.qua_Load_Cannon[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Cannon_Def.datas[id].Attack + Cannon_Def.datas[id].Numerical1 * levelB;
			// The shop view moves energy cost and load into slots 1 and 2, so the same three
			// labels apply to the three rows the shop draws.
			if (isShowInShop()) {
				propInfo[1] = Cannon_Def.datas[id].CostEnergy;
				propInfo[2] = AllRoleVariable.qua_Load_Cannon[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			}
			initPropName(new int[]{4,24,9,-1,-1,-1});
			break;
		case 2:
			id = Battery_Def.getBatteryID(getType());
			propInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelA;
			propInfo[1] = Battery_Def.datas[id].BulletNumber;
			propInfo[2] = Battery_Def.datas[id].AttackRange + levelA / 5 * (int) Battery_Def.datas[id].Numerical2;
			// Truncates to one decimal: Interval 40, BulletInterval 5 and BulletNumber 3 give
			// 55/30 = 1.833, then 18, then 1.8.
			propInfoFloat[3] = (((int) (((Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval * Battery_Def.datas[id].BulletNumber) / 30f) * 10)) / 10f);
			propInfo[4] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelB;
			nextPropInfo[2] = Battery_Def.datas[id].AttackRange + levelB / 5 * (int) Battery_Def.datas[id].Numerical2;
			if (isShowInShop()) {
				// Attack is multiplied by the bullet count before slot 1's int is cleared, so the
				// order of these two lines matters; clearing it lets the float form show. With
				// Interval 40, BulletInterval 5 and 3 bullets, 1800/(40+5*2) gives 36.0.
				propInfo[0] = propInfo[0] * propInfo[1];
				propInfo[1] = -1;
				propInfoFloat[1] = ((int) (1800f / (Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
						* (Battery_Def.datas[id].BulletNumber - 1)) * 10)) / 10f;
			}
			initPropName(new int[]{23,26,7,8,9,-1});
			break;
		case 3:
			id = Battery_Def.getBatteryID(getType());
			propInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelA;
			propInfo[1] = Battery_Def.datas[id].BulletNumber;
			propInfo[2] = Battery_Def.datas[id].AttackRange;
			// For this kind, every five levels subtract Numerical2 from the interval before it is
			// divided by 30.
			propInfoFloat[3] = (((int) (((Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
					* Battery_Def.datas[id].BulletNumber - levelA / 5 * (int) Battery_Def.datas[id].Numerical2) / 30f) * 10)) / 10f);
			propInfo[4] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelB;
			nextPropInfoFloat[3] = (((int) (((Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
					* Battery_Def.datas[id].BulletNumber - levelB / 5 * (int) Battery_Def.datas[id].Numerical2) / 30f) * 10)) / 10f);

			if (isShowInShop()) {
				propInfo[0] = propInfo[0] * propInfo[1];
				propInfo[1] = -1;
				propInfoFloat[1] = ((int) (1800f / (Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
						* (Battery_Def.datas[id].BulletNumber - 1)) * 10)) / 10f;
			}
			initPropName(new int[]{23,26,7,8,9,-1});
			break;
		case 4:
			id = Battery_Def.getBatteryID(getType());
			// Attack grows both linearly and by Numerical2 for every five levels.
			propInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelA + levelA
					/ 5 * (int) Battery_Def.datas[id].Numerical2;
			propInfo[1] = Battery_Def.datas[id].BulletNumber;
			propInfo[2] = Battery_Def.datas[id].AttackRange;
			propInfoFloat[3] = (((int) (((Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
					* Battery_Def.datas[id].BulletNumber) / 30f) * 10)) / 10f);
			propInfo[4] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelB + levelB
					/ 5 * (int) Battery_Def.datas[id].Numerical2;
			if (isShowInShop()) {
				propInfo[0] = propInfo[0] * propInfo[1];
				propInfo[1] = -1;
				propInfoFloat[1] = ((int) (1800f / (Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
						* (Battery_Def.datas[id].BulletNumber - 1)) * 10)) / 10f;
			}
			initPropName(new int[]{23,26,7,8,9,-1});
			break;
		case 5:
			id = Battery_Def.getBatteryID(getType());
			propInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelA;
			propInfo[1] = Battery_Def.datas[id].BulletNumber;
			propInfo[2] = Battery_Def.datas[id].AttackRange + levelA / 5
					* (int) Battery_Def.datas[id].Numerical2;
			propInfoFloat[3] = (((int) (((Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
					* Battery_Def.datas[id].BulletNumber) / 30f) * 10)) / 10f);
			propInfo[4] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Battery_Def.datas[id].Attack + Battery_Def.datas[id].Numerical1 * levelB;
			nextPropInfo[2] = Battery_Def.datas[id].AttackRange + levelB / 5 * (int) Battery_Def.datas[id].Numerical2;
			if (isShowInShop()) {
				propInfo[0] = propInfo[0] * propInfo[1];
				propInfo[1] = -1;
				propInfoFloat[1] = ((int) (1800f / (Battery_Def.datas[id].Interval + Battery_Def.datas[id].BulletInterval
						* (Battery_Def.datas[id].BulletNumber - 1)) * 10)) / 10f;
			}
			initPropName(new int[]{23,26,7,8,9,-1});
			break;
		case 6:
			id = Equip_Plane_Def.getEquipPlaneID(getType());
			propInfo[0] = Equip_Plane_Def.datas[id].Attack + Equip_Plane_Def.datas[id].Numerical1
					* levelA;
			propInfo[1] = Equip_Plane_Def.datas[id].Capacity;
			propInfo[2] = Equip_Plane_Def.datas[id].HP + levelA / 5 * Equip_Plane_Def.datas[id].Numerical2;
			// Time is divided by 30 as an int result.
			propInfo[3] = Equip_Plane_Def.datas[id].Time / 30;
			propInfo[4] = Equip_Plane_Def.datas[id].AttackRange;
			propInfo[5] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Equip_Plane_Def.datas[id].Attack
					+ Equip_Plane_Def.datas[id].Numerical1 * levelB;
			nextPropInfo[2] = Equip_Plane_Def.datas[id].HP + levelB / 5 * Equip_Plane_Def.datas[id].Numerical2;
			initPropName(new int[]{18,17,19,20,7,9});
			break;
		case 7:
			id = Armored_Def.getArmoredID(getType());
			propInfo[0] = Armored_Def.datas[id].HP + Armored_Def.datas[id].Numerical1 * levelA;
			// The multiplier is 1 for levels 0 to 4, 2 for levels 5 to 9, and so on; it never
			// falls to zero.
			propInfo[1] = (levelA / 5 + 1) * Armored_Def.datas[id].Numerical2;
			propInfo[2] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Armored_Def.datas[id].HP + Armored_Def.datas[id].Numerical1 * levelB;
			nextPropInfo[1] = (levelB / 5 + 1) * Armored_Def.datas[id].Numerical2;
			initPropName(new int[]{21,22,9,-1,-1,-1});
			break;
		case 8:
			id = Repear_Def.getRepearID(getType());
			propInfo[0] = Repear_Def.datas[id].Number + Repear_Def.datas[id].Numerical1 * levelA;
			// Truncates to two decimals after dividing by 30.
			propInfoFloat[1] = ((int) (((levelA / 5 + 1) * Repear_Def.datas[id].Numerical2) / 30f * 100f) / 100f);
			propInfo[2] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Repear_Def.datas[id].Number + Repear_Def.datas[id].Numerical1 * levelB;
			nextPropInfoFloat[1] = ((int) (((levelB / 5 + 1) * Repear_Def.datas[id].Numerical2) / 30f * 100f) / 100f);
			initPropName(new int[]{11,25,9,-1,-1,-1});
			break;
		case 9:
			id = Guard_Def.getGuardID(getType());
			propInfo[0] = Guard_Def.datas[id].HP + Guard_Def.datas[id].Numerical1 * levelA;
			// The reduction is truncated to one decimal before it is taken from interval/30.
			propInfoFloat[1] = Guard_Def.datas[id].interval / 30 - ((int) (((levelA / 5) * Guard_Def.datas[id].Numerical2) / 30f * 10)) / 10f;
			propInfo[2] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Guard_Def.datas[id].HP + Guard_Def.datas[id].Numerical1 * levelB;
			nextPropInfoFloat[1] = Guard_Def.datas[id].interval / 30 - ((int) (((levelB /5) * Guard_Def.datas[id].Numerical2) / 30f * 10)) / 10f;
			initPropName(new int[]{10,8,9,-1,-1,-1});
			break;
		case 10:
			// The shop branch uses a different slot order and fills no next-level values.
			if(isShowInShop()){
				id=Radar_Def.getRadarID(getType());
				propInfo[0]=Radar_Def.datas[id].AddRange;
				// Truncated to four decimals, then scaled to a percent: 0.12345 gives 1234, then
				// 0.1234, then 12.34.
				propInfoPercent[1]=(int) ((Radar_Def.datas[id].AddAttack+( levelA/ 5) * Radar_Def.datas[id].Numerical2)*10000f)/10000f*100;
				propInfo[2]=AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
				propInfoPercent[3]=(int) (levelA*Radar_Def.datas[id].Numerical1*10000f)/10000f*100;
				initPropName(new int[]{12,8,9,14,-1,-1});
			}else{
			id = Radar_Def.getRadarID(getType());
			propInfo[0] = Radar_Def.datas[id].AddRange;
			propInfoPercent[1] = (int) (levelA * Radar_Def.datas[id].Numerical1 * 10000f) / 10000f * 100;
			propInfoPercent[2] = (int) ((Radar_Def.datas[id].AddAttack + (levelA / 5) * Radar_Def.datas[id].Numerical2) * 10000f) / 10000f * 100
					;
			propInfo[3] = AllRoleVariable.qua_Load[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfoPercent[1] = (int) (levelB * Radar_Def.datas[id].Numerical1 * 10000f) / 10000f * 100;
			nextPropInfoPercent[2] = (int) ((Radar_Def.datas[id].AddAttack + (levelB /   5)  * Radar_Def.datas[id].Numerical2) * 10000f) / 10000f * 100
					;
			initPropName(new int[]{12,14,8,9,-1,-1});
			}
			break;
		case 11:
			id = Engine_Def.getEngineID(getType());
			// The cast applies to Numerical1 before the multiply, so its fractional part is
			// dropped rather than the product's.
			propInfo[0] = Engine_Def.datas[id].DrivePower + (int) Engine_Def.datas[id].Numerical1 * levelA;
			propInfo[1] = Engine_Def.datas[id].TurnPower + (levelA / 5) * (int)Engine_Def.datas[id].Numerical2;
			propInfo[2] = AllRoleVariable.qua_Load_Engine[Item_Def.datas[Item_Def.getItemsID(getType())].Quality];
			setNextProp();
			nextPropInfo[0] = Engine_Def.datas[id].DrivePower + (int) Engine_Def.datas[id].Numerical1 * levelB;
			nextPropInfo[1] = Engine_Def.datas[id].TurnPower + (levelB / 5) * (int)Engine_Def.datas[id].Numerical2;
			initPropName(new int[]{15,16,9,-1,-1,-1});
			break;
		}
	}

	/**
	 * nameIndex needs at least six entries, and each non-negative one must be a valid index into
	 * both curLan.propName and MAXPROP.
	 */
	public void initPropName(int[] nameIndex) {
		for (int i = 0; i < propName.length; i++) {
			if(nameIndex[i]>=0){
			propName[i] = curLan.propName[nameIndex[i]];
			maxPropInfo[i]=MAXPROP[nameIndex[i]];
			
			}
		}

	}

	/**
	 * Reads global screen state, so the result is fixed into the stats at the time init runs;
	 * states -11 and -13 of infoStatus force the non-shop values even inside the shop.
	 */
	public boolean isShowInShop() {
		return (infoStatus != -11 && infoStatus != -13) && (gameStatus == GameState.ST_SHOP || gameStatus == GameState.ST_SHOPBLACK);
	}

	public void setNextProp() {
		for (int i = 0; i < propInfo.length; i++) {
			nextPropInfo[i] = propInfo[i];
			nextPropInfoFloat[i] = propInfoFloat[i];
			nextPropInfoPercent[i] = propInfoPercent[i];
		}
	}

	public void setXY(float XX, float YY) {
		this.x = XX;
		this.y = YY;
	}

	/**
	 * Counts paint calls for the upgrade preview; setting time_升级预览 to 0 shows the deltas for the
	 * next 60 calls, since the check passes while the count is at most TOTALTIME_升级预览.
	 */
	public void paint(Graphics g) {
		time_升级预览++;
		switch (infoType) {
		case infoType_商店显示:
			paint商店显示(g);
			break;
		case infoType_船坞信息显示:
			paint船坞信息显示(g);
			break;
			
		}

	}

	public void paint商店显示(Graphics g) {
		// English text uses a smaller font.
		int size=14;
		if(StaticsVariables.isEN()){
			size=12;
		}
		// Only the first three slots are drawn here, one row 42 pixels apart each.
		for (int i = 0; i < 3; i++) {
			AllUI.font.drawString(g, propName[i]+"", x - 85 + UI_Shop.goodsX, y + i * 42, 6,
					-8399877, size);
			float attr = 0;
			String attrStr = "0";
			// A slot with no non-negative form shows "0" and gives a zero-width bar.
			if (propInfo[i] >= 0) {
				attr = propInfo[i];
				attrStr = (int) (attr) + "";
			} else if (propInfoFloat[i] >= 0) {
				attr = propInfoFloat[i];
				// Truncates to two decimals for display.
				attrStr = ((int) (attr * 100)) / 100f + "";
			} else if (propInfoPercent[i] >= 0) {
				attr = propInfoPercent[i];
				attrStr = ((int) (propInfoPercent[i] * 100)) / 100f + "%";
			}
			AllUI.font.drawString(g, attrStr, x + 85 + UI_Shop.goodsX, y + i * 42, 10, -8399877, size);
			// Frame 0 is the bar background; frame 1, drawn at the same spot, is the fill, scaled
			// horizontally.
			AllUI.typeIcon.getAction(13).getFrameId(0).paintFrame(g, x - 85 + UI_Shop.goodsX, y + i * 42 + 20, 0, true, 1.37f, 1);
			float scale = 1;
			// Fill is value over cap, capped at 1: 400 against 1600 gives 0.25 of the 1.37 width;
			// with no positive cap the bar is full.
			if (maxPropInfo[i] > 0) {
				scale = attr / maxPropInfo[i];
				if (scale >= 1) {
					scale = 1;
				}
			}
			AllUI.typeIcon.getAction(13).getFrameId(1).paintFrame(g, x - 85 + UI_Shop.goodsX, y + i * 42 + 20, 0, true, 1.37f * scale, 1);
		}
	}

	public void paint船坞信息显示(Graphics g) {
		// One cell per frame of the kind's icon action, three per row, spaced 125 pixels across
		// and 45 down; the frame count sets how many slots are read.
		for (int i = 0; i < AllUI.typeIcon.getAction(getKind() + 1).frames.length; i++) {
			AllUI.typeIcon.getAction(getKind() + 1).getFrameId(i).paintFrame(g, x + 30 + i % 3 * 125, y + 25 + i / 3 * 45, 0, false, 1, 1);
			int size = 16;
			int yy=0;
			// While the preview is active the value moves down 5 pixels to make room for the delta
			// drawn 10 pixels above.
			if (time_升级预览 <= TOTALTIME_升级预览) {
				yy=5;
			}
			if (propInfo[i] >= 0) {
				AllUI.font.drawString(g, propInfo[i] + "", x + 30 + 60 + i % 3 * 125, y + 25 + i / 3 * 45+yy, 3, 0xFF000000,-1,
						size);
			} else if (propInfoFloat[i] >= 0) {
				AllUI.font.drawString(g, (int) (propInfoFloat[i] * 100) / 100f + "", x + 30 + 60 + i % 3 * 125, y + 25 + i / 3 * 45+yy,
						3, 0xFF000000, -1,size);
			} else if (propInfoPercent[i] >= 0) {
				AllUI.font.drawString(g, (int) (propInfoPercent[i] * 100) / 100f + "%", x + 30 + 60 + i % 3 * 125, y + 25 + i / 3 * 45+yy,
						3, 0xFF000000,-1, size);
			} else {
				AllUI.font.drawString(g, "0", x + 30 + 60 + i % 3 * 125, y + 25 + i / 3 * 45+yy,
						3, 0xFF000000,-1, size);
			}
			if(time_升级预览<=TOTALTIME_升级预览){
			// The int difference is checked first, then float, then percent: next 120 against
			// current 100 draws "+20" in green.
			if (nextPropInfo[i] - propInfo[i] != 0) {
				int change = nextPropInfo[i] - propInfo[i];
				AllUI.font.drawString(g, (change > 0 ? "+" : "") + change, x + 30 + 60 + i % 3 * 125, y + 25 + i / 3 * 45  -10,
						3, 0xFF000000,0xFF00FF00, size);
			} else if (nextPropInfoFloat[i] - propInfoFloat[i] != 0) {
				float change = nextPropInfoFloat[i] - propInfoFloat[i];
				AllUI.font.drawString(g, (change > 0 ? "+" : "") + (int) (change * 100) / 100f, x + 30 + 60 + i % 3 * 125, y + 25+ i / 3 * 45
						- 10, 3, 0xFF000000, 0xFF00FF00,size);
			} else if (nextPropInfoPercent[i] - propInfoPercent[i] != 0) {
				float change = nextPropInfoPercent[i] - propInfoPercent[i];
				AllUI.font.drawString(g, (change > 0 ? "+" : "") + (int) (change * 100) / 100f + "%", x + 30 + 60 + i % 3 * 125, y + 25
						+ i / 3 * 45 - 10, 3, 0xFF000000, 0xFF00FF00,size);
			}
			}
		}
	}

	public void draw点住显示信息(Graphics g) {
		// -1 in index点住显示信息 means no tooltip; an index past the kind's rows also draws nothing.
		if (index点住显示信息 >= 0) {
			int info = get点住显示信息表ID(index点住显示信息);
			if (info >= 0) {
				player点住显示信息.getAction(0).getFrameId(2).paintFrame(g, X_点住显示信息, Y_点住显示信息, 0, true, 1, 0.5f);
				player点住显示信息.getAction(0).getFrameId(2).paintFrame(g, X_点住显示信息, Y_点住显示信息, 0, true, 1, 0.5f);
				player点住显示信息.getAction(0).getFrameId(2).paintFrame(g, X_点住显示信息, Y_点住显示信息, 0, true, 1, 0.5f);
				int ziSize = 20;
				// Language 2 gets a smaller font; every other language keeps 20.
				switch (Sys.getLan()) {
				case 1:
					ziSize = 20;
					break;
				case 2:
					ziSize = 16;
					break;
				}
				String text=ClickAndShowIconIntro_Def.getText(info);
				AllUI.font.setSize(ziSize);
				int w=400;

				// Text up to 400 wide is centred on X; longer text wraps at 400 from X-200, raised
				// 10 pixels, or 20 when wider than 800, to fit the extra lines.
				float width=AllUI.font.getWidth(text);
				if(width<=400){
					AllUI.font.drawBorderedStringMulti(g, ClickAndShowIconIntro_Def.getText(info), X_点住显示信息 - width / 2, Y_点住显示信息
							, 6, 0xFF000000, -1, w);
				}else if(width>400&&width<=800){
					AllUI.font.drawBorderedStringMulti(g, ClickAndShowIconIntro_Def.getText(info), X_点住显示信息 - w / 2, Y_点住显示信息-10
							, 6, 0xFF000000, -1, w);
				}
				else{
					AllUI.font.drawBorderedStringMulti(g, ClickAndShowIconIntro_Def.getText(info), X_点住显示信息 - w / 2, Y_点住显示信息-20
							, 6, 0xFF000000, -1, w);
				}
			}
		}
	}

	/**
	 * Returns the table index of the n-th row whose Type equals kind+1: with Types [2,3,2,2], kind
	 * 1 and index 1, it returns 2; -1 when there are fewer matching rows.
	 */
	public int get点住显示信息表ID(int index点住显示信息) {
		int tempID = 0;
		for (int i = 0; i < ClickAndShowIconIntro_Def.datas.length; i++) {
			if ((getKind() + 1) == ClickAndShowIconIntro_Def.datas[i].Type) {
				if (tempID == index点住显示信息) {
					return i;
				}
				tempID++;
			}
		}
		return -1;
	}

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public int getKind() {
		return StaticsFunction.getKind(type);
	}

	/**
	 * Indexed by the same label indices as curLan.propName; each entry is the cap for the shop
	 * bar, and entries of zero or less give a full bar.
	 */
	public static final int[] MAXPROP={1600000,22,8,105,80000,12,400,3000,15,15,30000,1000,400,0,10,520,66,3,1000,8000,17,180000,50,10000,9000,1,100};
	public static final int TOTALTIME_升级预览 = 60;
	/**
	 * Each instance loads its own tooltip sprite.
	 */
	public Playerr player点住显示信息 = new Playerr(Sys.spriteRoot + "UI_tip", true, true, false);

	/**
	 * Starts far above TOTALTIME_升级预览, so no deltas show until the counter is set low.
	 */
	public int time_升级预览 = 99999;

	public float X_点住显示信息, Y_点住显示信息;
	public byte index点住显示信息 = -1;
}
