/*
 * Runs a full-screen battle report dialog with three tabs: map logs, planet points and points held
 * by the player's own legion. It also draws a minimap, and each row has a scrollable, selectable
 * list. The game loop calls run() each frame to rebuild the planet and friendly lists from the
 * shared StaticsVariables.mapPoints, hide the dialog after a three-frame delay and coast the list
 * after a fling. paintHUD() draws the frame, tabs, minimap and active list. pressHUD, moveHUD and
 * releasedHUD drive a small finger state machine held in finger选择战报, which shares the scroll
 * offset y选择战报 with every list. curArea must be filled by initImage() before any paint or touch
 * call, which the constructor does.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.worldbattle.CellShip;
import com.brivavan.worldbattle.Maplog;
import com.brivavan.worldbattle.S_GetMapLogs;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.ui.AllUI;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * One instance owns the list and scroll state, while curArea, curImg and the minimap texture are
 * static and shared by every instance.
 */
public class BattleReportDialog {

	/**
	 * Tab indexes; releasedHUD maps touch areas 4, 5 and 6 onto them by subtracting 4.
	 */
	public final static byte SELINFOINDEX_争霸战报 = 0, SELINFOINDEX_星球信息 = 1, SELINFOINDEX_友军信息 = 2;
	/**
	 * Active tab; paintHUD, drawMiddleMap and the touch handlers all switch on it to choose which
	 * list and which point types apply.
	 */
	public byte selInfoIndex;

	/**
	 * Row count of the active list; it sets the lower scroll limit in moveToSide选择战报 and is
	 * rewritten by run() or draw争霸战报 depending on the tab.
	 */
	public int maxListNum;
	/**
	 * How many whole rows fit in list area 2, computed once in initProp.
	 */
	public int perPageListNum;
	/**
	 * Vertical pitch of one list row in pixels; each row is painted 86 high, leaving a 4 pixel
	 * gap.
	 */
	public final int perY间隔 = 90;
	/**
	 * Scroll offset added to every row's y; it is kept between -(maxListNum - perPageListNum) *
	 * perY间隔 and 0, so it is 0 at the top and negative once scrolled down.
	 */
	public float y选择战报 = 0;
	public S_GetMapLogs s_getMapLogs;

	/**
	 * Finger states: idle, pressed on the list, dragging, and coasting downward or upward after a
	 * fling.
	 */
	public final static byte FINGER选择战报无 = 0;
	public final static byte FINGER选择战报按下列表 = 1;
	public final static byte FINGER选择战报滑动列表 = 2;
	public final static byte FINGER选择战报自动向下滑动 = 3;
	public final static byte FINGER选择战报自动向上滑动 = 4;
	public final static byte FINGER选择战报选中战报 = 5;
	/**
	 * Only the pressed, dragging and two coasting states are acted on by run选择战报, moveHUD and
	 * releasedfinger选择战报.
	 */
	public byte finger选择战报 = FINGER选择战报无;

	/**
	 * Press position and time; the fling speed in releasedfinger选择战报 is measured from these, not
	 * from the last drag sample.
	 */
	public float lastPressY选择战报, pressY_选择战报;
	public long lastPressTime选择战报;// 上次点屏幕时间

	/**
	 * Time of the latest drag move; a release within 20 ms of it counts as a fling.
	 */
	public float lastDragY选择战报;
	public long lastDragTime选择战报;

	public float releaseY选择战报;
	public long releaseTime选择战报;

	/**
	 * Pixels the finger must move from the press point before a press turns into a drag.
	 */
	public final float slideDis = 5;

	/**
	 * Scroll offset at the moment the drag started; every code path that changes y选择战报 outside a
	 * drag copies it here so the next drag starts from the current position.
	 */
	public float pressY2_选择战报;// 按下屏幕时列表浮动坐标值

	public final float speedSlide选择战报 = 10;

	/**
	 * Pixels added to y选择战报 per frame while coasting; it decays by 0.9 per frame toward zero.
	 */
	public float speedY_自动选择战报;// y轴自动移动速度 （负表上滑）

	public float maxY选择战报;

	/**
	 * Index of the selected row in the active list, or -1 when nothing is selected; it also picks
	 * which point the minimap marker is drawn on.
	 */
	public int sel选择战报Index = -1;

	/**
	 * Touch and layout rectangles from frame 4 of action 14, centred on the HUD; index 0 is close,
	 * 2 the list, 3 the minimap and 4 upward the tabs.
	 */
	public static CollisionArea[] curArea;

