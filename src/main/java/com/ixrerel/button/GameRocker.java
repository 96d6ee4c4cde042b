/*
 * Runs the on-screen touch controls for battle: a virtual joystick plus an attack button and three
 * skill buttons, laid out from collision areas in the UI_control sprite. initRockXY should run
 * first so the button centres come from the sprite rather than the screen-size defaults. After
 * that, getXY moves the knob while a finger drags, initXY snaps it back, and the rocker_* methods
 * turn a touch point into a direction code or an angle. All positions are shared static state, and
 * the draw methods read cannon energy and skill cooldowns from the camp-1 ships on every paint.
 */
package com.ixrerel.button;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class GameRocker extends StaticsVariables {
	/**
	 * Loaded once at class initialisation; initRockXY reloads it only if it has been set to null.
	 * Action 2 holds the joystick frames, 3 the button backgrounds, 16 the attack and skill icons,
	 * and 18 the energy bar.
	 */
	public static Playerr rocker = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);
	// 坐标
	public static float RockerCircleX = 140, RockerCircleY = Global.scrHeight - 140,
			RockerCircleR = Global.scrWidth / 2 - 350 - 50;
	/**
	 * The knob starts on the base centre, and its radius of 110 caps how far getXY lets it travel.
	 * RockerCircleR (half the screen width minus 400, e.g. 240 on a 1280-wide screen) bounds where
	 * a touch still counts for the stick.
	 */
	public static float SmallRockerCircleX = RockerCircleX, SmallRockerCircleY = RockerCircleY, SmallRockerCircleR = 110;
	public static float atkCircleX = Global.scrWidth - 140, atkCircleY = Global.scrHeight - 140, atkCircleR = 70;
	public static float skill1CircleX = Global.scrWidth - 280, skill1CircleY = Global.scrHeight - 140,
			skill1CircleR = 70;
	public static float skill2CircleX = Global.scrWidth - 140, skill2CircleY = Global.scrHeight - 280,
			skill2CircleR = 70;
	/**
	 * These defaults match skill2's spot; initRockXY moves skill3 to collision area 12 and
	 * replaces every other centre too, but never changes any radius.
	 */
	public static float skill3CircleX = Global.scrWidth - 140, skill3CircleY = Global.scrHeight - 280,
			skill3CircleR = 70;
	//碰撞区
	public static CollisionArea[] rockerArea = rocker.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);

	// 方向
	public static final byte Rocker_Up = 1;
	/**
	 * Together with Rocker_Up, codes 1 to 8 are what rocker_4Side and rocker_8Side return; both
	 * return -1 for a touch outside the stick radius.
	 */
	public static final byte Rocker_Down = 2;
	public static final byte Rocker_Left = 3;
	public static final byte Rocker_Right = 4;
	public static final byte Rocker_LeftUp = 5;
	public static final byte Rocker_RightUp = 6;
	public static final byte Rocker_RightDown = 7;
	public static final byte Rocker_LeftDown = 8;

	public GameRocker() {
	}

	/**
	 * Rebuilds the sprite and its collision areas only if either is null, then takes centres from
	 * area 1 (stick), 2 (attack), and 3, 4 and 12 (skills 1 to 3), so that frame must have at
	 * least 13 areas. The knob is recentred on the new base.
	 */
	public static void initRockXY() {
		if (rocker == null) {
			rocker = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);
		}
		if (rockerArea == null) {
			rockerArea = rocker.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
		}
		RockerCircleX = rockerArea[1].centerX();
		RockerCircleY = rockerArea[1].centerY();
		SmallRockerCircleX = RockerCircleX;
		SmallRockerCircleY = RockerCircleY;

		atkCircleX = rockerArea[2].centerX();
		atkCircleY = rockerArea[2].centerY();

		skill1CircleX = rockerArea[3].centerX();
		skill1CircleY = rockerArea[3].centerY();

		skill2CircleX = rockerArea[4].centerX();
		skill2CircleY = rockerArea[4].centerY();

		skill3CircleX = rockerArea[12].centerX();
		skill3CircleY = rockerArea[12].centerY();
	}

	/**
	 * Returns true as soon as any camp-1 ship in AllRole.getShips(1) has a non-negative skill type
	 * in slot NO. Ships of other camps are skipped, and an empty list gives false.
	 */
	public static boolean isEquipSkillNO(int NO) {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp != 1) {
				continue;
			}
			if (ship.curSkillType[NO] >= 0) {
				return true;
			}
		}
		return false;
	}

	// 绘制摇杆
	public static void drawGameRocker(Graphics g) {
		// Paints the base first, then the knob over it at its current offset, then the buttons.
		// Skills 1 and 2 appear only when a player ship has them equipped, while drawSkill3CD
		// checks the save data itself.
		rocker.getAction(2).getFrameId(0).paintFrame(g, RockerCircleX, RockerCircleY, 0, false, 1.0f, 1.0f);
		// 绘制被遮住的区域 - 屏幕左侧。
		// 如果摇杆式静止的状态
		if (SmallRockerCircleX == RockerCircleX && SmallRockerCircleY == RockerCircleY)
			rocker.getAction(2).getFrameId(0).paintFrame(g, RockerCircleX, RockerCircleY, 0, false, 1.0f, 1.0f, true);
		rocker.getAction(2).getFrameId(1).paintFrame(g, SmallRockerCircleX, SmallRockerCircleY, 0, false, 1.0f, 1.0f);

		drawAtkCD(g);
		if (isEquipSkillNO(1)) {
			drawSkill1CD(g);
		}
		if (isEquipSkillNO(2)) {
			drawSkill2CD(g);
		}
		drawSkill3CD(g);
	}

	/**
	 * Every non-null kind-1 cannon of every camp-1 ship draws at the same attack position, so when
	 * there are several, the last one painted is what shows. While energy is below one shot's cost
	 * the charging frames and icon 19 are drawn; otherwise the ready frames and icon 9.
	 */
	private static void drawAtkCD(Graphics g) {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp != 1) {
				continue;
			}
			// 主炮
			for (int j = 0; j < ship.cannons.length; j++) {
				if (ship.cannons[j] == null) {
					continue;
				}
				if (ship.cannons[j].getKind() != 1) {
					continue;
				}
				if (ship.cannons[j].curCostEnergy < ship.cannons[j].perCostEnergy) {
					rocker.getAction(3).getFrameId(0)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
					g.setColor(0x07fbff, 1.0f);
					// The sixth argument runs from 90 when empty to 450 when full, e.g.
					// curCostEnergy 300 with perCostEnergy 600 gives 90 + 180 = 270.
					g.fillArc(atkCircleX, atkCircleY, 70, 70, 90,
							90 + (int) (360.0f * ship.cannons[j].curCostEnergy / ship.cannons[j].perCostEnergy),
							40);

					g.setColor(0xffffff, 1.0f);
					// 按钮
					rocker.getAction(3).getFrameId(1)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
					rocker.getAction(16).getFrameId(19)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
				} else {
					rocker.getAction(3).getFrameId(2)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
					rocker.getAction(3).getFrameId(3)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
					rocker.getAction(16).getFrameId(9)
							.paintFrame(g, atkCircleX, atkCircleY, 0, true, 1.0f, 1.0f);
				}
				// The bar is anchored at area 7's left edge, and its first scale factor is
				// curCostEnergy / 9000, so 4500 draws it at 0.5.
				rocker.getAction(18).getFrameId(0)
						.paintFrame(g, rockerArea[7].x, rockerArea[7].centerY(), 0, true,
								1.0f * ship.cannons[j].curCostEnergy / 9000.0f, 1.0f);
				rocker.getAction(18).getFrameId(1)
						.paintFrame(g, rockerArea[7].x, rockerArea[7].centerY(), 0, true, 1.0f, 1.0f);
				// Prints curCostEnergy divided by perCostEnergy, 245 px to the right of area 7's
				// left edge.
				AllUI.font.drawString(g, ship.cannons[j].curCostEnergy / ship.cannons[j].perCostEnergy + "",
						245 + rockerArea[7].x, rockerArea[7].centerY() - 5, 3,
						0xff00fffc, 30);

			}
		}
	}

	/**
	 * Compares slot 1's timer with column 1 of the equipped skill's row in curActiveSkillProp,
	 * which getActiveSkillPropID locates. A timer strictly between 0 and that value draws the
	 * cooling look. A timer at or below 0 is clamped to 0 and draws the ready look. A timer at or
	 * above the value draws nothing for that ship.
	 */
	private static void drawSkill1CD(Graphics g) {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp != 1) {
				continue;
			}
			//绘制主动技能
			if (ship.curCDTime[1] < ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[1])][1] //配了技能并且冷却
					&& ship.curCDTime[1] > 0) {
				if (ship.curCDTime[1] <= 0) {
					ship.curCDTime[1] = 0;
				}
				rocker.getAction(3).getFrameId(0)
						.paintFrame(g, skill1CircleX, skill1CircleY, 0, true, 0.6f, 0.6f);
				g.setColor(0x07fbff, 1.0f);
				// The arc grows as the timer falls: with a cooldown value of 10 and 3 left, 360 *
				// 3 / 10 = 108, so the sixth argument is 90 + 252 = 342.
				g.fillArc(skill1CircleX, skill1CircleY, 42, 42, 90,
						90 + (360 - (int) (360.0f * ship.curCDTime[1]
								/ ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[1])][1])),
						40);

				g.setColor(0xffffff, 1.0f);
				// 按钮
				rocker.getAction(3).getFrameId(1)
						.paintFrame(g, skill1CircleX, skill1CircleY, 0, false, 0.6f, 0.6f);
				//绘制技能图标
				for (int j = 0; j < ACTIVESKILLTYPE.length; j++) {
					// While cooling, the icon frame is 10 plus the skill's index in
					// ACTIVESKILLTYPE; when ready it is the plain index (index 2 gives frame 12 or
					// 2).
					if (ship.curSkillType[1] == ACTIVESKILLTYPE[j]) {
						rocker.getAction(16).getFrameId(10 + j)
								.paintFrame(g, skill1CircleX, skill1CircleY, 0, false, 1.0f, 1.0f);
					}
				}

			} else {
				// The clamp writes back to the ship, so drawing also resets negative timers to 0.
				if (ship.curCDTime[1] <= 0) {
					ship.curCDTime[1] = 0;
					rocker.getAction(3).getFrameId(2)
							.paintFrame(g, skill1CircleX, skill1CircleY, 0, true, 0.6f, 0.6f);
					rocker.getAction(3).getFrameId(3)
							.paintFrame(g, skill1CircleX, skill1CircleY, 0, true, 0.6f, 0.6f);
					//绘制技能图标
					for (int j = 0; j < ACTIVESKILLTYPE.length; j++) {
						if (ship.curSkillType[1] == ACTIVESKILLTYPE[j]) {
							rocker.getAction(16).getFrameId(j)
									.paintFrame(g, skill1CircleX, skill1CircleY, 0, false, 1.0f, 1.0f);
						}
					}
				}
			}
		}
	}

	/**
	 * Applies the same logic as drawSkill1CD to slot 2 at the skill-2 position, including the
	 * clamp to 0 and drawing nothing when the timer is at or above the cooldown value.
	 */
	private static void drawSkill2CD(Graphics g) {
		ArrayList<AllShip> ships = AllRole.getShips(1);
		for (int i = 0; i < ships.size(); i++) {
			AllShip ship = ships.get(i);
			if (ship.camp != 1) {
				continue;
			}
			if (ship.curCDTime[2] < ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[2])][1]//配了技能并且冷却
					&& ship.curCDTime[2] > 0) {
				if (ship.curCDTime[2] <= 0) {
					ship.curCDTime[2] = 0;
				}
				rocker.getAction(3).getFrameId(0)
						.paintFrame(g, skill2CircleX, skill2CircleY, 0, true, 0.6f, 0.6f);
				g.setColor(0x07fbff, 1.0f);
				g.fillArc(skill2CircleX, skill2CircleY, 42, 42, 90,
						90 + (360 - (int) (360.0f * ship.curCDTime[2]
								/ ship.curActiveSkillProp[getActiveSkillPropID(ship.curSkillType[2])][1])),
						40);
				g.setColor(0xffffff, 1.0f);
				// 按钮
				rocker.getAction(3).getFrameId(1)
						.paintFrame(g, skill2CircleX, skill2CircleY, 0, false, 0.6f, 0.6f);
				//绘制技能图标
				for (int j = 0; j < ACTIVESKILLTYPE.length; j++) {
					if (ship.curSkillType[2] == ACTIVESKILLTYPE[j]) {
						rocker.getAction(16).getFrameId(10 + j)
								.paintFrame(g, skill2CircleX, skill2CircleY, 0, false, 1.0f, 1.0f);
					}
				}
			} else {
				if (ship.curCDTime[2] <= 0) {
					ship.curCDTime[2] = 0;
					rocker.getAction(3).getFrameId(2)
							.paintFrame(g, skill2CircleX, skill2CircleY, 0, true, 0.6f, 0.6f);
					rocker.getAction(3).getFrameId(3)
							.paintFrame(g, skill2CircleX, skill2CircleY, 0, true, 0.6f, 0.6f);
					//绘制技能图标
					for (int j = 0; j < ACTIVESKILLTYPE.length; j++) {
						if (ship.curSkillType[2] == ACTIVESKILLTYPE[j]) {
							rocker.getAction(16).getFrameId(j)
									.paintFrame(g, skill2CircleX, skill2CircleY, 0, false, 1.0f, 1.0f);
						}
					}
				}
			}
		}
	}

	private static void drawSkill3CD(Graphics g) {
		// Skill 3 comes from slot 3 of the first save entry's equipped skills rather than from the
		// ships. Any value above -1 draws the ready frames and the matching icon, and no cooldown
		// is shown.
		if (savedata[0].skillData.equipSkill[3] > -1) {
			rocker.getAction(3).getFrameId(2)
					.paintFrame(g, skill3CircleX, skill3CircleY, 0, true, 0.6f, 0.6f);
			rocker.getAction(3).getFrameId(3)
					.paintFrame(g, skill3CircleX, skill3CircleY, 0, true, 0.6f, 0.6f);
			//绘制技能图标
			for (int j = 0; j < ACTIVESKILLTYPE.length; j++) {
				if (savedata[0].skillData.equipSkill[3] == ACTIVESKILLTYPE[j]) {
					rocker.getAction(16).getFrameId(j)
							.paintFrame(g, skill3CircleX, skill3CircleY, 0, false, 1.0f, 1.0f);
				}
			}
		}
	}

	/**
	 * 得到按钮位置
	 * 
	 * @param x
	 * @param y
	 * @param btnSta
	 * @param pointer
	 */
	public static void getXY(float x, float y, byte btnSta, int pointer) {
		// The knob moves unless the touch is beyond the stick radius in state 1, or beyond that
		// radius plus 500 in state 3. The pointer must also be within the finger array and have
		// finger state 1 or 2.
		if (!(isOutSide(x, y) && btnSta == 1) && !(isOutSide2(x, y) && btnSta == 3)) {
			if (pointer < InterstellarCover.play.finger.length && (InterstellarCover.play.finger[pointer] == 1
					|| InterstellarCover.play.finger[pointer] == 2)) {
				float tmpR = GameMath.getRad(RockerCircleX, RockerCircleY, x, y);
				// The distance is capped at SmallRockerCircleR, so a touch 200 px from the base
				// puts the knob 110 px out along the same angle.
				float GetR = (GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y) >= SmallRockerCircleR
						? SmallRockerCircleR : GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y));
				SmallRockerCircleX = (GetR * MathUtils.cos(tmpR)) + RockerCircleX;
				// Sine is negated because screen y grows downward while the angle grows
				// counterclockwise, matching rocker_4Side, where 45 to 135 means up.
				SmallRockerCircleY = (-GetR * MathUtils.sin(tmpR)) + RockerCircleY;
			}
		}
	}

	/**
	 * Snaps the knob back onto the base centre, which also brings back the rest-state redraw in
	 * drawGameRocker.
	 */
	public static void initXY() {
		SmallRockerCircleX = RockerCircleX;
		SmallRockerCircleY = RockerCircleY;
	}

	/**
	 * 4方向触屏
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static byte rocker_4Side(float x, float y) {
		// Touches at or beyond RockerCircleR give -1. Otherwise the angle picks a 90-degree sector
		// centred on each axis, e.g. 100 gives Up and 350 gives Right.
		byte dir = -1;
		if (GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y) >= RockerCircleR)
			return dir;
		float tmpA = GameMath.getAngel(RockerCircleX, RockerCircleY, x, y);

		if (tmpA >= 45 && tmpA < 135) {
			return Rocker_Up;
		} else if (tmpA >= 135 && tmpA < 225) {
			return Rocker_Left;
		} else if (tmpA >= 225 && tmpA < 315) {
			return Rocker_Down;
		} else if (tmpA >= 315 || tmpA < 45) {
			return Rocker_Right;
		}
		return dir;
	}

	/**
	 * 8方向触屏
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static byte rocker_8Side(float x, float y) {
		// Uses eight sectors of 44 or 46 degrees with boundaries at 23, 67, 113, 157, 203, 247,
		// 293 and 337; e.g. 30 gives Rocker_RightUp and 200 gives Rocker_Left.
		byte dir = -1;
		if (GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y) >= RockerCircleR)
			return dir;
		float tmpA = GameMath.getAngel(RockerCircleX, RockerCircleY, x, y);

		if (tmpA >= 67 && tmpA < 113) {
			return Rocker_Up;
		} else if (tmpA >= 113 && tmpA < 157) {
			return Rocker_LeftUp;
		} else if (tmpA >= 157 && tmpA < 203) {
			return Rocker_Left;
		} else if (tmpA >= 203 && tmpA < 247) {
			return Rocker_LeftDown;
		} else if (tmpA >= 247 && tmpA < 293) {
			return Rocker_Down;
		} else if (tmpA >= 293 && tmpA < 337) {
			return Rocker_RightDown;
		} else if (tmpA >= 337 || tmpA < 23) {
			return Rocker_Right;
		} else if (tmpA >= 23 && tmpA < 67) {
			return Rocker_RightUp;
		}
		return dir;
	}

	/**
	 * 全方向触屏
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static float rocker_AllSide(float x, float y, byte btnSta) {
		// Returns the raw angle rather than a code: within RockerCircleR for btnSta 1, or within
		// RockerCircleR + 500 for btnSta 3. Any other case, including any other btnSta, gives -1.
		float dir = -1;
		if (!isOutSide(x, y) && btnSta == 1) {
			return GameMath.getAngel(RockerCircleX, RockerCircleY, x, y);
		} else if (!isOutSide2(x, y) && btnSta == 3) {
			return GameMath.getAngel(RockerCircleX, RockerCircleY, x, y);
		}
		return dir;
	}

	// 判断触点是否超出摇杆区域
	public static boolean isOutSide(float x, float y) {
		// A touch exactly on the boundary counts as outside (>=), the same test that rocker_4Side
		// and rocker_8Side use.
		return GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y) >= RockerCircleR;
	}

	// 判断触点是否超出摇杆区域
	public static boolean isOutSide2(float x, float y) {
		// The 500 px margin lets state 3 in getXY and rocker_AllSide keep acting well past the
		// stick circle.
		return GameMath.GetDistance(RockerCircleX, RockerCircleY, x, y) >= RockerCircleR + 500;
	}

	public static boolean isPressAtk(float x, float y) {
		// The button tests use <=, so a touch exactly on the rim counts as a press. All four
		// button radii stay at 70, because initRockXY moves only their centres.
		return GameMath.GetDistance(atkCircleX, atkCircleY, x, y) <= atkCircleR;
	}

	public static boolean isPressSkill1(float x, float y) {
		return GameMath.GetDistance(skill1CircleX, skill1CircleY, x, y) <= skill1CircleR;
	}

	public static boolean isPressSkill2(float x, float y) {
		return GameMath.GetDistance(skill2CircleX, skill2CircleY, x, y) <= skill2CircleR;
	}

	public static boolean isPressSkill3(float x, float y) {
		return GameMath.GetDistance(skill3CircleX, skill3CircleY, x, y) <= skill3CircleR;
	}
}
