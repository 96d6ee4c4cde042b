package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Module;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.ixrerel.lan.EN;
import com.ixrerel.lan.Lan;
import com.ixrerel.role.Effect;
import com.ixrerel.role.plane.Plane_Battle;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The packaged sprite files against the indexes and places their screens and tables use. */
public class SpriteIndexesTest {
	private static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		app = HeadlessGdx.start();
	}

	@AfterClass
	public static void close() {
		app.exit();
	}

	private static CollisionArea[] areas(String sprite, int action, int frame) {
		return new Playerr(Sys.spriteRoot + sprite, true, true, false).getAction(action).getFrameId(frame)
				.getReformedCollisionAreas(640, 360);
	}

	/** A strengthening in the dock ends in Effect 174, which plays the item's own action of UI_weapon. */
	@Test
	public void everyItemHasItsActionInUI_weapon() {
		for (int type : StaticsVariables.EQUIPTYPE) {
			Effect shown = new Effect(174, type, 0f, 0f);
			shown.playAnim();
			shown.playAnim();
		}
	}

	/** AniFont draws character k only while the file holds a frame after it: every character of the digit fonts. */
	@Test
	public void everyCharacterOfTheDigitFontsIsDrawn() {
		Lan lan = new EN();
		Object[][] fonts = { { "UI_char0", lan.freshFont }, { "UI_char1", lan.curVipLVFont }, { "UI_char2", lan.nextVipLVFont } };
		for (Object[] f : fonts) {
			char[] chars = (char[]) f[1];
			AniFont font = new AniFont(new Playerr(Sys.spriteRoot + f[0], true, true, false), chars, 10, 10);
			assertEquals((String) f[0], 10 * chars.length, font.getWidth(new String(chars)), 0);
		}
	}

	/** The way back of the login and cheat screens, a whole cell of their grid, is a button under its word (the frame's last module). */
	@Test
	public void aWayBackInAGridCellIsAButton() throws Exception {
		Object[][] backs = { { "UI_login", 2 }, { "UI_cheat", 0 } };
		for (Object[] b : backs) {
			Frame frame = new Playerr(Sys.spriteRoot + b[0], true, true, false).getAction(0).getFrameId((Integer) b[1]);
			Module word = frame.modules[frame.modules.length - 1];
			BufferedImage png = ImageIO.read(SpriteIndexesTest.class.getResourceAsStream("/Interstellar/sprite/" + b[0] + ".png"));
			assertEquals((String) b[0], 255, png.getRGB(word.x + 1, word.y + 1) >>> 24);
		}
	}

	/** A hangar's planes, of either side, fire from their frame's type-1 areas. */
	@Test
	public void everyPlaneHasAMuzzle() {
		for (int type = 3800; type <= 3860; type += 10) {
			for (int camp : new int[] { 1, 3 }) {
				Plane_Battle plane = new Plane_Battle(type, null, null, 0, 0, 0, camp, 1, 100, 1, "", 5, 1, 10, 1, null);
				assertTrue(type + " " + camp, plane.weaponArea.length > 0);
			}
		}
	}

	/** Areas the screens act on: sign-in and player info close; the login screens' second back. */
	@Test
	public void everyAreaAScreenActsOnExists() {
		Object[][] used = { { "UI_mailrenwu", 0, 1, 6 }, { "UI_lvselect", 0, 10, 7 }, { "UI_login", 0, 3, 8 },
				{ "UI_login", 0, 4, 7 }, { "UI_login", 0, 5, 16 }, { "UI_login", 0, 6, 5 } };
		for (Object[] u : used) {
			assertTrue(u[0] + " " + u[1] + "/" + u[2], areas((String) u[0], (Integer) u[1], (Integer) u[2]).length > (Integer) u[3]);
		}
	}

	/**
	 * The dock takes a dropped engine on engine mounts 2 on only (0 and 1 hold the ship's own); a ship's card
	 * (the shop's Slots) shows the weapon mounts its hull has.
	 */
	@Test
	public void everyShipHasAnEngineMountTheDockTakesAndTheSlotsItsCardShows() {
		AllShip_Def.load();
		for (int n = 0; n < 20; n++) {
			String ship = String.format("ship%02d", n);
			Frame hull = new Playerr(Sys.spriteRoot + ship, true, true, false).getAction(0).getFrameId(0);
			assertTrue(ship, hull.getCollisionAreas(2).length > 2);
			assertEquals(ship, AllShip_Def.datas[n].PositionNumber, hull.getCollisionAreas(1).length);
		}
	}

	/**
	 * World map: buying action points is tapped where its button is drawn; the report tabs lie off the 609-px map.
	 * Dock: the card panel's close icon, drawn 51 left of its area's middle, lies in that area.
	 */
	@Test
	public void controlsAreTappedWhereTheyAreDrawn() {
		for (int frame = 2; frame <= 3; frame++) {
			CollisionArea[] upgrade = areas("UI_shipyard", 0, frame);
			assertEquals(0, AllUI.getPointNum(upgrade, upgrade[0].centerX() - 51, upgrade[0].centerY() - 2, (byte) 2));
		}
		CollisionArea[] hud = areas("UI_zhengba", 4, 0);
		assertEquals(22, AllUI.getPointNum(hud, hud[9].x + 120, hud[9].centerY(), (byte) 2));
		CollisionArea[] reports = areas("UI_zhengba", 14, 4);
		for (int tab = 4; tab <= 6; tab++) {
			assertFalse(Math.abs(reports[tab].centerX() - reports[3].centerX()) < 305
					&& Math.abs(reports[tab].centerY() + 10 - reports[3].centerY()) < 305);
		}
	}

	/** A frame's drawn extent relative to the point it is drawn at. */
	private static Rectangle shape(String sprite, int action, int frame) {
		return new Playerr(Sys.spriteRoot + sprite, true, true, false).getAction(action).getFrameId(frame).getRectangle();
	}

	/** The campaign map's black market (area 21 of the map, where its ship is drawn and tapped) lies clear of the HUD's buttons. */
	@Test
	public void theBlackMarketLiesClearOfTheMapsButtons() {
		CollisionArea market = areas("UI_lvselect", 0, 1)[21];
		for (CollisionArea button : areas("UI_lvselect", 0, 0)) {
			assertFalse(market.intersects(button.x, button.y, button.getWidth(), button.getHeight()));
		}
	}

	/**
	 * The Journal's pointers (UI_Teach 2): the map's, 20 below the Journal button's middle, on the screen; the task
	 * list's, 15 below row 0's claim button's middle, under that button and above row 1 (90 below, 40 above its middle).
	 */
	@Test
	public void theJournalsPointersShow() {
		Rectangle pointer = shape("UI_Teach", 2, 0);
		assertTrue(areas("UI_lvselect", 0, 0)[10].centerY() + 20 + pointer.bottom() <= 720);
		assertTrue(15 + pointer.y >= shape("UI_mailrenwu", 3, 0).bottom());
		assertTrue(15 + pointer.bottom() <= 90 - 40);
	}

	/**
	 * The arena battle's Skip (UI_SkipTeach in its PvP play tutorial, UI_Teach 13, 3; a 120 square at its area's
	 * middle) on the screen, clear of the tip steps 2410 to 2470 draw around 650, 600 (the panel, UI_Teach 0, 1's area 1)
	 * and of the battle HUD's places (UI_control 0, 1), Auto and Give up among them, which steps 2450 and 2470 point at.
	 */
	@Test
	public void theArenaTutorialsSkipLiesClearOfItsTipsAndTheBattlesButtons() {
		CollisionArea at = areas("UI_Teach", 13, 3)[0], tip = areas("UI_Teach", 0, 1)[1];
		CollisionArea skip = new CollisionArea(at.centerX() - 60, at.centerY() - 60, 120, 120);
		assertTrue(skip.x >= 0 && skip.bottom() <= 720);
		assertFalse(skip.intersects(650 - tip.getWidth() / 2, 600 - tip.getHeight() / 2, tip.getWidth(), tip.getHeight()));
		for (CollisionArea place : areas("UI_control", 0, 1)) {
			assertFalse(place.getWidth() > 1 && skip.intersects(place.x, place.y, place.getWidth(), place.getHeight()));
		}
	}

	/**
	 * World map: a Planets row's HP bar (11, drawn 1.9 x from 75 right of the row's left) lies between its label and
	 * the time 395 right of it, no taller than a line; the Build and Use dialogs' buttons (6, drawn 1.2 x high) below
	 * the legion's metal and the cooldown, 50 and 40 above their middles; For Legion's icon (17, 0.7 x, 25 right of
	 * the middle) right of its word, which ends at the middle.
	 */
	@Test
	public void worldMapFiguresAndWordsLieClearOfBarsButtonsAndIcons() {
		Rectangle bar = shape("UI_zhengba", 11, 0);
		assertTrue(75 + 1.9f * bar.x >= 70 && 75 + 1.9f * bar.right() <= 390 && bar.height <= 20);
		assertTrue(1.2f * shape("UI_zhengba", 6, 0).y >= -40 + 9);
		assertTrue(25 + 0.7f * shape("UI_zhengba", 17, 1).x >= 0);
	}

	/** World map: the button to buy action points (26) carries a sign, which its centre shows. */
	@Test
	public void theButtonToBuyActionPointsCarriesASign() throws Exception {
		Module sign = new Playerr(Sys.spriteRoot + "UI_zhengba", true, true, false).getAction(26).getFrameId(0).modules[0];
		BufferedImage png = ImageIO.read(SpriteIndexesTest.class.getResourceAsStream("/Interstellar/sprite/UI_zhengba.png"));
		assertFalse(png.getRGB(sign.x + sign.width / 2, sign.y + sign.height / 2) == png.getRGB(sign.x + 1, sign.y + 1));
	}

	/**
	 * The legion's pages hold their words and figures. Info: the member box its five columns (centres to 490 right
	 * of its left); the level bar (10, drawn 2.6 x from 3 right of area 8's left, 9 below its middle) below the
	 * honour line, 75 below area 7's top. Resources: a row's second word (ending 60 left of its area's middle) right
	 * of the first figure (from 30 right of the middle), with room for both.
	 */
	@Test
	public void theLegionPagesHoldTheirWordsAndFigures() {
		CollisionArea[] info = areas("UI_juntuan", 0, 3);
		assertTrue(info[10].getWidth() >= 490 + 50);
		Rectangle bar = shape("UI_juntuan", 10, 0);
		assertTrue(info[8].centerY() + 9 + bar.y >= info[7].y + 75 + 9);
		assertTrue(info[8].x + 3 + 2.6f * bar.right() <= info[8].right());
		CollisionArea[] resources = areas("UI_juntuan", 0, 11);
		for (int row = 8; row <= 10; row += 2) {
			assertEquals(resources[row].centerY(), resources[row + 1].centerY(), 0);
			assertTrue(resources[row + 1].centerX() - 60 - (resources[row].centerX() + 30) >= 140);
		}
	}

	/**
	 * Dock: the card strip's band, drawn the screen's width around area 18, lies below the buttons, the
	 * ship, its stats and the berths; the ship's area holds its hull (360x240, drawn 0.7 x).
	 */
	@Test
	public void theDocksStripAndHullLeaveItsPanelsFree() {
		CollisionArea[] dock = areas("UI_shipyard", 0, 0);
		float bandTop = dock[18].centerY() - 19 - (dock[18].getHeight() + 14) / 2;
		for (int i : new int[] { 3, 4, 5, 7, 8, 24 }) {
			assertTrue("area " + i, dock[i].y + dock[i].getHeight() <= bandTop);
		}
		assertTrue(dock[7].getWidth() >= 360 * 0.7f && dock[7].getHeight() >= 240 * 0.7f);
	}

	/**
	 * Dialogs (UI_Dialog's UI_tip frames): the buttons of the two-button frames (0; 4, the world map's Demolish)
	 * and the one-button frame's OK lie under the text box, so a tap beside them confirms nothing; the
	 * toasts' frame (2) draws its ground and text box alone, no empty buttons.
	 */
	@Test
	public void everyDialogFrameHasItsButtonsUnderItsText() {
		for (int frame : new int[] { 0, 1, 4 }) {
			CollisionArea[] dialog = areas("UI_tip", 0, frame);
			assertEquals(frame == 1 ? 2 : 3, dialog.length);
			for (int i = 1; i < dialog.length; i++) {
				assertTrue(frame + "/" + i, dialog[i].getWidth() <= 240 && dialog[i].y >= dialog[0].bottom());
			}
			assertEquals(-1, AllUI.getPointNum(dialog, 1100, 360, (byte) 2));
		}
		assertEquals(2, new Playerr(Sys.spriteRoot + "UI_tip", true, true, false).getAction(0).getFrameId(2).modules.length);
	}

	/**
	 * Dock card panel's upgrade half: each material's count (drawn 16 above its area's middle) lies under its own
	 * picture, and the cost clear of the Upgrade button (three materials: pictures 1-3, counts 4-6, cost 14,
	 * button 15; two: 1-2, 3-4, 10, 11).
	 */
	@Test
	public void eachUpgradeCountLiesUnderItsMaterial() {
		for (int[] p : new int[][] { { 2, 3, 14 }, { 3, 2, 10 } }) {
			CollisionArea[] upgrade = areas("UI_shipyard", 0, p[0]);
			for (int m = 1; m <= p[1]; m++) {
				assertEquals(upgrade[m].centerX(), upgrade[m + p[1]].centerX(), 1);
				assertTrue(upgrade[m + p[1]].centerY() - 16 - 9 > upgrade[m].bottom());
			}
			CollisionArea cost = upgrade[p[2]], button = upgrade[p[2] + 1];
			assertTrue(cost.right() < button.x || cost.bottom() < button.y || cost.y > button.bottom());
		}
	}

	/** The sell count's figure, drawn 45 above its track's middle, stands clear of the thumb drawn 2 above it. */
	@Test
	public void theSellCountClearsTheSlidersThumb() {
		Frame thumb = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false).getAction(27).getFrameId(2);
		assertTrue(2 + thumb.getRectangle().getHeight() / 2 < 45 - 10);
	}

	/**
	 * Mission won and sweep (UI_Win, frame 0), mission lost and endless result (UI_Lose, frames 1 and 2): six rewards a
	 * row, 120 apart from area 6's middle, within its clip and the screen, and the five chest kinds (135 apart from 55
	 * right of its middle) with their counts (100 below).
	 */
	@Test
	public void everyRewardOfTheResultScreenLiesOnTheScreen() {
		for (int frame = 0; frame <= 2; frame++) {
			CollisionArea rewards = areas("UI_finish", 0, frame)[6];
			float first = rewards.centerX(), last = first + 5 * 120;
			assertTrue(first - 60 >= rewards.x && last + 60 <= Math.min(1280, rewards.x + 720));
			assertTrue(first + 55 - 30 >= 0 && first + 55 + 4 * 135 + 30 <= 1280 && rewards.centerY() + 115 <= 720);
		}
	}

	/** Mission lost: its buttons (areas 1 to 3) lie below the hint tip shown over them on missions 1 to 7 (UI_tip 7, ending at area 1's bottom). */
	@Test
	public void theLoseButtonsLieBelowTheHintTip() {
		float tip = areas("UI_tip", 0, 7)[1].bottom();
		for (int b = 1; b <= 3; b++) {
			assertTrue(b + "", areas("UI_finish", 0, 1)[b].y > tip);
		}
	}

	/** Win, sweep and lose (UI_finish frames 0 to 2): a press anywhere in the reward list lands in areas 6 to 17, where its drag starts. */
	@Test
	public void aPressAnywhereInTheRewardListStartsItsDrag() {
		for (int frame = 0; frame <= 2; frame++) {
			CollisionArea[] hud = areas("UI_finish", 0, frame);
			for (float x = hud[6].x + 1; x < hud[6].x + 720; x += 7) {
				for (float y = hud[6].y + 1; y < hud[6].y + 216; y += 7) {
					int area = AllUI.getPointNum(hud, x, y, (byte) 2);
					assertTrue(frame + ": " + x + ", " + y, area >= 6 && area <= 17);
				}
			}
		}
	}

	/**
	 * Result screens: no box under the buttons the code draws (areas 1 to 3) but the win's screen ground, and none
	 * at all where the lose screens (frames 1, 2) lie over the battle.
	 */
	@Test
	public void theResultScreensDrawNoEmptyBoxes() {
		Playerr finish = new Playerr(Sys.spriteRoot + "UI_finish", true, true, false);
		for (int frame = 0; frame <= 2; frame++) {
			Frame f = finish.getAction(0).getFrameId(frame);
			CollisionArea[] hud = areas("UI_finish", 0, frame);
			assertTrue(frame == 0 || f.modules.length == 0);
			for (int i = 0; i < f.modules.length; i++) {
				float w = f.modules[i].width * f.moduleScaleX[i], h = f.modules[i].height * f.moduleScaleY[i];
				for (int b = 1; b <= 3; b++) {
					float x = hud[b].centerX() - 640 - f.locx[i], y = hud[b].centerY() - 360 - f.locy[i];
					assertTrue(frame + " " + b, w >= 1280 || x < 0 || x > w || y < 0 || y > h);
				}
			}
		}
	}

	/**
	 * PvP and world-battle win and lose (UI_finish 4/0, 10/0, 10/1): the opponent's name (ending 225 right of area 12)
	 * clear of its HP bar (300 wide around 30 left of area 13's middle); each head (drawn off 5's and 10's middles
	 * as each screen draws it) beside its name (mine starts 25 left of area 7).
	 */
	@Test
	public void resultNamesStandBesideTheirHeadsClearOfTheBars() {
		for (int[] f : new int[][] { { 4, 0, 0, 0, -2 }, { 10, 0, 15, 8, -20 }, { 10, 1, 15, 8, -20 } }) {
			CollisionArea[] r = areas("UI_finish", f[0], f[1]);
			float nameEnd = r[12].x + 225, nameY = r[12].centerY() + 1, barX = r[13].centerX() - 30;
			assertTrue(Math.abs(nameY - r[13].centerY()) > 7 + 10 || nameEnd - 170 > barX + 150 || nameEnd < barX - 150);
			assertTrue(Math.abs(r[10].centerX() + f[3] - nameEnd) < 100 && Math.abs(r[10].centerY() + f[4] - nameY) < 60);
			float myName = r[7].x - 25, myNameY = r[7].centerY() + 20;
			assertTrue(Math.abs(r[5].centerX() - myName) < 100 && Math.abs(r[5].centerY() + f[2] - myNameY) < 60);
		}
	}

	/**
	 * World-battle win and lose (UI_finish 10/0, 10/1): each side's mark (UI_finish 9; mine drawn 36 or 65 left of
	 * area 6's middle, the opponent's 65 or 35 right of area 11's) lies on the screen, on its own side of the middle.
	 */
	@Test
	public void worldResultMarksLieOnTheirSidesOfTheScreen() {
		float half = shape("UI_finish", 9, 0).getWidth() / 2;
		for (int frame = 0; frame <= 1; frame++) {
			CollisionArea[] wb = areas("UI_finish", 10, frame);
			float mine = wb[6].centerX() - (frame == 0 ? 36 : 65), theirs = wb[11].centerX() + (frame == 0 ? 65 : 35);
			assertTrue(mine - half >= 0 && mine + half <= 640 && theirs - half >= 640 && theirs + half <= 1280);
		}
	}

	/**
	 * Store room: its clipped view of cells (area 1) holds a row of 8 cells of 132 on the screen; a cell (16, 0) and its
	 * quality bar (7, drawn 59 above its middle) stay below the count of the row above (60 below that row's middle, 165
	 * up); Back is a button, not a panel.
	 */
	@Test
	public void theStoreRoomShowsEveryCellWithItsCount() {
		CollisionArea[] room = areas("UI_shipyard", 15, 0);
		assertTrue(room[1].x >= 0 && room[1].x + 8 * 132 <= Math.min(1280, room[1].right()));
		float countBottom = 60 - 165 + 9;
		assertTrue(shape("UI_shipyard", 16, 0).y >= countBottom && -59 + shape("UI_shipyard", 7, 0).y >= countBottom);
		assertTrue(room[0].getHeight() <= 60);
	}

	/**
	 * Controls and figures whose word the code doesn't draw carry one: PvP auto fire (off, on) and give up; the
	 * dock card's stat icons; a ship's rename; the sell count's title; the campaign battle's fire button and the
	 * fire icon GameRocker draws over it (ready, charging), its skill places 1, 2 and 3; the pause menu's close.
	 */
	@Test
	public void everyUnwordedControlAndStatCarriesItsWord() throws Exception {
		for (int frame = 0; frame <= 2; frame++) {
			assertTrue("UI_control 20/" + frame, hasWord("UI_control", 20, frame));
		}
		Playerr stats = new Playerr(Sys.spriteRoot + "UI_shuxingtubiao", true, true, false);
		for (int action = 1; action <= 12; action++) {
			for (int frame = 0; frame < stats.getAction(action).frames.length; frame++) {
				assertTrue("UI_shuxingtubiao " + action + "/" + frame, hasWord("UI_shuxingtubiao", action, frame));
			}
		}
		assertTrue(hasWord("UI_shipyard", 19, 0) && hasWord("UI_shipyard", 27, 0));
		for (int area : new int[] { 2, 3, 4, 12 }) {
			assertTrue("UI_control 0/0 area " + area, hasWordOn("UI_control", 0, area));
		}
		assertTrue(hasWord("UI_control", 16, 9) && hasWord("UI_control", 16, 19) && hasWordOn("UI_pause", 0, 1));
	}

	/** Whether the frame's last module (a control's shape, or a layout's last word) shows more than one colour. */
	private static boolean hasWord(String sprite, int action, int frame) throws Exception {
		Frame f = new Playerr(Sys.spriteRoot + sprite, true, true, false).getAction(action).getFrameId(frame);
		return inked(sprite, f.modules[f.modules.length - 1]);
	}

	/** Whether a module centred on the area of layout frame (0, frame) shows more than one colour (its word). */
	private static boolean hasWordOn(String sprite, int frame, int area) throws Exception {
		Frame f = new Playerr(Sys.spriteRoot + sprite, true, true, false).getAction(0).getFrameId(frame);
		CollisionArea box = f.getReformedCollisionAreas(640, 360)[area];
		for (int k = 0; k < f.modules.length; k++) {
			if (Math.abs(640 + f.locx[k] + f.modules[k].width / 2f - box.centerX()) < 1
					&& Math.abs(360 + f.locy[k] + f.modules[k].height / 2f - box.centerY()) < 1 && inked(sprite, f.modules[k])) {
				return true;
			}
		}
		return false;
	}

	private static boolean inked(String sprite, Module m) throws Exception {
		BufferedImage png = ImageIO.read(SpriteIndexesTest.class.getResourceAsStream("/Interstellar/sprite/" + sprite + ".png"));
		for (int x = m.x; x < m.x + m.width; x++) {
			for (int y = m.y; y < m.y + m.height; y++) {
				if (png.getRGB(x, y) != png.getRGB(m.x, m.y)) {
					return true;
				}
			}
		}
		return false;
	}
}
