/*
 * Spawns one ship near a center point. run works out the center, either the fixed one or one taken
 * from the target (the sprite, or a recorded death position of a partner or enemy), then picks the
 * first free point on hexagonal rings around it. chubing adds a Friendly for camp 2 or an Enemy
 * for camp 3 at that point, so run must be called before chubing.
 */
package com.ixrerel.role.ship;

import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.Friendly_Def;
import com.brivavan.user.interstellar.def.LvMonster_Def;
import com.ixrerel.role.Aerolite;
import com.ixrerel.role.AllRole;
import com.ixrerel.ui.UI_PlayEvent;
import com.ixrerel.utils.GameMath;
import com.ixrerel.utils.GameRandom;

public class ChubingList extends StaticsVariables {

	// 无效坐标
	public final static int nul = -999999;
	// 创造半径
	public final static int addEnemyR = 200;
	// √3
	public final static float addEnemyA = 1.732f;

	public int tarCamp;
	public int tarCampID = nul;
	public int camp; //要创造的阵营
	public int idcamp;
	public int centerX;
	public int centerY;

	public int r;

	public int x;
	public int y;

	public ChubingList(int tarCamp, int tarCampID, int camp, int idcamp, int centerX, int centerY, int r) {
		this.tarCamp = tarCamp;
		this.tarCampID = tarCampID;
		this.camp = camp;
		this.idcamp = idcamp;
		this.centerX = centerX;
		this.centerY = centerY;
		this.r = r;
	}

	public void run() {
		if (tarCampID <= nul) {//没有目标单位，使用初始中心坐标
			// These values are overwritten a few lines later by getAddShipXY, so only centerX and
			// centerY matter.
			x = centerX;
			y = centerY;
		} else {
			switch (tarCamp) {
				case 1: {
					// If the sprite is null, the previous center is kept.
					if (getSprite() != null) {
						centerX = (int) getSprite().x;
						centerY = (int) getSprite().y;
					}
					break;
				}
				case 2:
					// tarCampID is used as the row index into the recorded death positions.
					centerX = (int) UI_PlayEvent.partnerDeadXY[tarCampID][0];
					centerY = (int) UI_PlayEvent.partnerDeadXY[tarCampID][1];
					break;
				case 3:
					centerX = (int) UI_PlayEvent.enemyDeadXY[tarCampID][0];
					centerY = (int) UI_PlayEvent.enemyDeadXY[tarCampID][1];
					break;
			}
		}
		int[] addShipXY = getAddShipXY(centerX, centerY, r);
		x = addShipXY[0];
		y = addShipXY[1];
	}

	public void chubing() {
		switch (camp) {
			case 1:
				// Camp 1 spawns nothing.
				break;
			case 2:
				AllRole.addShip(new Friendly(Friendly_Def.getPartnerType(idcamp), x, y, idcamp, 0, savedata[0].userData.getPveBattleSlot()), 1);
				break;
			case 3: {
				// A random heading is used when there is no sprite; otherwise the ship is turned
				// to face the sprite.
				float rota = GameRandom.result(0, 360);
				if (getSprite() != null) {
					rota = GameMath.getAngel(x, y, getSprite().x, getSprite().y);
				}
				AllRole.addShip(new Enemy(Enemy_Def.getEnemyType(LvMonster_Def.getCurMissionLv(idcamp)), x, y, idcamp, rota, savedata[0].userData.getPveBattleSlot()), 3);
				break;
			}
		}
	}

	public static boolean isHaveShipInXY(float XX, float YY) {
		//所有飞机
		for (int i = 0; i < allShips.size(); i++) {
			AllShip curShip = allShips.get(i);
			// A point is taken if it lies within a ship's nearDistance + 800 (600 plus addEnemyR
			// 200); with nearDistance 100, that radius is 900.
			if (GameMath.GetDistance(curShip.x, curShip.y, XX, YY) <= curShip.nearDistance + 600.0f + ChubingList.addEnemyR) {
				return true;
			}
		}

		for (int i = 0; i < aerolites.size(); i++) {
			Aerolite aerolite = aerolites.get(i);
			// Only stationary aerolites, with speed 0, block a point, within 800.
			if (aerolite.speed == 0 && GameMath.GetDistance(aerolite.x, aerolite.y, XX, YY) <= 4 * ChubingList.addEnemyR) {
				return true;
			}
		}
		return false;
	}

	public static int[] getAddShipXY(int centerX, int centerY, int r) {
		int enemyXY[] = new int[2];
		//环
		for (int i = r / ChubingList.addEnemyR / 2; i < (r / ChubingList.addEnemyR / 2 + 20); i++) {
			for (int k = 1; k <= i; k++) {
				//第几位
				int ranJ = GameRandom.result(1, 7);
				for (int j = ranJ; j < 7; j++) {
					switch (j) {
						case 1:
							// Each case places point k along one side of ring i. For example, case
							// 2 with k 1 and i 3 gives x = centerX + 600 and y = centerY + about
							// 1039.
							enemyXY[0] = (k * ChubingList.addEnemyR + ChubingList.addEnemyR) * i + centerX;
							enemyXY[1] = (int) (centerY + i * (ChubingList.addEnemyA * ChubingList.addEnemyR * (1 - k)));
							break;
						case 2:
							enemyXY[0] = (k * 2 * ChubingList.addEnemyR - ChubingList.addEnemyR) * i + centerX;
							enemyXY[1] = (int) (centerY + i * (ChubingList.addEnemyA * ChubingList.addEnemyR));
							break;
						case 3:
							enemyXY[0] = (k * ChubingList.addEnemyR - 2 * ChubingList.addEnemyR) * i + centerX;
							enemyXY[1] = (int) (centerY + i * (ChubingList.addEnemyA * ChubingList.addEnemyR * k));
							break;
						case 4:
							enemyXY[0] = centerX - (k * ChubingList.addEnemyR + ChubingList.addEnemyR) * i;
							enemyXY[1] = (int) (centerY + i * (ChubingList.addEnemyA * ChubingList.addEnemyR * (k - 1)));
							break;
						case 5:
							enemyXY[0] = (ChubingList.addEnemyR - k * 2 * ChubingList.addEnemyR) * i + centerX;
							enemyXY[1] = (int) (centerY - i * (ChubingList.addEnemyA * ChubingList.addEnemyR));
							break;
						case 6:
							enemyXY[0] = (2 * ChubingList.addEnemyR - k * ChubingList.addEnemyR) * i + centerX;
							enemyXY[1] = (int) (centerY - i * (ChubingList.addEnemyA * ChubingList.addEnemyR * k));
							break;
					}
					boolean isHaveEnemyInPoint = false;
					//所有飞机
					if (ChubingList.isHaveShipInXY(enemyXY[0], enemyXY[1])) {
						isHaveEnemyInPoint = true;
					}
					// The first free point is returned at once.
					if (!isHaveEnemyInPoint) {
						return enemyXY;
					}
				}
			}
		}
		// If every candidate is taken, the last point tried is returned anyway; it stays {0, 0} if
		// no candidate was tried.
		return enemyXY;
	}
}
