/*
 * Provides derived ship data on top of the ship fields. The four box getters each build their
 * array once, copying one collision layer (0 to 3) of frame boxIndex in action actionIndex of
 * curAnim, and cache the result. Average attack range, max speed, weight, load and a status label
 * are computed from the equipment, tuning tables and level. Static helpers decide for a camp in
 * PvP whether its line may keep advancing, based on each ship's position against the half-grid
 * line, its heading and whether any hostile ship is in range.
 */
package com.ixrerel.role.ship;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

//覆盖getset
public abstract class AllShipGetSet extends AllShipVariable {
	
	/************************************************************************/
	/* csb碰撞属性 赋值 */

	/************************************************************************/

	public CollisionArea[] getCoxShipBox() {
		// The array is built only on the first call. Later calls return the cache, so a change to
		// actionIndex or boxIndex has no effect unless coxShipBox is set back to null.
		setCoxShipBox();
		return coxShipBox;
	}

	public void setCoxShipBox() {
		if (coxShipBox != null) {
			return;
		}
		// Each area is copied into a new CollisionArea, so moving a ship's box does not change the
		// shared animation frame.
		coxShipBox = new CollisionArea[curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0).length];
		for (int i = 0; i < coxShipBox.length; i++) {
			coxShipBox[i] = new CollisionArea(curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0)[i].x,
											  curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0)[i].y,
											  curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0)[i].width,
											  curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(0)[i].height);
		}
	}

	public CollisionArea[] getWeaponBox() {
		setWeaponBox();
		return weaponBox;
	}

	public void setWeaponBox() {
		if (weaponBox != null) {
			return;
		}
		// Same pattern as the hull box, using collision layer 1.
		weaponBox = new CollisionArea[curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1).length];
		for (int i = 0; i < weaponBox.length; i++) {
			weaponBox[i] = new CollisionArea(curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1)[i].x,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1)[i].y,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1)[i].width,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(1)[i].height);
		}
	}

	public CollisionArea[] getEngineBox() {
		setEngineBox();
		return engineBox;
	}

	public void setEngineBox() {
		if (engineBox != null) {
			return;
		}
		// Same pattern, using collision layer 2.
		engineBox = new CollisionArea[curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2).length];
		for (int i = 0; i < engineBox.length; i++) {
			engineBox[i] = new CollisionArea(curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2)[i].x,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2)[i].y,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2)[i].width,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(2)[i].height);
		}
	}

	public CollisionArea[] getCannonBox() {
		setCannonBox();
		return cannonBox;
	}

	public void setCannonBox() {
		if (cannonBox != null) {
			return;
		}
		// Same pattern, using collision layer 3.
		cannonBox = new CollisionArea[curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3).length];
		for (int i = 0; i < cannonBox.length; i++) {
			cannonBox[i] = new CollisionArea(curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3)[i].x,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3)[i].y,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3)[i].width,
											 curAnim.getAction(actionIndex).getFrameId(boxIndex).getCollisionAreas(3)[i].height);
		}
	}

	/************************************************************************/
	/* 赋值 */
	/************************************************************************/
	/* 是否有巡逻点 */
	public void setHavePatrolPath(boolean PatrolPath) {
		isHavePatrolPath = PatrolPath;
	}

	/* 平均攻击距离 */
	public float getAvgAtkDis() {
		// The average is recomputed on every call. In PvP, a ship whose average is 0 or less (no
		// attack weapon) gets the table's pvpAddAtkDis instead.
		setAvgAtkDis();
		if (isPVP()) {
			if (avgAtkDis <= 0) {
				avgAtkDis = CoeCoe4_Def.datas[0].pvpAddAtkDis;
			}
		}
		return avgAtkDis;
	}

	public void setAvgAtkDis() {
		//for循环求平均射程距离
		int total = 0;
		int haveWeaponNum = 0;
		// Only slots that are non-null and whose isAtkEquip returns true count toward the average.
		for (int i = 0; i < weapons.length; i++) {
			if (weapons[i] != null && weapons[i].isAtkEquip()) {
				total += weapons[i].attackRange;
				haveWeaponNum++;
			}
		}
		//都没有攻击武器，攻击距离==0
		if (haveWeaponNum == 0) {
			avgAtkDis = 0;
			return;
		}
		//算出平均攻击距离
		avgAtkDis = total / haveWeaponNum;
	}

	/* 是否是敌方小型战舰 */
	public boolean isEnemySmallShip() {
		return isEnemySmallShip;
	}

	public void setEnemySmallShip(boolean isEnemySmallShip) {
		this.isEnemySmallShip = isEnemySmallShip;
	}

	/************************************************************************/
	/* 全局 */
	/************************************************************************/
	public void 重载方法() {
	}

	//最大速度
	public float getMaxSpeed() {
		// For example, movePowerMax 1000 with defaultLinearDamping 2 gives 1000 / 2 / 50 = 10.
		return movePowerMax / defaultLinearDamping / 50;
	}

	//重量
	public int getWeight() {
		return weight;
	}

	public void setShipWeight() {
		// Mass comes from the definition row looked up by this ship's type_小; weight starts equal
		// to it.
		initWeight = AllShip_Def.datas[AllShip_Def.getShipID(type_小)].Mass;
		weight = initWeight;
	}

	//负载
	public int getLoad() {
		return load;
	}

	public void setShipLoad() {
		initLoad = AllShip_Def.datas[AllShip_Def.getShipID(type_小)].Load;
		// Adds spLvUpPropNum scaled by level / 5, truncated to int, on top of the base load from
		// the table.
		initLoad += (int) (spLvUpPropNum * (level / 5));
		load = initLoad;
	}

	@Override
	public void setCurStatus(int STATUS) {
		// A negative status, or one equal to the current status, is ignored, so curStatusTime
		// keeps running. Each real switch into STA_逃跑 adds one to escapeNum.
		if (STATUS >= 0 && curStatus != STATUS) {
			curStatus = STATUS;
			lastStatus = curStatus;
			curStatusTime = 0;

			if (curStatus == STA_逃跑) {
				escapeNum++;
			}
		}
	}

	public void 自定义() {
	}

	/* 状态名字 */
	public String getStaString() {
		// Gives a readable label for the current status; any value not listed shows lastStatus
		// instead.
		String powA = "";
		switch (curStatus) {
			case STA_非战斗:
				powA = "非战斗";
				break;
			case STA_待机:
				powA = "待机";
				break;
			case STA_巡逻:
				powA = "巡逻";
				break;
			case STA_战斗:
				powA = "战斗";
				break;
			case STA_接近:
				powA = "接近";
				break;
			case STA_定点攻击:
				powA = "定点攻击";
				break;
			case STA_逃跑:
				powA = "逃跑";
				break;
			case STA_放技能1:
				powA = "放技能1";
				break;
			case STA_放技能2:
				powA = "放技能2";
				break;
			case STA_放主炮:
				powA = "放主炮";
				break;
			case STA_盘旋:
				powA = "盘旋";
				break;
			case STA_直线移动:
				powA = "直线移动";
				break;
			case STA_准备放技能1:
				powA = "准备放技能1";
				break;
			case STA_准备放技能2:
				powA = "准备放技能2";
				break;
			case STA_准备放主炮:
				powA = "准备放主炮";
				break;
			case STA_恢复:
				powA = "恢复";
				break;
			default:
				powA = "无状态，上个状态是" + lastStatus;
				break;
		}
		return powA;
	}

	/************************************************************************/
	/* static常用方法 */
	/************************************************************************/
	
    public static void addShip(int CAMP, int TYPE, float X, float Y, float ROTA, byte INSLOTID) {
        // Only camp 1 creates a ship here; any other camp adds nothing.
        switch (CAMP) {
            case 1:
                addShip(new Sprite(TYPE, X, Y, ROTA, INSLOTID), 1);
                break;
        }
    }
	
	
	public static boolean isCanMoveLine(int CAMP) {
		// The checks below run only when cameraStatus is 2; in every other camera state the line
		// may move.
		if (InterstellarCover.pvp_play.cameraStatus == 2) {
			boolean isToMiddle = false;
			boolean isNoFront = false;
			// Any ship of this camp that has crossed the half-grid line, or is not facing forward,
			// stops the whole camp.
			for (int i = 0; i < allShips.size(); i++) {
				AllShip curShip = allShips.get(i);
				if (curShip.camp == CAMP) {
					if (isToMiddle(curShip)) {//越过半分格
						return false;
					}

					if (isNoFront(curShip)) {//停止向前
						return false;
					}
				}
			}

			//没有面向棋盘的战舰
			for (int i = 0; i < allShips.size(); i++) {
				AllShip curShip = allShips.get(i);
				if (curShip.camp == CAMP) {
					if (isNoTar(curShip)) {
						return true;
					}
				}
			}

			if (isToMiddle || isNoFront) {
				return false;
			} else {
				return true;
			}
		} else {//固定镜头状态就可以移动
			return true;
		}
	}

	public static boolean isNoTar(AllShip SHIP) {
		if (SHIP != null) {
			ArrayList<AllShip> ships = AllRole.getHostileShips(SHIP.camp);
			for (int i = 0; i < ships.size(); i++) {
				AllShip curShip = ships.get(i);
				// A hostile counts as a target only if it can be hurt by this camp and lies within
				// this ship's average attack range.
				if (curShip.isCanBeHurt(SHIP.camp) && GameMath.bInCircle(curShip.x, curShip.y, SHIP.x, SHIP.y, SHIP.getAvgAtkDis())) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public static boolean isToMiddle(AllShip SHIP) {
		if (SHIP != null) {
			// Camp 3 tests its near edge (x minus nearDistance) against +pvpGridDis/2, and other
			// camps test x plus nearDistance against -pvpGridDis/2. For example, with pvpGridDis
			// 400, a camp 3 ship at x 300 with nearDistance 150 gives 150 <= 200, so it counts as
			// having reached the middle.
			if (SHIP.camp == 3) {
				if (SHIP.x - SHIP.nearDistance <= CoeCoe4_Def.datas[0].pvpGridDis / 2.0f && InterstellarCover.pvp_play.cameraStatus == 2) {
					return true;
				}
			} else if (SHIP.camp != 3 && SHIP.x + SHIP.nearDistance >= 0 - CoeCoe4_Def.datas[0].pvpGridDis / 2.0f && InterstellarCover.pvp_play.cameraStatus == 2) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNoFront(AllShip SHIP) {
		if (SHIP != null) {
			// Camp 3 faces forward at 180 within rotaSpeed, and only while in STA_直线移动. For other
			// camps the parentheses apply the status check only to the 360 side: with rotaSpeed 5,
			// rota 3 counts as forward in any status, but rota 357 counts only while in STA_直线移动.
			if (SHIP.camp == 3 && SHIP.rota >= 180 - SHIP.rotaSpeed && SHIP.rota <= 180 + SHIP.rotaSpeed && SHIP.curStatus == STA_直线移动) {
				return false;
			} else if (SHIP.camp != 3 && (SHIP.rota <= 0 + SHIP.rotaSpeed || (SHIP.rota >= 360 - SHIP.rotaSpeed && SHIP.curStatus == STA_直线移动))) {
				return false;
			}
			return true;
		}
		return false;
	}
}
