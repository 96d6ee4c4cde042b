/*
 * Drives one HP bar on the HUD, either for a single ship or for a whole fleet side. The
 * constructor picks sprite actions and a segment count from the bar type. run() is called once per
 * tick: it refreshes current and max HP, turns them into fill fractions, and spawns flash effects
 * when HP falls, drawing those effects from a pooled array. The draw methods then paint the values
 * that run() last computed, so a bar painted before its first run() shows no segments. In
 * world-battle PvP, small bars also keep the PvP screen's per-slot ratio values in step with ship
 * HP.
 */
package com.ixrerel.role.ship;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.AllRole;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_PVP_Play;

import java.util.ArrayList;

public class AllShipBlood extends StaticsVariables {

	/**
	 * Types 1 to 6 are per-ship small bars (see isSmallBar); types 7 to 10 are large bars with 25
	 * segments.
	 */
	public static final byte HpBarType_PvE我方小战舰 = 1;
	public static final byte HpBarType_PvE友军小战舰 = 2;
	public static final byte HpBarType_PvE敌方小战舰 = 3;
	public static final byte HpBarType_PvP我方小战舰 = 4;
	public static final byte HpBarType_PvP友军小战舰 = 5;
	public static final byte HpBarType_PvP敌方小战舰 = 6;
	public static final byte HpBarType_PvE我方大战舰 = 7;
	public static final byte HpBarType_PvE敌方大战舰 = 8;
	public static final byte HpBarType_PvP我方大战舰 = 9;
	public static final byte HpBarType_PvP敌方大战舰 = 10;