	/**
	 * Sprite sheet holding every frame this dialog paints.
	 */
	public static Playerr curImg = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);

	/**
	 * Rebuilt every third frame by run() for the planet and friendly tabs; rows are drawn and
	 * hit-tested in the order of these lists.
	 */
	public ArrayList<MapPoint> starMapPoints = new ArrayList<MapPoint>();
	public ArrayList<MapPoint> friendlyMapPoints = new ArrayList<MapPoint>();

	/**
	 * Selection marker; it is replaced with a fresh instance on each new selection so action 24
	 * plays again from its start.
	 */
	public Playerr selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
	/**
	 * Set once the marker animation has ended, after which a single rotating frame is drawn
	 * instead.
	 */
	public boolean isLastZhen;

	public BattleReportDialog() {
		init();
	}

	/**
	 * Order matters: initProp divides by the height of curArea[2], which initImage fills.
	 */
	public void init() {
		initImage();
		initProp();
	}

	public void initImage() {
		// Because curArea is static, building a second dialog overwrites the areas the first one
		// uses.
		curArea = curImg.getAction(14).getFrameId(4).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);

		// Origin for minimap pixel positions: the centre of area 3 minus 300, so a grid at the
		// centre lands at about (300, 300) inside the texture.
		leftTopMiddleMapX = curArea[3].centerX() - 300;
		leftTopMiddleMapY = curArea[3].centerY() - 300;
	}

	public void initProp() {
		// Integer truncation: a list area 450 high gives 450 / 90 = 5 rows, and one 500 high also
		// gives 5.
		perPageListNum = (int) (curArea[2].getHeight() / perY间隔);
	}

	/**
	 * Does nothing when the tab is unchanged, so the shared point list is not cleared twice;
	 * otherwise it resets scroll, coasting, selection and existTime so the per-frame rebuilds in
	 * run() restart.
	 */
	public void setInfoIndex(byte nextInfoIndex) {
		if (selInfoIndex != nextInfoIndex) {
			selInfoIndex = nextInfoIndex;

			existTime = 0;
			y选择战报 = 0;
			speedY_自动选择战报 = 0;
			pressY2_选择战报 = y选择战报;
			sel选择战报Index = -1;

			// The planet and friendly tabs empty the shared StaticsVariables.mapPoints, so their
			// lists stay empty until it is filled again.
			switch (selInfoIndex) {
			case 1:
				StaticsVariables.mapPoints.clear();
				break;
			case 2:
				StaticsVariables.mapPoints.clear();
				break;
			default:
				break;
			}

		}
	}

	public void setFinger选择战报(byte nextFinger选择战报) {
		if (finger选择战报 != nextFinger选择战报) {
			finger选择战报 = nextFinger选择战报;
		}
	}

	/**
	 * 列表回到边界
	 */
	public void moveToSide选择战报() {
		// A positive offset, meaning the list was pulled down past its top, snaps back to 0.
		if (y选择战报 >= 0) {
			y选择战报 = 0;
		}
		// A list that fits on one page never scrolls.
		if (maxListNum <= perPageListNum) {
			y选择战报 = 0;
		} else {
			// Lower bound, e.g. 10 rows with 4 per page gives -(10 - 4) * 90 = -540.
			if (y选择战报 <= -(maxListNum - perPageListNum) * perY间隔) {
				y选择战报 = -(maxListNum - perPageListNum) * perY间隔;
			}
		}
	}

	/**
	 * Texture pixel origin set in initImage and subtracted from minimap screen positions in
	 * drawMiddleMap.
	 */
	public static float leftTopMiddleMapX, leftTopMiddleMapY;
	/**
	 * Created lazily on the first paint and then only drawn into, so it holds grid colours across
	 * openings of the dialog.
	 */
	public static Texture middleMapTexture;

	public boolean isShow;

	/**
	 * Frames since the dialog opened or the tab changed; run() and drawMiddleMap use it modulo 3
	 * and 60 to space out rebuilds.
	 */
	public int existTime;

	/**
	 * 设置显示框
	 */
	public void setShow() {
		// Opening resets marker, scroll and selection, switches to the map-log tab and queues a
		// map-log request that carries the session id.
		isShow = true;

		isLastZhen = false;

		existTime = 0;
		y选择战报 = 0;
		speedY_自动选择战报 = 0;
		pressY2_选择战报 = y选择战报;
		sel选择战报Index = -1;
		setInfoIndex(SELINFOINDEX_争霸战报);
		// The reply type S_GetMapLogs matches the s_getMapLogs field; draw争霸战报 paints nothing
		// until that field is non-null.
		ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetMapLogs, 10160039,
				new Object[] { StaticsVariables.sessionView.getSessionId() }, null);
		MessageManager.putClientMessage(cm);
	}

	/**
	 * Far negative so that run()'s increments never reach the hide threshold until setNotShow sets
	 * it to 0.
	 */
	public int timeNotShow = -99999999;

	/**
	 * 设置隐藏框 3帧后执行
	 */
	public void setNotShow() {

		// The counter restarts at 0 and run() adds 1 per frame, so the dialog hides on the third
		// run() call after this.
		timeNotShow = 0;

	}

	/**
	 * Area index recorded on press, compared on release and reset to -1 afterward; -1 means no
	 * press.
	 */
	public int pressMenu = -1;

	/**
	 * 获取按下点的key值
	 */
	public int getPressKey(float x, float y) {
		// Turns a screen point in the minimap into a grid key, which releasedHUD compares with map
		// point keys.
		int pressKey = Sta_Hegemony.setMiddleKey(x, y, curArea);
		return pressKey;
	}

	/**
	 * Does nothing while hidden, so lists, scrolling and the hide countdown all freeze.
	 */
	public void run() {
		if (isShow) {
			existTime++;

			// Counts toward the close delay started by setNotShow; while it is still far negative
			// it has no effect.
			timeNotShow++;

			// Hiding also sets isCanPressNeiping on the world battle map, and the counter goes
			// back to its far negative value so it cannot fire again.
			if (timeNotShow >= 3) {
				timeNotShow = -99999999;
				isShow = false;
				InterstellarCover.worldBattle_Map.isCanPressNeiping = true;
			}
			// Plays action 24 once; the rotation turns 6 degrees per AllTime tick, e.g. AllTime 70
			// gives -420 % 360 = -60.
			if (selAnim != null && !isLastZhen) {
				selAnim.setRotate(-StaticsVariables.AllTime * 6 % 360);
				selAnim.playAction(24, 1);
				if (selAnim.isEnd) {
					isLastZhen = true;
				}
			}
			// Rebuilds on frames where existTime % 3 == 1, so it first runs on the frame after the
			// tab opens.
			if (selInfoIndex == SELINFOINDEX_星球信息 && existTime % 3 == 1) {
				starMapPoints.clear();
				for (int i = 0; i < StaticsVariables.mapPoints.size(); i++) {
					MapPoint mp = StaticsVariables.mapPoints.get(i);
					switch (mp.mapPointType) {
					case 0:
						starMapPoints.add(mp);
						break;
					default:
						break;
					}
				}
				// Type 0 points come first, then type 10 points with a planet entry ordered from
				// level 5 down to level 1; type 10 points at other levels are left out.
				for (int m = 5; m >= 1; m--) {
					for (int i = 0; i < StaticsVariables.mapPoints.size(); i++) {
						MapPoint mp = StaticsVariables.mapPoints.get(i);
						if (WorldBattle_Plant_Def.plantInfos.containsKey(mp.key))
							switch (mp.mapPointType) {
							case 10:
								WorldBattle_Plant_Def.ZBPlantBean zbBean = WorldBattle_Plant_Def.plantInfos.get(mp.key);
								if (zbBean.PlantLv == m) {
									starMapPoints.add(mp);
								}
								break;
							default:
								break;
							}
					}
				}
				maxListNum = starMapPoints.size();
			}
			// The friendly list rebuilds on frames where existTime % 3 == 2, one frame after the
			// planet slot, and keeps only type 11 points on grids held by the player's own legion.
			if (selInfoIndex == SELINFOINDEX_友军信息 && existTime % 3 == 2) {
				friendlyMapPoints.clear();
				for (int i = 0; i < StaticsVariables.mapPoints.size(); i++) {
					MapPoint mp = StaticsVariables.mapPoints.get(i);
					// Points whose key has no grid in allHGrids are skipped.
					if (Sta_Hegemony.isGridExist(mp.key, UI_WorldBattle_Map.allHGrids)) {
						HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(mp.key);
						if (hg.is有人驻守() && hg.getMapCell() != null
								&& hg.getMapCell().guildId == StaticsVariables.mylegion.id) {
							switch (mp.mapPointType) {
							case 11:
								friendlyMapPoints.add(mp);
								break;
							default:
								break;
							}
						}
					}
				}
				// Bubble sort that puts the highest curAllTeamCombat first, e.g. combats 300, 900,
				// 500 become 900, 500, 300.
				for (int i = 0; i < friendlyMapPoints.size() - 1; i++) {
					for (int j = 0; j < friendlyMapPoints.size() - 1 - i; j++) {
						MapPoint mp0 = friendlyMapPoints.get(j);
						MapPoint mp1 = friendlyMapPoints.get(j + 1);
						HegemonyGrid hg0 = UI_WorldBattle_Map.allHGrids.get(mp0.key);
						HegemonyGrid hg1 = UI_WorldBattle_Map.allHGrids.get(mp1.key);
						// A pair where either grid has no cell data is never swapped, so those
						// rows keep their relative place.
						if (hg0 != null && hg0.getMapCell() != null && hg0.getMapCell().data != null && hg1 != null
								&& hg1.getMapCell() != null && hg1.getMapCell().data != null)
							if (hg0.getMapCell().data.curAllTeamCombat < hg1.getMapCell().data.curAllTeamCombat) {
								Collections.swap(friendlyMapPoints, j, j + 1);
							}
					}
				}
				maxListNum = friendlyMapPoints.size();
			}
			run选择战报();
		}
	}

	/**
	 * Each frame, applies the coasting speed in the two auto states; the pressed and dragging
	 * states change nothing here because moveHUD moves the list directly.
	 */
	public void run选择战报() {
		switch (finger选择战报) {
		case FINGER选择战报按下列表:

			break;
		// Upward coasting starts with a negative speed, e.g. -9 rises by 0.9 per frame and reaches
		// 0 after 10 frames, when the state returns to idle.
		case FINGER选择战报自动向上滑动:
			speedY_自动选择战报 += 0.9f;
			if (speedY_自动选择战报 >= 0) {
				speedY_自动选择战报 = 0;
				setFinger选择战报(FINGER选择战报无);
			}
			y选择战报 += speedY_自动选择战报;
			moveToSide选择战报();
			pressY2_选择战报 = y选择战报;
			break;
		// Mirror of the upward case: a positive speed falls by 0.9 per frame until it reaches 0,
		// and the offset is clamped each step.
		case FINGER选择战报自动向下滑动:
			speedY_自动选择战报 -= 0.9f;
			if (speedY_自动选择战报 <= 0) {
				speedY_自动选择战报 = 0;
				setFinger选择战报(FINGER选择战报无);
			}
			y选择战报 += speedY_自动选择战报;
			moveToSide选择战报();
			pressY2_选择战报 = y选择战报;
			break;
		case FINGER选择战报滑动列表:

			break;
		default:
			break;
		}
	}

	/**
	 * Paint order is frame, tabs, minimap, then the active list, so the list is drawn on top.
	 */
	public void paintHUD(Graphics g) {
		if (isShow) {

			// Nine-patch corners are a third of the source frame's width and height; the body is
			// stretched to 1184 by 620 around (640, 347).
			int widthCornerLR = curImg.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
			int heightCornerTB = curImg.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
			float barWidth = 1184;
			float barHeight = 620;
			curImg.getAction(19).getFrameId(0).paintNinePatch(g, 640, 347, barWidth, barHeight, widthCornerLR,
					heightCornerTB);

			curImg.getAction(14).getFrameId(4).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, true, 1, 1);

			// One tab per localized battle option, drawn over areas 4 upward; the selected tab
			// uses frame 1.
			for (int i = 0; i < StaticsVariables.curLan.battleOption.length; i++) {
				curImg.getAction(5).getFrameId(selInfoIndex == i ? 1 : 0).paintFrame(g, curArea[i + 4].centerX(),
						curArea[i + 4].centerY() + 10, 0, true, 0.94f, 0.94f);
				AllUI.font.drawString(g, StaticsVariables.curLan.battleOption[i], curArea[i + 4].centerX(),
						curArea[i + 4].centerY() + 10, 3, 0xff03cbea, 0xff00ffff, 22);
			}

			// The minimap is drawn for every tab; its colours and points depend on selInfoIndex.
			drawMiddleMap(g);

			switch (selInfoIndex) {
			case SELINFOINDEX_争霸战报:
				draw争霸战报(g);
				break;
			case SELINFOINDEX_星球信息:
				draw星球信息(g);
				break;
			case SELINFOINDEX_友军信息:
				draw友军信息(g);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Row i is centred at curArea[2].y + 45 + i * 90 + y选择战报; the clip keeps rows scrolled outside
	 * area 2 from showing.
	 */
	private void draw星球信息(Graphics g) {

		int widthCornerLR = curImg.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImg.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curArea[2].getWidth();
		float barHeight = curArea[2].getHeight();
		curImg.getAction(19).getFrameId(0).paintNinePatch(g, curArea[2].centerX(), curArea[2].centerY(), barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		// Clip set to the list area here and cleared by g.resetClip() after the loop.
		StaticsVariables.clipF(g, curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight());

		for (int i = 0; i < starMapPoints.size(); i++) {
			MapPoint mp = starMapPoints.get(i);

			int widthCornerLR0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntWidth() / 3;
			int heightCornerTB0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntHeight() / 3;
			float barWidth0 = curArea[2].getWidth() - 4;
			float barHeight0 = 86;
			// Every row gets the plain background; the selected row also gets frame 1 of action 22
			// over it.
			curImg.getAction(22).getFrameId(0).paintNinePatch(g, curArea[2].centerX(),
					curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth0, barHeight0, widthCornerLR0,
					heightCornerTB0);
			if (sel选择战报Index == i) {
				int widthCornerLR1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntWidth() / 3;
				int heightCornerTB1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntHeight() / 3;
				float barWidth1 = curArea[2].getWidth() - 4;
				float barHeight1 = 86;
				curImg.getAction(22).getFrameId(1).paintNinePatch(g, curArea[2].centerX(),
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth1, barHeight1, widthCornerLR1,
						heightCornerTB1);
			}

			// The coordinate label sits 22 pixels above the row centre, and the highlight under it
			// is scaled horizontally to the text width plus 0.1.
			int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);
			int zisize = 18;
			AllUI.font.setSize(zisize);
			String co = StaticsVariables.curLan.coordinate + ":(" + mapXY[0] + "," + mapXY[1] + ")";
			float ziW = AllUI.font.getWidth(co);
			// The highlight is stretched by the text width divided by the frame width, plus 0.1.
			float scaleX = ziW / curImg.getAction(6).getFrameId(1).getRectangle().getWidth() + 0.1f;
			if (sel选择战报Index == i) {
				curImg.getAction(6).getFrameId(0).paintFrame(g, curArea[2].x + 20 + ziW / 2,
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 0, true, scaleX, 0.7f);
			}
			AllUI.font.drawString(g, co, curArea[2].x + 20, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 6,
					0xff000000, 0xff80d3ff, zisize);

			if (Sta_Hegemony.isGridExist(mp.key, UI_WorldBattle_Map.allHGrids)) {
				HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(mp.key);

				int zisize3 = 15;
				if (StaticsVariables.isEN()) {
					zisize3 = 10;
				}

				// An empty planet with building 0 shows both yields as 10 * (legion level + 5) *
				// plantGainsFactor, e.g. level 3 and factor 1.5 give +120 per hour.
				if (hg.getMapCell() != null && hg.getMapCell().buildData != null
						&& hg.getMapCell().buildData.buildId == 0 && mp.mapPointType == 0) { // 空星球则描画建设中信息
					String name = WorldBattle_Building_Def.getName(0);
					AllUI.font.drawString(g, name, curArea[2].x + 15,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, 15);

					curImg.getAction(17).getFrameId(0).paintFrame(g, curArea[2].x + 20 + 110,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 0, true, 0.5f, 0.5f);
					// The same value is drawn next to both icons of action 17.
					AllUI.font.drawString(g,
							"+" + (int) (10 * (StaticsVariables.mylegion.lv + 5)
									* StaticsVariables.sessionView.plantGainsFactor) + "/"
									+ StaticsVariables.curLan.hourShort,
							curArea[2].x + 20 + 110 + 10, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6,
							0xFFFFFFFF, 15);
					curImg.getAction(17).getFrameId(1).paintFrame(g, curArea[2].x + 20 + 210,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 0, true, 0.5f, 0.5f);
					AllUI.font.drawString(g,
							"+" + (int) (10 * (StaticsVariables.mylegion.lv + 5)
									* StaticsVariables.sessionView.plantGainsFactor) + "/"
									+ StaticsVariables.curLan.hourShort,
							curArea[2].x + 20 + 210 + 10, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6,
							0xFFFFFFFF, 15);

					// Bar fill is curHp over the building's BuildHP, capped at 1, e.g. 300 / 1200
					// = 0.25 scales the fill to 1.9 * 0.25 = 0.475.
					float bili = 1f * hg.getMapCell().buildData.curHp
							/ WorldBattle_Building_Def.datas[hg.getMapCell().buildData.buildId].BuildHP;
					if (bili >= 1) {
						bili = 1;
					}

					AllUI.font.drawString(g, StaticsVariables.curLan.buildingProp[4] + " : ", curArea[2].x + 15,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6, 0xFFFFFFFF, 15);
					curImg.getAction(11).getFrameId(0).paintFrame(g, curArea[2].x + 15 + 60,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1.9f, 1);
					curImg.getAction(11).getFrameId(1).paintFrame(g, curArea[2].x + 15 + 60,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1.9f * bili, 1);

					// A garrisoned grid owned by another legion shows one status, and one owned by
					// the player's legion shows another; an empty grid shows none.
					if (hg.is有人驻守() && hg.getMapCell().guildId != StaticsVariables.mylegion.id) {
						AllUI.font.drawString(g, StaticsVariables.curLan.beigongzhanzhong + "...", curArea[2].x + 15 + 380,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, zisize3);
					} else if (hg.is有人驻守() && hg.getMapCell().guildId == StaticsVariables.mylegion.id) {
						AllUI.font.drawString(g, StaticsVariables.curLan.zhushousheshizhong + "...", curArea[2].x + 15 + 380,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, zisize3);
					}

				} else if (hg.getMapCell() != null && WorldBattle_Plant_Def.getPlantInfo(mp.key) != null) {

					// 第一行显示 xxLv.xx 星球
					AllUI.font.drawString(g,
							"Lv" + WorldBattle_Plant_Def.getPlantInfo(mp.key).PlantLv + StaticsVariables.curLan.planet,
							curArea[2].x + 15, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, 15);

					curImg.getAction(17).getFrameId(0).paintFrame(g, curArea[2].x + 20 + 110,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 0, true, 0.5f, 0.5f);
					AllUI.font.drawString(g,
							"+" + (int) (WorldBattle_Plant_Def.getPlantInfo(mp.key).Metal * 10
									* StaticsVariables.sessionView.plantGainsFactor) + "/"
									+ StaticsVariables.curLan.hourShort,
							curArea[2].x + 20 + 110 + 10, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6,
							0xFFFFFFFF, 15);
					curImg.getAction(17).getFrameId(1).paintFrame(g, curArea[2].x + 20 + 210,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 0, true, 0.5f, 0.5f);
					AllUI.font.drawString(g,
							"+" + (int) (WorldBattle_Plant_Def.getPlantInfo(mp.key).Energy * 10
									* StaticsVariables.sessionView.plantGainsFactor) + "/"
									+ StaticsVariables.curLan.hourShort,
							curArea[2].x + 20 + 210 + 10, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6,
							0xFFFFFFFF, 15);

					// Without plantData the bar is full, since the current value defaults to the
					// maximum PlantHP.
					int curBlood = WorldBattle_Plant_Def.getPlantInfo(mp.key).PlantHP;
					int maxBlood = WorldBattle_Plant_Def.getPlantInfo(mp.key).PlantHP;
					if (hg.getMapCell().plantData != null) {
						curBlood = hg.getMapCell().plantData.ownerHP;
					}
					// The fill ratio is capped at 1 but has no lower bound.
					float bili = 1f * curBlood / maxBlood;
					if (bili >= 1) {
						bili = 1;
					}
					// 第二行显示 完成度 : [血量条](居左)
					AllUI.font.drawString(g, StaticsVariables.curLan.plantProp[4] + " : ", curArea[2].x + 15,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6, 0xFFFFFFFF, 15);
					curImg.getAction(11).getFrameId(0).paintFrame(g, curArea[2].x + 15 + 60,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1.9f, 1);
					curImg.getAction(11).getFrameId(1).paintFrame(g, curArea[2].x + 15 + 60,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1.9f * bili, 1);

					if (hg.is有人驻守() && hg.getMapCell().guildId != StaticsVariables.mylegion.id) {
						AllUI.font.drawString(g, StaticsVariables.curLan.beigongzhanzhong + "...", curArea[2].x + 15 + 380,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, zisize3);
					} else if (hg.is有人驻守() && hg.getMapCell().guildId == StaticsVariables.mylegion.id) {
						AllUI.font.drawString(g, StaticsVariables.curLan.zhushouxingqiuzhong + "...", curArea[2].x + 15 + 380,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, zisize3);
					}
				}

				// 显示剩余时长
				if (hg.remainTime[0] > 0 || hg.remainTime[1] > 0 || hg.remainTime[2] > 0) {
					// Only hours and minutes are printed, but the check also shows the line when
					// only remainTime[2] is positive.
					AllUI.font.drawString(g, hg.remainTime[0] + "h:" + hg.remainTime[1] + "min", curArea[2].x + 15 + 380,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6, 0xFFFFFFFF, zisize3);
				}

			}

		}
		// Drops the list clip so later HUD drawing is not cut to area 2.
		g.resetClip();

	}

	/**
	 * Same row layout as draw星球信息, but only rows for own-legion type 11 points that have cell data
	 * get text.
	 */
	private void draw友军信息(Graphics g) {

		int widthCornerLR = curImg.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImg.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curArea[2].getWidth();
		float barHeight = curArea[2].getHeight();
		curImg.getAction(19).getFrameId(0).paintNinePatch(g, curArea[2].centerX(), curArea[2].centerY(), barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		StaticsVariables.clipF(g, curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight());

		// friendlyMapPoints is already sorted by team combat in run(), so rows appear strongest
		// first.
		for (int i = 0; i < friendlyMapPoints.size(); i++) {
			MapPoint mp = friendlyMapPoints.get(i);

			int widthCornerLR0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntWidth() / 3;
			int heightCornerTB0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntHeight() / 3;
			float barWidth0 = curArea[2].getWidth() - 4;
			float barHeight0 = 86;
			curImg.getAction(22).getFrameId(0).paintNinePatch(g, curArea[2].centerX(),
					curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth0, barHeight0, widthCornerLR0,
					heightCornerTB0);

			if (sel选择战报Index == i) {
				int widthCornerLR1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntWidth() / 3;
				int heightCornerTB1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntHeight() / 3;
				float barWidth1 = curArea[2].getWidth() - 4;
				float barHeight1 = 86;
				curImg.getAction(22).getFrameId(1).paintNinePatch(g, curArea[2].centerX(),
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth1, barHeight1, widthCornerLR1,
						heightCornerTB1);
			}

			int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);
			int zisize = 18;
			AllUI.font.setSize(zisize);
			String co = StaticsVariables.curLan.coordinate + ":(" + mapXY[0] + "," + mapXY[1] + ")";
			float ziW = AllUI.font.getWidth(co);
			float scaleX = ziW / curImg.getAction(6).getFrameId(0).getRectangle().getWidth() + 0.1f;
			if (sel选择战报Index == i) {
				curImg.getAction(6).getFrameId(0).paintFrame(g, curArea[2].x + 20 + ziW / 2,
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 0, true, scaleX, 0.7f);
			}

			AllUI.font.drawString(g, co, curArea[2].x + 20, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 6,
					0xff000000, 0xff80d3ff, zisize);

			if (Sta_Hegemony.isGridExist(mp.key, UI_WorldBattle_Map.allHGrids)) {
				HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(mp.key);
				if (hg.getMapCell() != null && mp.mapPointType == 11 && hg.is有人驻守()
						&& hg.getMapCell().guildId == StaticsVariables.mylegion.id) {
					if (hg.getMapCell().data != null) { // 自己部队名称 及战斗力
						AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[2] + " : " + hg.getMapCell().data.curPlayerNick,
								curArea[2].x + 20, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF,
								15);
						AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[3] + " : " + hg.getMapCell().data.curAllTeamCombat,
								curArea[2].x + 20 + 180, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF,
								15);

						// Counts every ship and those whose health ratio, stored scaled by
						// 1000000000, is at least minWBChallengeBili, shown as ready / total.
						int maxShipNum = 0;
						int BattleShipNum = 0;
						for (int j = 0; j < hg.getMapCell().data.cellShips.size(); j++) {
							CellShip cellship = hg.getMapCell().data.cellShips.get(j);
							maxShipNum++;
							// E.g. curHpBili 600000000 gives 0.6, which is counted if
							// minWBChallengeBili is 0.5.
							if (1f * cellship.curHpBili / 1000000000 >= StaticsVariables.minWBChallengeBili) {
								BattleShipNum++;
							}
						}

						AllUI.font.drawString(g, StaticsVariables.curLan.shipNum + " : " + BattleShipNum + " / " + maxShipNum,
								curArea[2].x + 20, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6,
								0xFFFFFFFF, 15);

						// 第二行显示 完成度 : [血量条](居左)
						float bili = 1f * hg.getMapCell().data.totalBloodBili / 100;
						// Values below 1000 are read as a percentage, e.g. 85 gives 0.85; values
						// of 1000 or more use the 1000000000 scale, e.g. 500000000 gives 0.5.
						if (hg.getMapCell().data.totalBloodBili >= 1000) {
							bili = 1f * hg.getMapCell().data.totalBloodBili / 1000000000;
						}
						AllUI.font.drawString(g, StaticsVariables.curLan.teamProp[4] + " : ", curArea[2].x + 20 + 180,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6, 0xFFFFFFFF, 15);
						curImg.getAction(11).getFrameId(0).paintFrame(g, curArea[2].x + 20 + 220 + 10,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1, 1);
						curImg.getAction(11).getFrameId(1).paintFrame(g, curArea[2].x + 20 + 220 + 10,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 0, true, 1 * bili, 1);

						// The first matching case sets the status: planet held by another legion,
						// own planet, building of another legion, own unfinished building, own
						// finished building; with none it stays empty.
						String status = "";
						if (hg.getMapCell().plantData != null
								&& hg.getMapCell().plantData.ownerGuildId != StaticsVariables.mylegion.id) {
							status = StaticsVariables.curLan.gongzhanxingqiuzhong + "...";
						} else if (hg.getMapCell().plantData != null
								&& hg.getMapCell().plantData.ownerGuildId == StaticsVariables.mylegion.id) {
							status = StaticsVariables.curLan.zhushouxingqiuzhong + "...";
						} else if (hg.getMapCell().buildData != null
								&& hg.getMapCell().buildData.guildId != StaticsVariables.mylegion.id) {
							status = StaticsVariables.curLan.gongzhansheshizhong + "...";
						} else if (hg.getMapCell().buildData != null
								&& hg.getMapCell().buildData.guildId == StaticsVariables.mylegion.id
								&& !hg.getMapCell().buildData.finished) {
							status = StaticsVariables.curLan.jianzaosheshizhong + "...";
						} else if (hg.getMapCell().buildData != null
								&& hg.getMapCell().buildData.guildId == StaticsVariables.mylegion.id
								&& hg.getMapCell().buildData.finished) {
							status = StaticsVariables.curLan.zhushousheshizhong + "...";
						}

						int zisize3 = 15;
						if (StaticsVariables.isEN()) {
							zisize3 = 10;
						}

						AllUI.font.drawString(g, status, curArea[2].x + 15 + 390,
								curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5, 6, 0xFFFFFFFF, zisize3);

						// Countdown in hours and minutes under the status, drawn when any part of
						// remainTime is positive.
						if (hg.remainTime[0] > 0 || hg.remainTime[1] > 0 || hg.remainTime[2] > 0) {
							AllUI.font.drawString(g, hg.remainTime[0] + "h:" + hg.remainTime[1] + "min",
									curArea[2].x + 15 + 390,
									curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 + 5 + 20, 6, 0xFFFFFFFF, zisize3);
						}
					}

				}
			}

		}
		g.resetClip();

	}

	/**
	 * Draws the minimap panel: the coloured grid texture, a light mask, the points for the active
	 * tab and the selection marker.
	 */
	private void drawMiddleMap(Graphics g) {

		int widthCornerLR = curImg.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImg.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curArea[3].getWidth();
		float barHeight = curArea[3].getHeight();
		curImg.getAction(19).getFrameId(0).paintNinePatch(g, curArea[3].centerX(), curArea[3].centerY(), barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		// 609 by 609 RGBA texture made once and kept in a static field across dialogs.
		if (middleMapTexture == null) {

			middleMapTexture = new Texture(609, 609, Pixmap.Format.RGBA8888);

		}

		// Recolours only on frames where existTime % 60 == 2, so after a tab change it fills in on
		// frame 2 and then every 60 frames.
		if (existTime % 60 == 2) {
			Iterator<Map.Entry<Integer, HegemonyGrid>> iter = UI_WorldBattle_Map.allHGrids.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, HegemonyGrid> entry = iter.next();
				HegemonyGrid hg = entry.getValue();
				switch (selInfoIndex) {
				case SELINFOINDEX_争霸战报:
					hg.drawMiddleMapcolor();
					break;
				case SELINFOINDEX_星球信息:
					hg.drawMiddleMapcolor2();
					break;
				case SELINFOINDEX_友军信息:
					hg.drawMiddleMapcolor3();
					break;
				default:
					break;
				}
				// Only grids that flagged a colour change are blitted; clearing the flag stops the
				// same pixmap being drawn again next refresh.
				if (hg.middleMapColor != null && hg.isMiddleMapColorChange) {
					float[] middleMapXY = Sta_Hegemony.setMiddleMapXY(hg.getMapCell().getX(), hg.getMapCell().getY(),
							curArea);
					// Screen position minus the texture origin gives the pixel offset inside the
					// texture.
					float pixmapMiddleMapX = middleMapXY[0] - leftTopMiddleMapX;
					float pixmapMiddleMapY = middleMapXY[1] - leftTopMiddleMapY;
					middleMapTexture.draw(hg.middleMapColor, (int) pixmapMiddleMapX, (int) pixmapMiddleMapY);
					hg.isMiddleMapColorChange = false;
				}
			}
		}

		float x = curArea[3].centerX();
		float y = curArea[3].centerY();
		// Drawn unscaled and unrotated with its centre on area 3's centre.
		g.draw(middleMapTexture, x - middleMapTexture.getWidth() * 0.5f, y - middleMapTexture.getHeight() * 0.5f,
				middleMapTexture.getWidth() * 0.5f, middleMapTexture.getHeight() * 0.5f, middleMapTexture.getWidth(),
				middleMapTexture.getHeight(), 1, 1, 0, 0, 0, middleMapTexture.getWidth(), middleMapTexture.getHeight(),
				false, false);

		// Adds a 0.15 mask over the whole minimap area.
		AllUI.drawMengban(g, curArea[3].x, curArea[3].y, curArea[3].width, curArea[3].height, 0.15f);// 加遮罩

		// Point types shown per tab: 0, 4 and 5 for logs, 0 and 10 for planets, 11 for friendly
		// points.
		for (int i = 0; i < StaticsVariables.mapPoints.size(); i++) {
			MapPoint mp = StaticsVariables.mapPoints.get(i);

			switch (selInfoIndex) {
			case SELINFOINDEX_争霸战报:
				switch (mp.mapPointType) {
				case 0:
				case 4:
				case 5:
					mp.drawMiddleMapPoint(g);
					break;

				default:
					break;
				}
				break;
			case SELINFOINDEX_星球信息:
				switch (mp.mapPointType) {
				case 0:
				case 10:
					mp.drawMiddleMapPoint(g);
					break;

				default:
					break;
				}
				break;
			case SELINFOINDEX_友军信息:
				switch (mp.mapPointType) {
				case 11:
					mp.drawMiddleMapPoint(g);
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}
		}

		// The marker goes on the selected row's location; every branch checks the index range
		// because the lists can shrink between selection and paint.
		if (selAnim != null) {
			switch (selInfoIndex) {
			case SELINFOINDEX_争霸战报:
				if (s_getMapLogs != null && sel选择战报Index >= 0 && sel选择战报Index < s_getMapLogs.mapLogs.size()) {
					float[] middleMapXY = Sta_Hegemony.setMiddleMapXY(s_getMapLogs.mapLogs.get(sel选择战报Index).x,
							s_getMapLogs.mapLogs.get(sel选择战报Index).y, curArea);

					if (!isLastZhen) {
						selAnim.paint(g, middleMapXY[0] - 1, middleMapXY[1] - 1);
					} else {
						// After the one-shot animation ends, frame 23 of action 24 keeps spinning
						// with the same angle formula used in run().
						selAnim.getAction(24).getFrameId(23).paintFrame(g, middleMapXY[0] - 1, middleMapXY[1] - 1,
								-StaticsVariables.AllTime * 6 % 360, true, 1, 1);
					}
				}

				break;
			case SELINFOINDEX_星球信息:
				if (sel选择战报Index >= 0 && sel选择战报Index < starMapPoints.size()) {
					MapPoint mp = starMapPoints.get(sel选择战报Index);
					int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);

					float[] middleMapXY = Sta_Hegemony.setMiddleMapXY(mapXY[0], mapXY[1], curArea);
					if (!isLastZhen) {
						selAnim.paint(g, middleMapXY[0] - 1, middleMapXY[1] - 1);
					} else {
						selAnim.getAction(24).getFrameId(23).paintFrame(g, middleMapXY[0] - 1, middleMapXY[1] - 1,
								-StaticsVariables.AllTime * 6 % 360, true, 1, 1);
					}
				}
				break;
			case SELINFOINDEX_友军信息:
				if (sel选择战报Index >= 0 && sel选择战报Index < friendlyMapPoints.size()) {
					MapPoint mp = friendlyMapPoints.get(sel选择战报Index);
					int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);

					float[] middleMapXY = Sta_Hegemony.setMiddleMapXY(mapXY[0], mapXY[1], curArea);
					if (!isLastZhen) {
						selAnim.paint(g, middleMapXY[0] - 1, middleMapXY[1] - 1);
					} else {
						selAnim.getAction(24).getFrameId(23).paintFrame(g, middleMapXY[0] - 1, middleMapXY[1] - 1,
								-StaticsVariables.AllTime * 6 % 360, true, 1, 1);
					}
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Draws one row per map log with its coordinates, time and wrapped text; nothing appears until
	 * s_getMapLogs arrives.
	 */
	private void draw争霸战报(Graphics g) {
		int widthCornerLR = curImg.getAction(19).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImg.getAction(19).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = curArea[2].getWidth();
		float barHeight = curArea[2].getHeight();
		curImg.getAction(19).getFrameId(0).paintNinePatch(g, curArea[2].centerX(), curArea[2].centerY(), barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		StaticsVariables.clipF(g, curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight());

		if (s_getMapLogs != null) {
			// This tab's row count is taken here during painting, not in run().
			maxListNum = s_getMapLogs.mapLogs.size();
			for (int i = 0; i < s_getMapLogs.mapLogs.size(); i++) {
				Maplog log = s_getMapLogs.mapLogs.get(i);
				int widthCornerLR0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntWidth() / 3;
				int heightCornerTB0 = curImg.getAction(22).getFrameId(0).getRectangle().getIntHeight() / 3;
				float barWidth0 = curArea[2].getWidth() - 4;
				float barHeight0 = 86;
				curImg.getAction(22).getFrameId(0).paintNinePatch(g, curArea[2].centerX(),
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth0, barHeight0, widthCornerLR0,
						heightCornerTB0);

				if (sel选择战报Index == i) {
					int widthCornerLR1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntWidth() / 3;
					int heightCornerTB1 = curImg.getAction(22).getFrameId(1).getRectangle().getIntHeight() / 3;
					float barWidth1 = curArea[2].getWidth() - 4;
					float barHeight1 = 86;
					curImg.getAction(22).getFrameId(1).paintNinePatch(g, curArea[2].centerX(),
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报, barWidth1, barHeight1, widthCornerLR1,
							heightCornerTB1);
				}

				int zisize = 18;
				AllUI.font.setSize(zisize);
				String co = StaticsVariables.curLan.coordinate + ":(" + log.x + "," + log.y + ")";
				float ziW = AllUI.font.getWidth(co);
				float scaleX = ziW / curImg.getAction(6).getFrameId(0).getRectangle().getWidth() + 0.1f;
				if (sel选择战报Index == i) {
					curImg.getAction(6).getFrameId(0).paintFrame(g, curArea[2].x + 20 + ziW / 2,
							curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 0, true, scaleX, 0.7f);
				}

				AllUI.font.drawString(g, co, curArea[2].x + 20, curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22,
						6, 0xff000000, 0xff80d3ff, 18);
				// Time is right-aligned 20 pixels inside the list's right edge.
				AllUI.font.drawString(g, GameMath.getTime(log.time), curArea[2].right() - 20,
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22, 10, 0xff878787, 18);

				int size = 17;
				AllUI.font.setSize(size);
				// The log text wraps to the list width minus 40, starting 10 pixels above the row
				// centre.
				AllUI.font.drawBorderedStringMulti(g, log.getContextText(), curArea[2].x + 10,
						curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 2 - 8, 64, 0xff000000, 0xffffffff,
						curArea[2].getWidth() - 40);
			}
		}

		g.resetClip();
	}

	/**
	 * Only a press in list area 2 starts a finger state; other areas are just recorded in
	 * pressMenu for the release check.
	 */
	public void pressHUD(float x, float y, int pointer) {
		// Area under the press, or a value not matching a case when none is hit.
		pressMenu = AllUI.getPointNum(curArea, x, y, (byte) 1);

		switch (pressMenu) {
		case 2: // 列表区域
			switch (finger选择战报) {
			// Idle: record where and when the press began, for the drag threshold and fling speed.
			case FINGER选择战报无:
				setFinger选择战报(FINGER选择战报按下列表);
				pressY_选择战报 = y;
				lastPressTime选择战报 = GameMath.nowTimeMillis();
				lastPressY选择战报 = y;
				break;
			// A press while coasting stops the list at once and takes the current offset as the
			// drag base.
			case FINGER选择战报自动向下滑动:
			case FINGER选择战报自动向上滑动:
				setFinger选择战报(FINGER选择战报按下列表);
				speedY_自动选择战报 = 0;
				pressY2_选择战报 = y选择战报;
				pressY_选择战报 = y;
				lastPressTime选择战报 = GameMath.nowTimeMillis();
				lastPressY选择战报 = y;
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * A button acts only when the release lands in the same area as the press; the finger state is
	 * then resolved whatever was hit.
	 */
	public void releasedHUD(float x, float y, int pointer) {
		int point = AllUI.getPointNum(curArea, x, y, (byte) 2);
		// Pressing on one area and releasing on another does nothing here.
		if (point == pressMenu) {
			switch (point) {
			case 0: // 关闭
				setNotShow();
				break;
			case 3: // 中间地图
				switch (selInfoIndex) {
				case SELINFOINDEX_星球信息:
					// Picks the planet point nearest the tapped minimap key within distance 4;
					// with equal distances the later index wins because of <=.
					int pressKey = getPressKey(x, y);
					int minDis = 99999;
					int starMapPointsIndex = -1;
					for (int i = 0; i < starMapPoints.size(); i++) {
						MapPoint mp = starMapPoints.get(i);
						if (mp.mapPointType == 0 || mp.mapPointType == 10) {
							int dis = Sta_Hegemony.getDisKey(mp.key, pressKey);
							if (dis <= 4) {
								// Because of <=, a later point at the same distance replaces an
								// earlier one.
								if (dis <= minDis) {
									minDis = dis;
									starMapPointsIndex = i;
								}
							}
						}
					}
					if (starMapPointsIndex >= 0) {
						isLastZhen = false;
						sel选择战报Index = starMapPointsIndex;
						selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
						// When the selected row's coordinate strip does not meet the list area,
						// the list jumps to bring it in.
						if (!GameMath.hit2(curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight(),
								curArea[2].x,
								curArea[2].y + perY间隔 * 0.5f + starMapPointsIndex * perY间隔 + y选择战报 - 22,
								curArea[2].getWidth(), perY间隔 * 0.5f)) {
							// Simplifies to 45 - index * 90, then clamped, e.g. index 6 gives -495
							// and index 0 gives 45, which snaps to 0.
							y选择战报 = (curArea[2].y + perY间隔 - curArea[2].y - perY间隔 * 0.5f) - starMapPointsIndex * perY间隔;
							speedY_自动选择战报 = 0;
							pressY2_选择战报 = y选择战报;
							moveToSide选择战报();
						}
					}
					break;
				case SELINFOINDEX_友军信息:
					int pressKey2 = getPressKey(x, y);
					int minDis2 = 99999;
					int friendlyMapPointsIndex = -1;
					for (int i = 0; i < friendlyMapPoints.size(); i++) {
						MapPoint mp = friendlyMapPoints.get(i);
						if (mp.mapPointType == 11) {
							int dis = Sta_Hegemony.getDisKey(mp.key, pressKey2);
							if (dis <= 4) {
								if (dis <= minDis2) {
									minDis2 = dis;
									friendlyMapPointsIndex = i;
								}
							}
						}
					}
					if (friendlyMapPointsIndex >= 0) {
						isLastZhen = false;
						sel选择战报Index = friendlyMapPointsIndex;
						selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
						if (!GameMath.hit2(curArea[2].x, curArea[2].y, curArea[2].getWidth(), curArea[2].getHeight(),
								curArea[2].x,
								curArea[2].y + perY间隔 * 0.5f + friendlyMapPointsIndex * perY间隔 + y选择战报 - 22,
								curArea[2].getWidth(), perY间隔 * 0.5f)) {
							y选择战报 = (curArea[2].y + perY间隔 - curArea[2].y - perY间隔 * 0.5f)
									- friendlyMapPointsIndex * perY间隔;
							speedY_自动选择战报 = 0;
							pressY2_选择战报 = y选择战报;
							moveToSide选择战报();
						}
					}
					break;
				default:
					break;
				}
				break;
			case 4: // 信息页签
			case 5:
			case 6:
				// Areas 4, 5 and 6 become tabs 0, 1 and 2.
				setInfoIndex((byte) (point - 4));
				break;
			default:
				break;
			}
		}

		// Runs after the button logic so a tap can both select a row and end the press state, and
		// pressMenu is cleared afterward.
		releasedfinger选择战报(x, y, pointer);
		pressMenu = -1;
	}

	/**
	 * A plain tap selects or opens a row; a drag release either starts coasting or snaps the list
	 * to its bounds.
	 */
	private void releasedfinger选择战报(float x, float y, int pointer) {
		switch (finger选择战报) {
		case FINGER选择战报按下列表:
			// A tap on a list row counts only if the release is also inside area 2; the state
			// returns to idle in every case.
			int point = AllUI.getPointNum(curArea, x, y, (byte) 2);
			if (point == 2) { // 列表区域
				switch (selInfoIndex) {
				case SELINFOINDEX_争霸战报:
					for (int i = 0; i < maxListNum; i++) {
						float xx = curArea[2].x;
						float yy = curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - perY间隔 * 0.5f;
						float ww = curArea[2].getWidth();
						float hh = perY间隔;

						if (GameMath.bInRect(x, y, xx, yy, ww, hh)) {
							// The first tap on a row selects it; a second tap on the same row
							// opens the map only if it lands on the coordinate label box, a
							// text-width by 40 strip above the row centre.
							if (sel选择战报Index == i && s_getMapLogs != null) { // 仅同一个按钮2次点击才有效

								isLastZhen = false;
								selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);

								int zisize = 18;
								AllUI.font.setSize(zisize);
								String co = StaticsVariables.curLan.coordinate + ":("
										+ s_getMapLogs.mapLogs.get(i).x + "," + s_getMapLogs.mapLogs.get(i).y
										+ ")";
								float ziW = AllUI.font.getWidth(co);

								int key = Sta_Hegemony.XYtoKey(s_getMapLogs.mapLogs.get(i).x,
										s_getMapLogs.mapLogs.get(i).y);

								// Closes the dialog and asks the world map to jump to the log's
								// grid key.
								if (GameMath.bInRect(x, y, curArea[2].x + 20,
										curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22 - 20, ziW, 40)) { // 点击点A在原处，则打开  该地点
									setNotShow();
									InterstellarCover.worldBattle_Map.key_回到指定坐标 = key;
									InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_迅速回到指定坐标);
								}

							} else {
								// Tapping a different row moves the selection and restarts the
								// marker animation.
								isLastZhen = false;
								sel选择战报Index = i;
								selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
							}
							break;
						}
					}
					break;
				case SELINFOINDEX_星球信息:
					for (int i = 0; i < starMapPoints.size(); i++) {
						MapPoint mp = starMapPoints.get(i);
						if (mp.mapPointType == 0 || mp.mapPointType == 10) {
							float xx = curArea[2].x;
							float yy = curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - perY间隔 * 0.5f;
							float ww = curArea[2].getWidth();
							float hh = perY间隔;

							if (GameMath.bInRect(x, y, xx, yy, ww, hh)) {
								if (sel选择战报Index == i) { // 仅同一个按钮2次点击才有效

									isLastZhen = false;
									selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);

									int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);
									int zisize = 18;
									AllUI.font.setSize(zisize);
									String co = StaticsVariables.curLan.coordinate + ":(" + mapXY[0] + ","
											+ mapXY[1] + ")";
									float ziW = AllUI.font.getWidth(co);

									if (GameMath.bInRect(x, y, curArea[2].x + 20,
											curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22 - 20, ziW, 40)) { // 点击点A在原处，则打开  该地点
										setNotShow();
										InterstellarCover.worldBattle_Map.key_回到指定坐标 = mp.key;
										InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_迅速回到指定坐标);
									}

								} else {
									isLastZhen = false;
									sel选择战报Index = i;
									selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
								}
								break;
							}

						}
					}
					break;
				case SELINFOINDEX_友军信息:
					for (int i = 0; i < friendlyMapPoints.size(); i++) {
						MapPoint mp = friendlyMapPoints.get(i);
						if (mp.mapPointType == 11) {
							float xx = curArea[2].x;
							float yy = curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - perY间隔 * 0.5f;
							float ww = curArea[2].getWidth();
							float hh = perY间隔;

							if (GameMath.bInRect(x, y, xx, yy, ww, hh)) {
								if (sel选择战报Index == i) { // 仅同一个按钮2次点击才有效

									isLastZhen = false;
									selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);

									int[] mapXY = Sta_Hegemony.KeytoXY(mp.key);
									int zisize = 18;
									AllUI.font.setSize(zisize);
									String co = StaticsVariables.curLan.coordinate + ":(" + mapXY[0] + ","
											+ mapXY[1] + ")";
									float ziW = AllUI.font.getWidth(co);

									if (GameMath.bInRect(x, y, curArea[2].x + 20,
											curArea[2].y + perY间隔 * 0.5f + i * perY间隔 + y选择战报 - 22 - 20, ziW, 40)) { // 点击点A在原处，则打开  该地点
										setNotShow();
										InterstellarCover.worldBattle_Map.key_回到指定坐标 = mp.key;

										InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_迅速回到指定坐标);

									}

								} else {
									isLastZhen = false;
									sel选择战报Index = i;
									selAnim = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false);
								}
								break;
							}

						}
					}
					break;
				default:
					break;
				}

			}

			setFinger选择战报(FINGER选择战报无);
			break;
		// Fling handling for a drag release.
		case FINGER选择战报滑动列表:

			releaseTime选择战报 = GameMath.nowTimeMillis();
			releaseY选择战报 = y;

			float dis = releaseY选择战报 - lastPressY选择战报;
			int time = (int) (releaseTime选择战报 - lastPressTime选择战报);
			// Milliseconds are scaled by 30 / 1000 using integer math, e.g. 120 pixels over 400 ms
			// gives 120 / 12 = 10, then clamped to ±30.
			float speed = dis / (time * 30 / 1000);
			if (speed >= 30) {
				speed = 30;
			}
			if (speed <= -30) {
				speed = -30;
			}

			// A fling only when the last drag sample is within 20 ms of release; a positive speed
			// coasts downward and a negative one upward.
			if (releaseTime选择战报 - lastDragTime选择战报 <= 20) {
				if (speed >= 0) {
					speedY_自动选择战报 = speed;
					setFinger选择战报(FINGER选择战报自动向下滑动);
				} else if (speed < 0) {
					speedY_自动选择战报 = speed;
					setFinger选择战报(FINGER选择战报自动向上滑动);
				}
			} else {
				// A slow release just clamps the offset and goes idle.
				moveToSide选择战报();
				pressY2_选择战报 = y选择战报;
				setFinger选择战报(FINGER选择战报无);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Moves only matter while pressed or dragging on the list.
	 */
	public void moveHUD(float x, float y, int pointer) {
		switch (finger选择战报) {
		case FINGER选择战报按下列表:
			// Crossing the threshold starts a drag, and resetting the press point keeps the list
			// from jumping by the threshold distance.
			if (Math.abs(y - pressY_选择战报) >= slideDis) {
				setFinger选择战报(FINGER选择战报滑动列表);
				pressY_选择战报 = y;
			}
			break;
		case FINGER选择战报滑动列表:
			lastDragTime选择战报 = GameMath.nowTimeMillis();
			lastDragY选择战报 = y;
			// New offset is the drag distance plus the offset at drag start, e.g. dragging 40 up
			// from an offset of -90 gives -130 before clamping.
			y选择战报 = y - pressY_选择战报;
			y选择战报 += pressY2_选择战报;
			moveToSide选择战报();
			break;
		default:

			break;
		}
	}

}
