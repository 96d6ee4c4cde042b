/*
 * Animates and draws a targeting reticle in two modes: an enemy the player has locked (type 1) and
 * a selected player ship (type 2). set選中战舰 binds the ship, moves the per-ship flag to it and
 * resets every scale, rotation and alpha. run advances one frame of timed phases. paint layers
 * frames from weaponAnim actions 23 and 24 using that state, and adds a row of dashes from a
 * cannon to the target. paint draws nothing until a live ship has been bound.
 */
package com.ixrerel.role;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class SightLock extends StaticsVariables {
	public static final byte type_被锁定的敌方战舰 = 1;
	public static final byte type_被选中的玩家战舰 = 2;
	public boolean isDraw = true;
	public byte type;
	public float x, y;

	public AllShip ship;
	public int time;
	public float rota外框1, rota外框2, rota外框3;
	public float scale外框1, scale外框2, scale外框3;

	// 小球的频闪，总帧数
	public static final float[] alpha小球 = { 0.3f, 0.7f, 1f, 1f, 0.7f, 0.3f, 0,
			0, 0.3f, 0.7f, 1f, 1f, 0.7f, 0.3f, 0, 0, 0.3f, 0.7f, 1f, 1f,
	};
	/**
	 * Alpha for bar frames 1 and 3. It starts at 1 and, from time 20, fades by 0.1 per frame,
	 * reaching 0 around time 29.
	 */
	public float alpha杠;
	public float alpha小球白, alpha小球蓝;

	public float scale外圈, scale内圈;
	public float rota杠11, rota杠12, rota杠13;
	public float rota杠21, rota杠22, rota杠23;
	public float rota杠31, rota杠32, rota杠33;

	public float scale杠1, scale杠2, scale杠3;
	public float scale小球白, scale小球蓝;
	/**
	 * Resting scale that the growing values are clamped to. The outer frames first overshoot to
	 * 1.3 times this value.
	 */
	public static final float maxScale = 2f;

	public SightLock(byte TYPE) {
		this.type = TYPE;
	}

	public void init() {

	}

	public void run() {
		time++;
		// Frames 1 to 10 grow the outer frames by 0.26, from 0 to 2.6. Frames 11 to 15 shrink them
		// by 0.12, back to 2.0. The clamps absorb float drift.
		if (time <= 10) {
			scale外框1 += 0.26f;
			scale外框2 += 0.26f;
			scale外框3 += 0.26f;
			if (scale外框1 >= maxScale * 1.3f) {
				scale外框1 = maxScale * 1.3f;
				scale外框2 = maxScale * 1.3f;
				scale外框3 = maxScale * 1.3f;
			}
		} else if (time > 10 && time <= 15) {
			scale外框1 -= 0.11999998f;
			scale外框2 -= 0.11999998f;
			scale外框3 -= 0.11999998f;
			if (scale外框1 <= maxScale) {
				scale外框1 = maxScale;
				scale外框2 = maxScale;
				scale外框3 = maxScale;
			}
		}
		rota外框1 = GameMath.setRota(rota外框1 - 3f);
		rota外框2 = GameMath.setRota(rota外框2 - 3f);
		rota外框3 = GameMath.setRota(rota外框3 - 3f);

		// The outer ring starts at 2 and loses 0.1 per frame, reaching 0 after about 20 frames.
		// Only then does the inner ring grow by 0.2 per frame, up to 2.
		scale外圈 -= 0.1f;
		if (scale外圈 <= 0) {
			scale外圈 = 0;
			scale内圈 += 0.2f;
			if (scale内圈 >= maxScale) {
				scale内圈 = maxScale;
			}
		}
		// From frame 10 the bars grow from 1.6 by 0.04, reaching 2 after 10 frames. The three bar
		// groups turn by -7, -1.5 and +3 degrees per frame.
		if (time >= 10) {
			scale杠1 += 0.04f;
			scale杠2 += 0.04f;
			scale杠3 += 0.04f;
			if (scale杠1 >= maxScale) {
				scale杠1 = maxScale;
				scale杠2 = maxScale;
				scale杠3 = maxScale;
			}
			rota杠11 = GameMath.setRota(rota杠11 - 7);
			rota杠12 = GameMath.setRota(rota杠12 - 7);
			rota杠13 = GameMath.setRota(rota杠13 - 7);
			rota杠21 = GameMath.setRota(rota杠21 - 1.5f);
			rota杠22 = GameMath.setRota(rota杠22 - 1.5f);
			rota杠23 = GameMath.setRota(rota杠23 - 1.5f);
			rota杠31 = GameMath.setRota(rota杠31 + 3f);
			rota杠32 = GameMath.setRota(rota杠32 + 3f);
			rota杠33 = GameMath.setRota(rota杠33 + 3f);
			if (time >= 20) {
				alpha杠 -= 0.1f;
				if (alpha杠 <= 0) {
					alpha杠 = 0;
				}
			}
		}
		// curZhen indexes alpha小球 from frame 11, so frames 11 to 30 step through its 20 entries.
		// Before frame 11 curZhen is negative and neither branch runs.
		int curZhen = time - 10 - 1;
		if (time >= 10 + 1 && curZhen < alpha小球.length) {
			alpha小球白 = alpha小球[curZhen];
			alpha小球蓝 = alpha小球[curZhen];
		} else if (curZhen >= alpha小球.length) {
			alpha小球白 = 1f;
			alpha小球蓝 = 1f;
			scale小球白 += 1f / 5f;
			if (curZhen >= alpha小球.length + 5) {
				scale小球蓝 += 1f / 10f;
			}
			if (scale小球白 >= maxScale) {
				scale小球白 = maxScale;
			}
			if (scale小球蓝 >= maxScale) {
				scale小球蓝 = maxScale;
			}
		}
	}

	/**
	 * A ship counts only if it is set, not removed, has hp above 0 and is not in STA_死亡. set选中战舰
	 * rejects ships with the same checks.
	 */
	public boolean isShipExist() {
		return ship != null && !ship.isRemove() && ship.getHp() > 0
				&& ship.curStatus != AllRoleVariable.STA_死亡;
	}

	/**
	 * XX and YY are used only for type 2. Type 1 reads the ship's position on each call, so the
	 * reticle follows the ship.
	 */
	public void paint(Graphics g, float XX, float YY) {
		if (!isDraw) {
			return;
		}
		if (!isShipExist()) {
			return;
		}
		switch (type) {
		case type_被锁定的敌方战舰:
			x = ship.x;
			y = ship.y;
			break;
		case type_被选中的玩家战舰:
			x = XX;
			y = YY;
			break;
		default:
			break;
		}
		switch (type) {
		case type_被锁定的敌方战舰:
			if (ship.is被玩家锁定) {
				// bili doubles every frame scale in PVP and is 1 otherwise.
				float bili = 2;
				if (!AllShip.isPVP())
					bili = 1.0f;
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框1, true,
								scale外框1 * bili, scale外框1 * bili);
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框2, true,
								scale外框2 * bili, scale外框2 * bili);
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框3, true,
								scale外框3 * bili, scale外框3 * bili);
				weaponAnim.getAction(23).getFrameId(0)
						.paintFrame(g, x, y, 0, true, scale外圈 * bili, scale外圈
								* bili);
				weaponAnim.getAction(23).getFrameId(1)
						.paintFrame(g, x, y, 0, true, scale内圈 * bili, scale内圈
								* bili);
				// Bar groups 1 and 3 use the fading alpha杠 and are skipped once it reaches 0.
				// Group 2, drawn next, always stays at full alpha.
				if (time >= 10) {
					if (alpha杠 > 0) {
						g.setAlpha(alpha杠);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠11, true,
										scale杠1 * bili, scale杠1 * bili);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠12, true,
										scale杠1 * bili, scale杠1 * bili);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠13, true,
										scale杠1 * bili, scale杠1 * bili);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠31, true,
										scale杠3 * bili, scale杠3 * bili);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠32, true,
										scale杠3 * bili, scale杠3 * bili);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠33, true,
										scale杠3 * bili, scale杠3 * bili);
						g.setAlpha(1f);
					}
				}
				if (time >= 10) {
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠21, true, scale杠2 * bili,
									scale杠2 * bili);
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠22, true, scale杠2 * bili,
									scale杠2 * bili);
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠23, true, scale杠2 * bili,
									scale杠2 * bili);
				}
				if (time >= 10 + 1) {
					g.setAlpha(alpha小球白);
					weaponAnim.getAction(23).getFrameId(2)
							.paintFrame(g, x, y, 0, true, scale小球白 * bili,
									scale小球白 * bili);
					g.setAlpha(1f);
					g.setAlpha(alpha小球蓝);
					weaponAnim.getAction(23).getFrameId(3)
							.paintFrame(g, x, y, 0, true, scale小球蓝 * bili,
									scale小球蓝 * bili);
					g.setAlpha(1f);
				}
				g.setColor(1f, 1f, 1f, 1f);
				// Outside PVP, from frame 5, dashes run every 130 units from the first cannon of
				// getSprite's ship toward the target. For example, a distance of 300 gives dashes
				// at 0, 130 and 260.
				if (!AllShip.isPVP() && time >= 5) {
					AllShip sprite = getSprite();
					if (sprite != null && sprite.cannons[0] != null) {
						float dis = GameMath.GetDistance(sprite.cannons[0].x,
								sprite.cannons[0].y, x, y);
						float rota = GameMath.getAngel(sprite.cannons[0].x,
								sprite.cannons[0].y, x, y);
						int perAdd = 130;
						for (int i = 0; i < dis; i += perAdd) {
							weaponAnim
									.getAction(26)
									.getFrameId(0)
									.paintFrame(
											g,
											sprite.cannons[0].x + i
													* MathUtils.cosDeg(rota),
											sprite.cannons[0].y - i
													* MathUtils.sinDeg(rota),
											rota, true, 3f, 3f);
						}
					}
				}
			}
			break;
		case type_被选中的玩家战舰:
			// With a first cannon but no tarHandCannonShip, the reticle and dashes are tinted red.
			// The tint is reset after the is选中的玩家战舰 block and again after the dashes.
			if (ship.cannons[0] != null && ship.tarHandCannonShip == null) {
				g.setColor(1, 0.3f, 0.3f, 1f);
			}

			float bili2 = 2;
			if (ship.is选中的玩家战舰) {
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框1, true,
								scale外框1 * bili2, scale外框1 * bili2);
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框2, true,
								scale外框2 * bili2, scale外框2 * bili2);
				weaponAnim.getAction(24).getFrameId(0)
						.paintFrame(g, x, y, rota外框3, true,
								scale外框3 * bili2, scale外框3 * bili2);
				weaponAnim.getAction(23).getFrameId(0)
						.paintFrame(g, x, y, 0, true, scale外圈 * bili2,
								scale外圈 * bili2);
				weaponAnim.getAction(23).getFrameId(1)
						.paintFrame(g, x, y, 0, true, scale内圈 * bili2,
								scale内圈 * bili2);
				if (time >= 10) {
					if (alpha杠 > 0) {
						g.setAlpha(alpha杠);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠11, true,
										scale杠1 * bili2, scale杠1 * bili2);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠12, true,
										scale杠1 * bili2, scale杠1 * bili2);
						weaponAnim.getAction(24).getFrameId(1)
								.paintFrame(g, x, y, rota杠13, true,
										scale杠1 * bili2, scale杠1 * bili2);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠31, true,
										scale杠3 * bili2, scale杠3 * bili2);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠32, true,
										scale杠3 * bili2, scale杠3 * bili2);
						weaponAnim.getAction(24).getFrameId(3)
								.paintFrame(g, x, y, rota杠33, true,
										scale杠3 * bili2, scale杠3 * bili2);
						g.setAlpha(1f);
					}
				}
				if (time >= 10) {
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠21, true,
									scale杠2 * bili2, scale杠2 * bili2);
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠22, true,
									scale杠2 * bili2, scale杠2 * bili2);
					weaponAnim.getAction(24).getFrameId(2)
							.paintFrame(g, x, y, rota杠23, true,
									scale杠2 * bili2, scale杠2 * bili2);
				}
				if (time >= 10 + 1) {
					g.setAlpha(alpha小球白);
					weaponAnim.getAction(23).getFrameId(2)
							.paintFrame(g, x, y, 0, true, scale小球白 * bili2,
									scale小球白 * bili2);
					g.setAlpha(1f);
					g.setAlpha(alpha小球蓝);
					weaponAnim.getAction(23).getFrameId(3)
							.paintFrame(g, x, y, 0, true, scale小球蓝 * bili2,
									scale小球蓝 * bili2);
					g.setAlpha(1f);
				}
				g.setColor(1f, 1f, 1f, 1f);
			}

			if (ship.cannons[0] != null) {
				float jiange = 150f;
				float rota_虚线 = GameMath.getAngel(ship.cannons[0].x,
						ship.cannons[0].y, x, y);
				// MathUtils.cos and sin take radians, so the angle from getAngel passes through
				// GameMath.Hudu first.
				float rad_虚线 = GameMath.Hudu(rota_虚线);
				float dis = GameMath.GetDistance(ship.cannons[0].x,
						ship.cannons[0].y, x, y);
				// num floors the distance by the 150 spacing, and each dash is shifted 20 along
				// the line. A distance of 400 gives 2 dashes, at 20 and 170.
				int num = (int) (dis / jiange);
				if (ship.tarHandCannonShip == null) {
					g.setColor(1, 0.3f, 0.3f, 1f);
				}
				for (int i = 0; i < num; i++) {
					weaponAnim.getAction(26)
							.getFrameId(0)
							.paintFrame(
									g,
									ship.cannons[0].x + (i * jiange + 20) * MathUtils.cos(rad_虚线),
									ship.cannons[0].y - (i * jiange + 20) * MathUtils.sin(rad_虚线),
									rota_虚线, true, 5f, 15f);
				}
				if (ship.tarHandCannonShip == null) {
					g.setColor(1f, 1f, 1f, 1f);
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * If the ship already has the flag, the method returns before any reset, so repeated calls do
	 * not restart the animation. Otherwise the flag is cleared on every other ship from
	 * AllRole.getEnemyShips and set on this one.
	 */
	public static void set选中战舰(AllShip ship, SightLock sightLock) {
		if (ship == null || ship.isRemove() || ship.getHp() <= 0
				|| ship.curStatus == AllRoleVariable.STA_死亡
				|| sightLock == null) {
			return;
		}
		switch (sightLock.type) {
		case type_被锁定的敌方战舰:
			if (!ship.is被玩家锁定) {
				ArrayList<AllShip> ships = AllRole.getEnemyShips();
				for (int i = 0; i < ships.size(); i++) {
					AllShip othership = ships.get(i);
					if (!othership.equals(ship)) {
						othership.is被玩家锁定 = false;
					}
				}
				ship.is被玩家锁定 = true;
				sightLock.isDraw = true;
			} else {
				return;
			}
			break;
		case type_被选中的玩家战舰:
			if (!ship.is选中的玩家战舰) {
				ArrayList<AllShip> ships = AllRole.getEnemyShips();
				for (int i = 0; i < ships.size(); i++) {
					AllShip othership = ships.get(i);
					if (!othership.equals(ship)) {
						othership.is选中的玩家战舰 = false;
					}
				}
				ship.is选中的玩家战舰 = true;
				// Type 2 sets isDraw to false, so paint returns at once for this lock while it
				// stays false.
				sightLock.isDraw = false;
			} else {
				return;
			}

			break;
		default:
			break;
		}
		// Every animated field is reset so run starts from frame 0. The three outer frames and
		// each bar group start 120 degrees apart, the outer ring starts at full scale, and the
		// inner ring and ball alphas start at 0. An unknown type also reaches this reset without
		// changing any ship flag.
		sightLock.ship = ship;
		sightLock.time = 0;
		sightLock.rota外框1 = 30;
		sightLock.rota外框2 = 150;
		sightLock.rota外框3 = 270;
		sightLock.scale外框1 = 0;
		sightLock.scale外框2 = 0;
		sightLock.scale外框3 = 0;
		sightLock.scale外圈 = maxScale;
		sightLock.scale内圈 = 0;
		sightLock.scale杠1 = maxScale * 0.8f;
		sightLock.scale杠2 = maxScale * 0.8f;
		sightLock.scale杠3 = maxScale * 0.8f;
		sightLock.rota杠11 = 60;
		sightLock.rota杠12 = 180;
		sightLock.rota杠13 = 300;
		sightLock.rota杠21 = 0;
		sightLock.rota杠22 = 120;
		sightLock.rota杠23 = 240;
		sightLock.rota杠31 = GameMath.setRota(300);
		sightLock.rota杠32 = GameMath.setRota(300 + 120);
		sightLock.rota杠33 = GameMath.setRota(300 + 240);
		sightLock.alpha杠 = 1.0f;
		sightLock.alpha小球白 = 0;
		sightLock.alpha小球蓝 = 0;
		sightLock.scale小球白 = 1f;
		sightLock.scale小球蓝 = 1f;
	}
}