	/**
	 * This field is static, and initImage reloads it for every new bar, so all instances paint
	 * with the most recently loaded player.
	 */
	public static Playerr bloodAnim = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);
	public int existTime;
	public int maxHP, curHp, lastHp;
	public int camp;
	/**
	 * geziNum is the segment count. areaIndex/areaIndex_Lit choose the frame whose collision areas
	 * give each segment's x position. actionBottomIndex/_Lit choose the background frame, and
	 * actionIndex the segment fill action.
	 */
	public int geziNum, areaIndex, areaIndex_Lit, actionBottomIndex, actionBottomIndex_Lit, actionIndex;
	/**
	 * percent1 is the filled segment count as a float, for example 7.3. percent2 is the filled
	 * tenths of the partial segment.
	 */
	public float percent1, percent2;
	public AllShip curShip;
	public byte hpBarType;
	/**
	 * These start far off-screen until a position is computed.
	 */
	public float hudX = -100000000, hudY = -100000000;
	public CollisionArea[] bloodArea;
	public boolean isRemove;
	public AllShipBloodFlash[] bloodFlash;

	/**
	 * Only in-game bars paint flashes. A PvP large bar that is not in game copies maxHP from the
	 * in-game bar of the same type.
	 */
	public boolean isInGame;

	public AllShipBlood(byte hpBarType, AllShip curShip, int camp, float HUDX, float HUDY, boolean isInGame) {
		areaIndex = 0;
		areaIndex_Lit = 0;
		actionBottomIndex = 0;
		actionBottomIndex_Lit = 0;
		actionIndex = 0;
		geziNum = 0;
		this.hpBarType = hpBarType;
		this.curShip = curShip;
		this.camp = camp;
		this.hudX = HUDX;
		this.hudY = HUDY;
		this.isInGame = isInGame;
		init();
	}

	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		// This default applies only to a type that matches no case below.
		areaIndex = 8;
		switch (hpBarType) {
		case HpBarType_PvE我方小战舰:
		case HpBarType_PvP我方小战舰:
			areaIndex = 23;
			actionBottomIndex = 23;
			actionIndex = 21;
			geziNum = 10;
			if (curShip != null) {
				// The initial position is the ship's HUD point shifted 20 right and 80 down; run()
				// recomputes it every tick.
				hudX = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).x + 20;
				hudY = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).y + 80;
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		case HpBarType_PvE友军小战舰:
		case HpBarType_PvP友军小战舰:
			areaIndex = 8;
			actionBottomIndex = 8;
			actionIndex = 21;
			geziNum = 10;

			if (curShip != null) {
				hudX = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).x + 20;
				hudY = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).y + 80;
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		case HpBarType_PvE敌方小战舰:
			areaIndex = 12;
			actionBottomIndex = 12;
			actionIndex = 22;
			geziNum = 10;

			if (curShip != null) {
				hudX = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).x + 20;
				hudY = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).y + 80;
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		case HpBarType_PvP敌方小战舰:
			areaIndex = 12;
			areaIndex_Lit = 1;
			actionBottomIndex = 12;
			actionBottomIndex_Lit = 1;
			actionIndex = 22;
			geziNum = 10;

			if (curShip != null) {
				hudX = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).x + 20;
				hudY = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).y + 80;
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		case HpBarType_PvE我方大战舰:
			areaIndex = 7;
			actionBottomIndex = 7;
			actionIndex = 10;
			geziNum = 25;

			if (curShip != null) {
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		case HpBarType_PvE敌方大战舰:
			areaIndex = 11;
			actionBottomIndex = 11;
			actionIndex = 9;
			geziNum = 25;

			if (curShip != null) {
				maxHP = curShip.hp_max;
				lastHp = curShip.hp_max;
				curHp = curShip.hp_max;
			}
			break;
		// PvP large bars take no HP here; run() sums it over the fleet during the first 30 ticks.
		case HpBarType_PvP我方大战舰:
			areaIndex = 7;
			actionBottomIndex = 7;
			actionIndex = 10;
			geziNum = 25;
			break;
		case HpBarType_PvP敌方大战舰:
			areaIndex = 11;
			areaIndex_Lit = 1;
			actionBottomIndex = 11;
			actionBottomIndex_Lit = 1;
			actionIndex = 9;
			geziNum = 25;
			break;
		}
		bloodAnim = new Playerr(Sys.spriteRoot + "UI_control", true, true, false);
		// Drawing indexes these areas by segment number, so the chosen frame supplies one area per
		// segment.
		bloodArea = bloodAnim.getAction(areaIndex).getFrameId(areaIndex_Lit).getReformedCollisionAreas(0, 0);
	}

	public void initProp() {

	}

	public boolean isSmallBar() {
		return hpBarType == HpBarType_PvE我方小战舰 || hpBarType == HpBarType_PvE友军小战舰
				|| hpBarType == HpBarType_PvE敌方小战舰 || hpBarType == HpBarType_PvP我方小战舰
				|| hpBarType == HpBarType_PvP友军小战舰 || hpBarType == HpBarType_PvP敌方小战舰;
	}

	public void run() {
		// existTime counts run() calls. The first 30 ticks form the window in which maximum values
		// are captured.
		existTime++;
		int i, j;
		switch (hpBarType) {
		case HpBarType_PvE我方小战舰:
		case HpBarType_PvE友军小战舰:
		case HpBarType_PvE敌方小战舰:
		case HpBarType_PvP我方小战舰:
		case HpBarType_PvP友军小战舰:
		case HpBarType_PvP敌方小战舰:
			if (curShip == null) {
				break;
			}
			int xPianyi = 20;
			int yPianyi = 80;
			if (AllShip.isPVP()) {
				xPianyi = 0;
				yPianyi = 40;
			}
			if (curShip != null) {
				// This replaces the 80 or 40 chosen above, because curShip is non-null past the
				// earlier break. For example, shipH 100 at zoom 1.2 gives 20 + 60 = 80.
				yPianyi = 20 + (int) (0.5f * curShip.shipH * 1.0f * StageApplicationAdapter.instance.targetPinchZoom);
			}
			hudX = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).x + xPianyi;
			hudY = StageApplicationAdapter.instance.convertPt2HUD(curShip.x, curShip.y).y + yPianyi;

			curHp = curShip.getHp();

			// Ratios are scaled to 1e9, so 500 of 1000 HP gives 5e8. Values from the first 30
			// ticks are recorded as maxima. Once the match is decided or the surrender timer is at
			// most 30, a ratio at or above its maximum is clamped to it, and ship HP is rewritten
			// from it (5e8 with hp_max 1000 gives setHp(500)).
			if (lastGameStatusPVPPlay == GameState.ST_WORLDBATTLE_MAP) {// PvP联机对战我方&敌方世界血条实时改变
				if (hpBarType == HpBarType_PvP我方小战舰 || hpBarType == HpBarType_PvP友军小战舰) {
					// Index j addresses both the team slot array and the ratio arrays. Slots below
					// zero are empty and are skipped.
					for (j = 0; j < savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].teamShips.length; j++) {
						teamShip_Data ship = savedata[0].allTeamData[InterstellarCover.worldBattle_Map.curBattleTeam].teamShips[j];
						if (curShip != null) {
							if (ship.slotID < 0) {
								continue;
							}
							if (ship.slotID == curShip.inSlotID) {
								if (InterstellarCover.pvp_play.myWBBili[j] != null) {
									if (curShip.hp_max <= 0) {
										InterstellarCover.pvp_play.myWBBili[j].setValue(0f);
									} else {
										InterstellarCover.pvp_play.myWBBili[j].setValue((float) curShip.getHp()
												/ curShip.hp_max * 1000000000f);
										if (existTime <= 30) {
											InterstellarCover.pvp_play.maxMyWBBili[j].setValue((float) curShip.getHp()
													/ curShip.hp_max * 1000000000f);
										}
										if ((InterstellarCover.pvp_play.isPvpWinOrLose != 0
												|| InterstellarCover.pvp_play.time认输 <= 30)
												&& InterstellarCover.pvp_play.myWBBili[j].getValue() >= InterstellarCover.pvp_play.maxMyWBBili[j]
														.getValue()) {
											InterstellarCover.pvp_play.myWBBili[j]
													.setValue(InterstellarCover.pvp_play.maxMyWBBili[j].getValue());
											curShip.setHp((int) (curShip.hp_max / 1000000000f * InterstellarCover.pvp_play.myWBBili[j]
													.getValue()));
										}
									}
								}
							}
						} else if (curShip == null) {
							InterstellarCover.pvp_play.myWBBili[j].setValue(0f);
						}
					}
				} else if (hpBarType == HpBarType_PvP敌方小战舰 && savedata[selNetEnemyIndex] != null
						&& enemyTeamID_WB >= 0) {
					for (j = 0; j < savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].teamShips.length; j++) {
						teamShip_Data ship = savedata[selNetEnemyIndex].allTeamData[enemyTeamID_WB].teamShips[j];
						if (curShip != null) {
							if (ship.slotID < 0) {
								continue;
							}
							if (ship.slotID == curShip.inSlotID) {
								if (InterstellarCover.pvp_play.enemyWBBili[j] != null) {
									if (curShip.hp_max <= 0) {
										InterstellarCover.pvp_play.enemyWBBili[j].setValue(0f);
									} else {
										InterstellarCover.pvp_play.enemyWBBili[j].setValue((float) curShip.getHp()
												/ curShip.hp_max * 1000000000f);
										if (existTime <= 30) {
											InterstellarCover.pvp_play.maxEnemyWBBili[j]
													.setValue((float) curShip.getHp() / curShip.hp_max * 1000000000f);
										}
										if ((InterstellarCover.pvp_play.isPvpWinOrLose != 0
												|| InterstellarCover.pvp_play.time认输 <= 30)
												&& InterstellarCover.pvp_play.enemyWBBili[j].getValue() >= InterstellarCover.pvp_play.maxEnemyWBBili[j]
														.getValue()) {
											InterstellarCover.pvp_play.enemyWBBili[j]
													.setValue(InterstellarCover.pvp_play.maxEnemyWBBili[j].getValue());
											curShip.setHp((int) (curShip.hp_max / 1000000000f * InterstellarCover.pvp_play.enemyWBBili[j]
													.getValue()));
										}
									}
								}
							}
						} else if (curShip == null) {
							InterstellarCover.pvp_play.enemyWBBili[j].setValue(0f);
						}
					}
				}
			}
			break;
		// PvE large bars follow one ship's HP, and maxHP keeps its value from initImage.
		case HpBarType_PvE我方大战舰:
			if (curShip != null) {
				curHp = curShip.getHp();
			}
			break;
		case HpBarType_PvE敌方大战舰:
			if (curShip != null) {
				curHp = curShip.getHp();
			}
			break;
		case HpBarType_PvP我方大战舰:
			// During the first 30 ticks, maxHP also counts waiting ships of camp 1, while curHp
			// counts only deployed ones. For example, two deployed ships at 1000 and one waiting
			// ship give 2000 of 3000. Setting lastHp equal to curHp here keeps flashes from
			// starting. After this window only curHp is summed, and maxHP stays frozen.
			if (existTime <= 30) {
				maxHP = 0;
				curHp = 0;
				lastHp = 0;
				ArrayList<AllShip> ships_right = AllRole.getShips(1);
				for (int g = 0; g < ships_right.size(); g++) {
					AllShip ship = ships_right.get(g);
					if (ship.camp == 1) {
						maxHP += ship.hp_max;
						curHp += ship.getHp();
						lastHp += ship.getHp();
					}
				}
				for (int g = 0; g < ships_未上阵.size(); g++) {
					AllShip ship = ships_未上阵.get(g);
					if (ship.camp == 1) {
						maxHP += ship.hp_max;
					}
				}
			} else {
				curHp = 0;
				ArrayList<AllShip> ships_right = AllRole.getShips(1);
				for (int r = 0; r < ships_right.size(); r++) {
					AllShip ship = ships_right.get(r);
					if (ship.camp == 1) {
						curHp += ship.getHp();
					}
				}
			}
			if (!isInGame) {
				// If several in-game bars share this type, the last one in the list supplies
				// maxHP.
				for (j = 0; j < shipBloods.size(); j++) {
					AllShipBlood shipblood = shipBloods.get(j);
					if (shipblood.isInGame) {
						if (shipblood.hpBarType == hpBarType) {
							maxHP = shipblood.maxHP;
						}
					}
				}
			}
			break;
		case HpBarType_PvP敌方大战舰:
			// As for our side, but ships from getShips(3) are counted without a camp check, and
			// waiting ships of any camp other than ours.
			if (existTime <= 30) {
				maxHP = 0;
				curHp = 0;
				lastHp = 0;
				ArrayList<AllShip> ships_left = AllRole.getShips(3);
				for (int g = 0; g < ships_left.size(); g++) {
					AllShip ship = ships_left.get(g);
					maxHP += ship.hp_max;
					curHp += ship.getHp();
					lastHp += ship.getHp();
				}
				for (int g = 0; g < ships_未上阵.size(); g++) {
					AllShip ship = ships_未上阵.get(g);
					if (ship.camp != 1) {
						maxHP += ship.hp_max;
					}
				}
			} else {
				curHp = 0;
				ArrayList<AllShip> ships_left = AllRole.getShips(3);
				for (i = 0; i < ships_left.size(); i++) {
					AllShip ship = ships_left.get(i);
					curHp += ship.getHp();
				}
			}
			if (!isInGame) {
				for (j = 0; j < shipBloods.size(); j++) {
					AllShipBlood shipblood = shipBloods.get(j);
					if (shipblood.isInGame) {
						if (shipblood.hpBarType == hpBarType) {
							maxHP = shipblood.maxHP;
						}
					}
				}
			}
			break;
		}
		// For example, 730 of 1000 HP with 10 segments gives 7.3. With maxHP 0 and curHp 0 the
		// result is NaN, and no segment is drawn; a positive curHp over zero gives Infinity, which
		// is capped here.
		percent1 = (float) curHp / (float) maxHP * geziNum;
		if (percent1 >= geziNum) {
			percent1 = geziNum;
		}
		// Each segment is 100 HP here, and 730 % 100 = 30, which gives 3 tenths. The draw code
		// then uses frame 10 - 3 = 7 for segment 7.
		percent2 = (curHp % ((float) maxHP / (float) geziNum)) / ((float) maxHP / (float) geziNum) * 10;
		addBloodFlash();
		if (bloodFlash != null) {
			for (i = 0; i < bloodFlash.length; i++) {
				if (bloodFlash[i] == null || !bloodFlash[i].isUse) {
					continue;
				}
				bloodFlash[i].run();
			}
		}
		// Small bars retire as soon as their ship reference is cleared. The PvE boss bar also
		// retires when its ship is flagged removed.
		if (isSmallBar() && curShip == null) {
			isRemove = true;
		}
		if (hpBarType == HpBarType_PvE敌方大战舰) {
			if (curShip == null || (curShip != null && curShip.isRemove())) {
				isRemove = true;
			}
		}
	}

	/**
	 * This only acts on a drop. With maxHP 1000 over 10 segments, lastHp 730 maps to segment 7 and
	 * curHp 450 to segment 4, so segments 4 to 7 flash. Both indices are clamped to geziNum - 1,
	 * so full HP maps to the last segment. A rise in HP leaves lastHp unchanged.
	 */
	public void addBloodFlash() {
		if (curHp < lastHp) {
			int lastHpBili = (int) ((float) lastHp / (float) maxHP * geziNum);
			int curHpBili = (int) ((float) curHp / (float) maxHP * geziNum);
			if (lastHpBili >= geziNum) {
				lastHpBili = geziNum - 1;
			}
			if (curHpBili >= geziNum) {
				curHpBili = geziNum - 1;
			}
			for (int i = curHpBili; i <= lastHpBili; i++) {
				if (i > geziNum - 1) {
					continue;
				}
				// Segments fully lost use animation 12. The top segment instead picks 12 + (10 -
				// tenths): small bars use the tenths of curHp (450 gives 17), and large bars use
				// the tenths of lastHp (730 gives 19).
				int animIndex = 12;
				if (i < lastHpBili) {
					animIndex = 12;
				} else {
					float percent1 = 0.0f;
					if (isSmallBar()) {// 小战舰
						percent1 = (curHp % ((float) maxHP / (float) geziNum)) / ((float) maxHP / (float) geziNum) * 10;
					} else {// 大战舰
						percent1 = (lastHp % ((float) maxHP / (float) geziNum)) / ((float) maxHP / (float) geziNum) * 10;
					}
					animIndex = 12 + (10 - (int) percent1);
				}
				// Each segment adds a pair of flashes. Types 1 and 2 are painted beneath the fill
				// and types 3 and 4 above it, and the upper one uses the next animation index.
				if (isSmallBar()) {
					addBloodFlashElement(curShip, (byte) 1, i, animIndex, camp);
					addBloodFlashElement(curShip, (byte) 3, i, animIndex + 1, camp);
				} else {
					addBloodFlashElement(curShip, (byte) 2, i, animIndex, camp);
					addBloodFlashElement(curShip, (byte) 4, i, animIndex + 1, camp);
				}
			}
			// The next drop then flashes only the newly lost segments.
			lastHp = curHp;
		}
	}

	/**
	 * Paint order is background, energy gauge, under-flashes, segments, then over-flashes. For its
	 * first 60 ticks the PvE boss bar shows only the warning, and afterwards it shows nothing
	 * while maxHP is zero.
	 */
	public void drawShipBloodBarHUD(Graphics g) {
		if (hpBarType == HpBarType_PvE敌方大战舰) {// 如果是boss，前60帧先画警告
			if (existTime <= 60) {
				drawWarning(g);
				return;
			} else if (maxHP <= 0) {
				return;
			}
		}
		bloodAnim.getAction(actionBottomIndex).getFrameId(actionBottomIndex_Lit)
				.paintFrame(g, hudX, hudY, 0, true, 1, 1);
		if (hpBarType == HpBarType_PvP我方小战舰 || hpBarType == HpBarType_PvE我方小战舰) {
			if (curShip != null && curShip.cannons[0] != null) {
				// The gauge width scales with energy over 9000, so 4500 energy paints it at half
				// width.
				bloodAnim.getAction(24).getFrameId(0).paintFrame(g, hudX - 55, hudY + 8, 0, true, 1
						* (float) curShip.cannons[0].curCostEnergy / 9000f, 1);
				// The ready indicator cycles frames by AllTime. It appears when at least one
				// shot's energy is stored and the cannon is not draining, and only in PvP with
				// auto-fire off.
				if (curShip.cannons[0].curCostEnergy >= curShip.cannons[0].perCostEnergy
						&& !curShip.cannons[0].is主炮要放光能量) {
					if (AllShip.isPVP() && !UI_PVP_Play.isAutoFire) {// 能量能释放
						bloodAnim.getAction(25).getFrameId(AllTime % bloodAnim.getAction(25).frames.length)
								.paintFrame(g, hudX, hudY - 11, 0, true, 1, 1);
					}
				}
			}
		}

		int i;
		if (bloodFlash != null && isInGame) {
			for (i = 0; i < bloodFlash.length; i++) {
				if (bloodFlash[i] == null || !bloodFlash[i].isUse) {
					continue;
				}
				if ((bloodFlash[i].type == 1 || bloodFlash[i].type == 2)
						&& bloodFlash[i].grid_index < bloodArea.length) {
					bloodFlash[i].drawFlash(g,
							hudX + bloodArea[bloodFlash[i].grid_index].centerX() - 1f,
							hudY);
				}
			}
		}

		// Segments below floor(percent1) use the full frame 0. The partial segment uses frame 10 -
		// percent2: with 7.3, segments 0 to 6 are full and segment 7 uses frame 7. A whole-number
		// percent1 leaves no partial segment.
		for (i = 0; i < percent1; i++) {
			if (i < (int) percent1) {
				bloodAnim.getAction(actionIndex).getFrameId(0).paintFrame(g,
						hudX + bloodArea[i].centerX() - 1f,
						hudY, 0, true, 1, 1);
			} else {
				bloodAnim.getAction(actionIndex).getFrameId(10 - (int) percent2).paintFrame(g,
						hudX + bloodArea[i].centerX() - 1f,
						hudY, 0, true, 1, 1);
			}
		}

		if (bloodFlash != null && isInGame) {
			for (i = 0; i < bloodFlash.length; i++) {
				if (bloodFlash[i] == null || !bloodFlash[i].isUse) {
					continue;
				}
				if (bloodFlash[i].type == 3 || bloodFlash[i].type == 4) {
					bloodFlash[i].drawFlash(g,
							hudX + bloodArea[bloodFlash[i].grid_index].centerX() - 1f, hudY);
				}
			}
		}
	}

	public void drawCanFireNum(Graphics g) {
		if (hpBarType == HpBarType_PvP我方小战舰 || hpBarType == HpBarType_PvE我方小战舰) {
			if (curShip == null || curShip.cannons[0] == null) {
				return;
			}
			// Integer division gives whole shots, so 2500 energy at 1000 per shot shows 2.
			int num_可发数量 = curShip.cannons[0].curCostEnergy / curShip.cannons[0].perCostEnergy;
			AllUI.font.drawString(g, num_可发数量 + "", hudX - 66, hudY - 5, 3, 0xFFFFFFFF, 12);
		}
	}

	public void drawWarning(Graphics g) {
		// The warning plays only while the level is still undecided. The sound fires once, at the
		// second tick.
		if (hpBarType == HpBarType_PvE敌方大战舰 && existTime <= 60 && InterstellarCover.play.isWinOrLose == 0) {
			if (existTime == 2) {
				sound.playSound(GameState.SOUND_BOSS出现);
			}
			bloodAnim.getAction(27).getFrameId(0).paintFrame(g, hudX, hudY + 50, 0, true, 1, 1);
			// The three later channels pulse between about 0.33 and 1 with sin(existTime / 3),
			// tinting frame 1 over frame 0. The reset after it keeps later drawing from being
			// tinted.
			g.setColor(1f, MathUtils.sin(existTime / 3.0f) / 3.0f + 0.6666f, MathUtils.sin(existTime / 3.0f) / 3.0f + 0.6666f, MathUtils.sin(existTime / 3.0f) / 3.0f + 0.6666f);
			bloodAnim.getAction(27).getFrameId(1).paintFrame(g, hudX, hudY + 50, 0, true, 1, 1);
			g.setColor(1f, 1f, 1f, 1f);
		}
	}

	public void ____全局() {
	}

	/**
	 * The pool of 30 is allocated on first use, and each request takes the first idle slot. When
	 * all slots are busy, the request is dropped. Since each segment uses two slots, one drop can
	 * flash at most 15 segments at once.
	 */
	public void addBloodFlashElement(AllShip curShip, byte TYPE, int GRID_INDEX, int ANIM_INDEX, int CAMP) {
		int i;
		if (bloodFlash == null) {
			bloodFlash = new AllShipBloodFlash[30];
			for (i = 0; i < bloodFlash.length; i++) {
				bloodFlash[i] = new AllShipBloodFlash((byte) 1, -1, -1, -1, curShip);
				bloodFlash[i].isUse = false;
			}
		}
		for (i = 0; i < bloodFlash.length; i++) {
			if (bloodFlash[i] == null || bloodFlash[i].isUse) {
				continue;
			}
			bloodFlash[i].setUse(TYPE, GRID_INDEX, ANIM_INDEX, CAMP, curShip);
			break;
		}
	}
}
