/*
 * Shows one modal detail panel, chosen by the inherited infoStatus: card upgrade with two or three
 * materials (-14, -15), material detail (-16), item purchase with coins (-11), crystals (-13) or
 * both (-12), and the active and passive skill panels (-10, -9). init loads the sprite sheet and
 * hit areas for the current status and, for card and shop panels, builds a CardInfo; paintHUD then
 * draws the matching panel each frame from savedata[0] and the definition tables. PressedHUD
 * records which area of curHUDArea and curHUDArea2 was touched, and ReleasedHUD acts only when the
 * release lands on that same area. Each action either changes infoStatus, opens a dialog, or
 * queues a ClientMessage whose success callback updates local data. drawCoStar and setTarStar link
 * a required material to a mission row in DropRate_Def that lists it.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.DropRate_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.CardInfo;
import com.ixrerel.role.Effect;
import com.ixrerel.role.EffectSkillUp;
import com.ixrerel.role.equipment.AllEquipment;
import com.ixrerel.role.ship.AllShip;
import com.ixrerel.ui.dialog.CallBack;
import com.ixrerel.utils.GameMath;

import java.util.ArrayList;

public class UI_Info extends AllUI {

	/**
	 * Stat card for the selected shop item or stored card, rebuilt by initPropInfo; it can be
	 * null, so every draw checks it. Its index点住显示信息 drives a hold-to-show popup: PressedHUD sets
	 * it to a row index, while ReleasedHUD and MoveHUD set it back to -1.
	 */
	public CardInfo cardinfo;

	/**
	 * Sprite sheet that drawCoStar paints the mission marker from (action 9 frames 6 and 7 plus
	 * the star-name action); init recreates it if the field has been set to null.
	 */
	public Playerr ballBottom = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);

	/**
	 * Horizontal shifts of the left card panel (225 px left) and the right material panel (230 px
	 * right). init uses them to place the hit areas, and drawProp and the upgrade panels use them
	 * to place the painted frames, so changing a value moves both together.
	 */
	public int matirialsOffBG = 225;
	public int matirialsOffBG2 = 230;

	/**
	 * EffectSkillUp entries painted over the skill icon by both skill panels; init empties the
	 * list and resets the counters beside it each time a panel opens.
	 */
	public ArrayList<EffectSkillUp> effectSkillUps = new ArrayList<>();
	public final int totalEffectSkillUpNum = 5;
	public int effectSkillUpNum = 0;
	public final int perEffectSkillUpTime = 5;
	public int effectSkillUpTime = 999999;
	/**
	 * Frames since the last successful upgrade; drawProp steps it to animate the +level label. The
	 * large start value means no animation plays when a panel first opens.
	 */
	public int lvupTime = 99999;

	/**
	 * Does nothing beyond the field initialisers; all per-panel setup happens in init, which reads
	 * infoStatus, so infoStatus must already be set when init runs.
	 */
	public UI_Info() {
	}

	/**
	 * Second set of hit areas, for the right-hand material column of the -14 and -15 panels. Its
	 * pressed index is kept in pressMenuHUD2, with -1 meaning nothing is pressed.
	 */
	public CollisionArea[] curHUDArea2;
	public int pressMenuHUD2 = -1;

	@Override
	public void init() {
		// Clears the skill effects on every open so entries from the previous panel do not carry
		// over.
		effectSkillUps.clear();
		effectSkillUpTime = 999999;
		effectSkillUpNum = 0;

		if (ballBottom == null) {
			ballBottom = new Playerr(Sys.spriteRoot + "UI_lvselect", true, true, false);
		}

		// super.init runs first; the switch then replaces curImgHUD and curHUDArea with the sprite
		// sheet and frame for this status.
		super.init();
		switch (infoStatus) {
		case -16:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false);
			// Material detail (-16) uses action 15 frame 1, which is the same frame drawInfo材料
			// paints at screen centre.
			curHUDArea = curImgHUD.getAction(15).getFrameId(1).getReformedCollisionAreas(Global.halfScrW,
					Global.halfScrH);
			break;

		case -15:// 三个材料升级
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false);
			// Hit areas are centred on the same shifted points where drawProp paints action 0
			// frame 1 and drawInfo三材料升级 paints frame 2, so each touch region lines up with its
			// picture.
			curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW - matirialsOffBG,
					Global.halfScrH);
			curHUDArea2 = curImgHUD.getAction(0).getFrameId(2).getReformedCollisionAreas(
					Global.halfScrW + matirialsOffBG2, Global.halfScrH);
			// initPropInfo must follow the curHUDArea assignment because it places the CardInfo at
			// curHUDArea[11].
			initPropInfo();
			break;

		case -14:// 两个材料升级
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_shipyard", true, true, false);
			curHUDArea = curImgHUD.getAction(0).getFrameId(1).getReformedCollisionAreas(Global.halfScrW - matirialsOffBG,
					Global.halfScrH);
			// The two-material layout uses frame 3 for the right column, matching the frame
			// drawInfo两材料升级 paints; the left column is shared with -15.
			curHUDArea2 = curImgHUD.getAction(0).getFrameId(3).getReformedCollisionAreas(
					Global.halfScrW + matirialsOffBG2, Global.halfScrH);
			initPropInfo();
			break;

		case -13:
		case -11:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_shop", true, true, false);
			// The crystal (-13) and coin (-11) shop panels share frame 2 of the shop sheet, so
			// their hit-area indices are the same.
			curHUDArea = curImgHUD.getAction(0).getFrameId(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			initPropInfo();
			break;

		case -12:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_shop", true, true, false);
			// The -12 layout (coin and crystal buttons) uses frame 3; its CardInfo is anchored at
			// area 7 rather than 11.
			curHUDArea = curImgHUD.getAction(0).getFrame(3).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			initPropInfo();
			break;

		case -10:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_technology", true, true, false);
			// Skill panels build no CardInfo, so cardinfo keeps whatever value it already had.
			curHUDArea = curImgHUD.getAction(0).getFrame(3).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			break;

		case -9:
			curImgHUD = new Playerr(Sys.spriteRoot + "UI_technology", true, true, false);
			curHUDArea = curImgHUD.getAction(0).getFrame(4).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds cardinfo for the current status: a stored card at its current level for the upgrade
	 * panels, or a level-0 card for shop items. The upgrade success handlers call it again so the
	 * card shows the new level.
	 */
	public void initPropInfo() {
		switch (infoStatus) {
		case -15:
		case -14:
			// Skipped when there are no stored cards or selID is negative, which leaves cardinfo
			// unchanged; this check covers only the lower bound of selID.
			if (isCanGetstoreCardsSelIDIndex()) {
				cardinfo = new CardInfo(savedata[0].storeCardsData.get(selID).getType(),
						savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), curHUDArea[11].x,
						curHUDArea[11].y, (byte) 2);
			}
			break;

		case -13:
		case -11:
			// EQUIPTYPE maps the shop slot selID to the card type that is displayed.
			cardinfo = new CardInfo(EQUIPTYPE[selID], 0, curHUDArea[11].x, curHUDArea[11].y, (byte) 2);
			break;

		case -12:
			// When selType's kind is 12, selID is looked up in Piece_def and the card shows the
			// ship type it maps to; otherwise the slot is shown as a normal item.
			if (StaticsFunction.getKind(selType) == 12) {
				int shipType = Piece_def.getShipType(selID);
				cardinfo = new CardInfo(shipType, 0, curHUDArea[7].x, curHUDArea[7].y, (byte) 2);
			} else {
				cardinfo = new CardInfo(EQUIPTYPE[selID], 0, curHUDArea[7].x, curHUDArea[7].y, (byte) 2);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Study is allowed when the skill's unlock value is not negative, it is below the max Lv, and
	 * enough points remain. Example: value 2, Lv 5, cost 3, 4 points remaining → true; with 2
	 * points remaining → false.
	 */
	public boolean isCanStudy(int skillID) {
		return savedata[0].skillData.getUnlockSkill()[skillID] >= 0
				&& getRemainPointNum() >= SkillTree_Def.datas[skillID].Point
				&& savedata[0].skillData.getUnlockSkill()[skillID] < SkillTree_Def.datas[skillID].Lv;
	}

	/**
	 * Equipping needs at least one studied rank, and SkillTree_Def must report the skill as
	 * active.
	 */
	public boolean isCanEquip(int skillID) {
		return savedata[0].skillData.getUnlockSkill()[skillID] >= 1 && SkillTree_Def.isActiveSkill(skillID);
	}

	/**
	 * True when at least one stored card exists and selID is non-negative; it checks only the
	 * lower bound of selID.
	 */
	public boolean isCanGetstoreCardsSelIDIndex() {
		return savedata[0].storeCardsData != null && savedata[0].storeCardsData.size() > 0 && selID >= 0;
	}

	/**
	 * Replaces '$' in the skill description with the skill value and '&' with the value per second
	 * (divided by 30, two decimals).
	 */
	public String getSkillIntro(int skillID) {
		String snapStr;
		if (skillID < 0) {
			snapStr = "";
		} else {
			String str = SkillTree_Def.getDes(skillID);
			snapStr = "";
			// A skill at level -1 or 0 is described with level-1 values, so the text shows what
			// the first rank gives.
			int level = savedata[0].skillData.getUnlockSkill()[skillID];
			if (level <= 0) {
				level = 1;
			}
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == '$') {
					snapStr = snapStr + Math.abs(SkillTree_Def.datas[skillID].Num * level);
				} else if (str.charAt(i) == '&') {
					// The value is truncated to two decimals, not rounded. Example: Num 10, level
					// 1 gives 10/30 = 0.3333, times 100 = 33.33, int 33, so the text shows 0.33; a
					// result of 0.339 also shows 0.33.
					snapStr = snapStr
							+ (int) (Math.abs(SkillTree_Def.datas[skillID].Num * level / 30.0F) * 100.0F) / 100.0F;
				} else {
					snapStr = snapStr + str.charAt(i);
				}
			}
		}
		return snapStr;
	}

	/**
	 * Nothing advances or draws in the world layer; every panel is drawn in paintHUD, and
	 * animations are stepped from the draw methods.
	 */
	@Override
	public void run() {

	}

	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void paintHUD(Graphics g) {
		// drawMengban is painted first for every known status so the panel lies over it; unknown
		// statuses draw nothing.
		switch (infoStatus) {
		case -16:
			drawMengban(g);
			drawInfo材料(g);
			break;

		case -15:
			drawMengban(g);
			drawInfo三材料升级(g);
			break;

		case -14:
			drawMengban(g);
			drawInfo两材料升级(g);
			break;

		case -13:
			drawMengban(g);
			drawInfo宝石道具(g);
			break;

		case -12:
			drawMengban(g);
			// Same kind-12 split as initPropInfo, so pieces and items get different layouts on the
			// -12 panel.
			if (StaticsFunction.getKind(selType) == 12) {
				drawInfo金币宝石碎片(g);
			} else {
				drawInfo金币宝石道具(g);
			}
			break;

		case -11:
			drawMengban(g);
			drawInfo金币道具(g);
			break;

		case -10:
			drawMengban(g);
			drawInfo主动技能(g);
			break;

		case -9:
			drawMengban(g);
			drawInfo被动技能(g);
			break;

		default:
			break;
		}
	}

	/**
	 * Passive skill panel: name, rank, an icon whose look depends on the unlock value, the
	 * description with filled-in numbers, the point cost, and a study button that is faded when
	 * study is not allowed.
	 */
	private void drawInfo被动技能(Graphics g) {
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		font.drawString(g, SkillTree_Def.getName(selID), curHUDArea[1].centerX(), curHUDArea[1].centerY(),
				3, -16777216, -1, 25);
		// Negative unlock values are shown as rank 0, so locked and unstudied skills both read 0 /
		// Lv.
		drawName(g, "Rank : " + (savedata[0].skillData.getUnlockSkill()[selID] <= 0 ? 0
				: savedata[0].skillData.getUnlockSkill()[selID]) + " / " + SkillTree_Def.datas[selID].Lv,
				35 + curHUDArea[2].x, 65 + curHUDArea[2].centerY(), 3, 20, 0.4f);
		// In the locked and unstudied states the icon is drawn at 80% height and 5 px higher.
		float yScale = 0.8f;
		float yPianyi = -5;
		// The unlock value picks one of three looks: -1 locked, 0 not yet studied, and anything
		// else studied.
		switch (savedata[0].skillData.getUnlockSkill()[selID]) {
		case -1:
			curImgHUD.getAction(13).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0,
					false, 1, 1);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					curHUDArea[2].centerY() + yPianyi, 0, false, 1, yScale);
			break;

		case 0:
			curImgHUD.getAction(13).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0,
					false, 1, 1);
			curImgHUD.getAction(2).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					15 + (curHUDArea[2].centerY() - 15), 0, false, 1, 1);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					(curHUDArea[2].centerY() - 15) + 15 + yPianyi, 0, false, 1, yScale);
			break;

		default:
			// Studied: a background, a 20% alpha ghost of the icon, equip markers, then the full
			// icon 25 px above centre. Alpha is restored to 1 before the loop so the markers draw
			// opaque.
			curImgHUD.getAction(14).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					15 + (curHUDArea[2].centerY() - 15), 0, false, 1, 1);
			g.setAlpha(0.2f);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					(curHUDArea[2].centerY() - 15) + 15 + yPianyi, 0, false, 1, yScale);
			g.setAlpha(1f);
			// Paints the marker once for every equip slot whose value equals selID.
			for (int i = 0; i < savedata[0].skillData.equipSkill.length; i++) {
				if (savedata[0].skillData.equipSkill[i] == selID) {
					curImgHUD.getAction(4).getFrameId(1).paintFrame(g, curHUDArea[2].centerX(),
							curHUDArea[2].centerY() - 15, 0, false, 1, yScale);
				}
			}
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					curHUDArea[2].centerY() - 15 - +10, 0, false, 1, 1);
			break;
		}

		// Skill effects are painted after the icon so they appear on top of it.
		for (int i = 0; i < effectSkillUps.size(); i++) {
			EffectSkillUp esu = effectSkillUps.get(i);
			esu.paint(g);
		}

		int size = 20;
		if (StaticsVariables.isEN()) {
			size = 16;
		}
		// English text uses 16 px instead of 20 px so the description fits the wrap width (area 3
		// width minus 20).
		font.setSize(size);
		font.drawBorderedStringMulti(g, getSkillIntro(selID), curHUDArea[3].x, curHUDArea[3].centerY() - 50,
				6, -16777216, -1, curHUDArea[3].getWidth() - 20);

		font.drawString(g, getSkillPoint() + "", curHUDArea[4].centerX() - 25, curHUDArea[4].centerY(),
				3, -16777216, -1, 30);

		// setColor tints every later draw at half alpha while study is not allowed; it must be
		// restored after the label or everything drawn afterwards stays faded.
		if (!isCanStudy(selID)) {
			g.setColor(1f, 1f, 1f, 0.5f);
		}
		// The pressed frame (4) appears only when the press is on area 5 and study is allowed; the
		// passive panel uses frames 3/4, whereas the active panel uses 0/1.
		curImgHUD.getAction(5).getFrameId((pressMenuHUD == 5 && isCanStudy(selID)) ? 4 : 3).paintFrame(g,
				curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 1, 1);

		drawName(g, curLan.study, curHUDArea[5].centerX(), curHUDArea[5].centerY() - 2, 3,
				30, isCanStudy(selID) ? 0.4f : 0f);
		if (!isCanStudy(selID)) {
			g.setColor(1f, 1f, 1f, 1f);
		}
	}

	/**
	 * Coin shop panel (-11): item card, name, description, CardInfo, the Gold price (switched to
	 * the alternate colour if coins fall short), a buy button on area 10 and a close button on
	 * area 0.
	 */
	private void drawInfo金币道具(Graphics g) {
		// Corners are one third of the source frame in each direction, so only the middle third
		// stretches to fill 500 by 500.
		int widthCornerLR = curImgHUD.getAction(4).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(4).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = 500;
		float barHeight = 500;
		for (int i = 0; i < 5; i++) {
			curImgHUD.getAction(4).getFrameId(0).paintNinePatch(g, Global.halfHUDW, Global.halfHUDH, barWidth, barHeight,
					widthCornerLR, heightCornerTB);
		}

		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);

		// Kind-0 cards are drawn at full size and all other kinds at 0.8.
		if (StaticsFunction.getKind(EQUIPTYPE[selID]) == 0) {
			drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 1f);
		} else {
			drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 0.8f);
		}
		drawName(g, Item_Def.getName(selID), curHUDArea[4].centerX() + 15, curHUDArea[4].centerY() + 5,
				3, 20, 1f);

		int desSize = 20;
		if (isEN()) {
			desSize = 16;
		}
		font.setSize(desSize);
		// The description starts one text-size below the top of area 6, so changing desSize also
		// moves the first line.
		font.drawBorderedStringMulti(g, Item_Def.getDes(selID), curHUDArea[6].x + 15, curHUDArea[6].y + desSize,
				6, -16777216, -1, curHUDArea[6].getWidth());

		if (cardinfo != null) {
			cardinfo.paint(g);
		}

		font.drawString(g, curLan.price + ":", curHUDArea[8].centerX(), curHUDArea[8].centerY(),
				3, -16777216, -1, 20);
		curImgHUD.getAction(4).getFrameId(8).paintFrame(g, curHUDArea[9].x, curHUDArea[9].centerY(), 0, false, 1, 1);
		// Price text uses the default colour -1 unless the player's coins are below the item's
		// Gold, in which case it uses -0x10000.
		int priceColor = -1;
		if (savedata[0].userData.getCoin() < Item_Def.datas[selID].Gold) {
			priceColor = -0x10000;
		}
		font.drawString(g, Item_Def.datas[selID].Gold + "", curHUDArea[9].centerX(), curHUDArea[9].centerY(),
				3, -16777216, priceColor, 20);

		// Frame 1 shows the buy button pressed while pressMenuHUD is 10.
		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 10 ? 1 : 0).paintFrame(g, curHUDArea[10].centerX(),
				curHUDArea[10].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.buy, curHUDArea[10].centerX(), curHUDArea[10].centerY(),
				3, -16777216, -1, 20);

		curImgHUD.getAction(11).getFrameId(0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, false,
				1, 1);
		// While the close area is held, the same frame is painted again with the extra flag set,
		// on top of the normal one.
		if (pressMenuHUD == 0) {
			curImgHUD.getAction(11).getFrameId(0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0,
					false, 1, 1, true);
		}

		// The hold popup is drawn last so it covers the rest of the panel.
		if (cardinfo != null) {
			if (cardinfo.index点住显示信息 >= 0) {
				cardinfo.draw点住显示信息(g);
			}
		}
	}

	/**
	 * Crystal shop panel (-13): same layout as the coin panel, but the price is Money and is
	 * checked against the crystal balance, which also supports piece items.
	 */
	private void drawInfo宝石道具(Graphics g) {
		int widthCornerLR = curImgHUD.getAction(4).getFrameId(0).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(4).getFrameId(0).getRectangle().getIntHeight() / 3;
		float barWidth = 500;
		float barHeight = 500;
		for (int i = 0; i < 5; i++) {
			curImgHUD.getAction(4).getFrameId(0).paintNinePatch(g, Global.halfHUDW, Global.halfHUDH, barWidth, barHeight,
					widthCornerLR, heightCornerTB);
		}

		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);

		// A kind-0 slot shows the selType card when selType is a kind-12 piece; otherwise it shows
		// the card for EQUIPTYPE[selID].
		if (StaticsFunction.getKind(EQUIPTYPE[selID]) == 0) {
			if (StaticsFunction.getKind(selType) == 12) {
				drawWeaponCard(g, selType, curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 1f);
			} else {
				drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 1f);
			}
		} else {
			drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 0.8f);
		}

		int requireCrystal;
		String name, des;
		// This price lookup must match releaseHUD宝石道具, which checks the same value before buying:
		// pieces map selType through Piece_def.getPieceID, and items read Item_Def by selID.
		if (StaticsFunction.getKind(selType) == 12) {
			int tableID = Piece_def.getPieceID(selType);
			requireCrystal = Piece_def.datas[tableID].Money;
			name = ItemPainter.getName(selType);
			des = ItemPainter.getDes(selType);
		} else {
			requireCrystal = Item_Def.datas[selID].Money;
			name = Item_Def.getName(selID);
			des = Item_Def.getDes(selID);
		}
		drawName(g, name, curHUDArea[4].centerX() + 15, curHUDArea[4].centerY() + 5,
				3, 20, 1f);

		int desSize = 20;
		if (isEN()) {
			desSize = 16;
		}
		font.setSize(desSize);
		font.drawBorderedStringMulti(g, des, curHUDArea[6].x + 15, curHUDArea[6].y + desSize, 6,
				-16777216, -1, curHUDArea[6].getWidth());

		if (cardinfo != null) {
			cardinfo.paint(g);
		}

		font.drawString(g, curLan.price + ":", curHUDArea[8].centerX(), curHUDArea[8].centerY(),
				3, -16777216, -1, 20);
		// In this file action 4 frame 7 sits beside Money prices and frame 8 beside Gold prices.
		curImgHUD.getAction(4).getFrameId(7).paintFrame(g, curHUDArea[9].x, curHUDArea[9].centerY(), 0, false, 1, 1);
		int priceColor = -1;
		if (savedata[0].userData.getCrystal() < requireCrystal) {
			priceColor = -0x10000;
		}
		font.drawString(g, requireCrystal + "", curHUDArea[9].centerX(), curHUDArea[9].centerY(),
				3, -16777216, priceColor, 20);

		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 10 ? 1 : 0).paintFrame(g, curHUDArea[10].centerX(),
				curHUDArea[10].centerY(), 0, false, 1, 1);
		font.drawString(g, curLan.buy, curHUDArea[10].centerX(), curHUDArea[10].centerY(),
				3, -16777216, -1, 20);

		curImgHUD.getAction(11).getFrameId(0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0, false,
				1, 1);
		if (pressMenuHUD == 0) {
			curImgHUD.getAction(11).getFrameId(0).paintFrame(g, curHUDArea[0].centerX(), curHUDArea[0].centerY(), 0,
					false, 1, 1, true);
		}

		if (cardinfo != null) {
			if (cardinfo.index点住显示信息 >= 0) {
				cardinfo.draw点住显示信息(g);
			}
		}
	}

	/**
	 * Piece panel on -12: the piece card from selType, both prices, and two buttons, area 10 for
	 * Gold and area 13 for Money. Piece_def.datas is indexed by selID directly, as
	 * releaseHUD金币宝石道具 does.
	 */
	private void drawInfo金币宝石碎片(Graphics g) {
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		String name = Piece_def.getName(selID);
		drawWeaponCard(g, selType, curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 1f);
		drawName(g, name, curHUDArea[6].centerX(), curHUDArea[6].centerY() - 45, 3,
				20, 1f);

		// The description comes from the Item_Def entry of the ship type this piece maps to, not
		// from the piece itself.
		int shipType = Piece_def.getShipType(selID);
		font.drawString(g, Item_Def.getDes(Item_Def.getItemsID(shipType)), curHUDArea[6].centerX(),
				curHUDArea[6].centerY(), 3, -16777216, -1, 20);

		if (cardinfo != null) {
			cardinfo.paint(g);
		}

		curImgHUD.getAction(4).getFrameId(8).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), 0, false, 1, 1);
		int priceColor = -1;
		// Each price is compared with its own balance: Gold against coins, Money against crystals.
		if (savedata[0].userData.getCoin() < Piece_def.datas[selID].Gold) {
			priceColor = -0x10000;
		}
		font.drawString(g, Piece_def.datas[selID].Gold + "", curHUDArea[9].centerX(), curHUDArea[9].centerY(),
				3, -16777216, priceColor, 20);

		curImgHUD.getAction(4).getFrameId(7).paintFrame(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), 0, false, 1, 1);
		int gemColor = -1;
		if (savedata[0].userData.getCrystal() < Piece_def.datas[selID].Money) {
			gemColor = -0x10000;
		}
		font.drawString(g, Piece_def.datas[selID].Money + "", curHUDArea[12].centerX(), curHUDArea[12].centerY(),
				3, -16777216, gemColor, 20);

		// Both purchase buttons are drawn at 60% scale, and each shows its pressed frame only for
		// its own area.
		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 10 ? 1 : 0).paintFrame(g, curHUDArea[10].centerX(),
				curHUDArea[10].centerY(), 0, false, 0.6f, 0.6f);
		font.drawString(g, curLan.coinBuy, curHUDArea[10].centerX(), curHUDArea[10].centerY() - 2,
				3, -16777216, -1, 20);

		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 13 ? 1 : 0).paintFrame(g, curHUDArea[13].centerX(),
				curHUDArea[13].centerY(), 0, false, 0.6f, 0.6f);
		font.drawString(g, curLan.crystalBuy, curHUDArea[13].centerX(), curHUDArea[13].centerY() - 2,
				3, -16777216, -1, 20);
	}

	/**
	 * Item version of the -12 panel: the same two-price layout as the piece panel, with name,
	 * description and prices taken from Item_Def by selID.
	 */
	private void drawInfo金币宝石道具(Graphics g) {
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

		if (StaticsFunction.getKind(EQUIPTYPE[selID]) == 0) {
			drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 1f);
		} else {
			drawWeaponCard(g, EQUIPTYPE[selID], curHUDArea[1].centerX(), curHUDArea[1].centerY() - 30, 0.8f);
		}
		drawName(g, Item_Def.getName(selID), curHUDArea[6].centerX(), curHUDArea[6].centerY() - 45,
				3, 20, 1f);

		font.drawString(g, Item_Def.getDes(selID), curHUDArea[6].centerX(), curHUDArea[6].centerY(),
				3, -16777216, -1, 20);

		if (cardinfo != null) {
			cardinfo.paint(g);
		}

		curImgHUD.getAction(4).getFrameId(8).paintFrame(g, curHUDArea[8].centerX(), curHUDArea[8].centerY(), 0, false, 1, 1);
		int priceColor = -1;
		if (savedata[0].userData.getCoin() < Item_Def.datas[selID].Gold) {
			priceColor = -0x10000;
		}
		font.drawString(g, Item_Def.datas[selID].Gold + "", curHUDArea[9].centerX(), curHUDArea[9].centerY(),
				3, -16777216, priceColor, 20);

		curImgHUD.getAction(4).getFrameId(7).paintFrame(g, curHUDArea[11].centerX(), curHUDArea[11].centerY(), 0, false, 1, 1);
		int gemColor = -1;
		if (savedata[0].userData.getCrystal() < Item_Def.datas[selID].Money) {
			gemColor = -0x10000;
		}
		font.drawString(g, Item_Def.datas[selID].Money + "", curHUDArea[12].centerX(), curHUDArea[12].centerY(),
				3, -16777216, gemColor, 20);

		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 10 ? 1 : 0).paintFrame(g, curHUDArea[10].centerX(),
				curHUDArea[10].centerY(), 0, false, 0.6f, 0.6f);
		font.drawString(g, curLan.coinBuy, curHUDArea[10].centerX(), curHUDArea[10].centerY() - 2,
				3, -16777216, -1, 20);

		curImgHUD.getAction(7).getFrameId(pressMenuHUD == 13 ? 1 : 0).paintFrame(g, curHUDArea[13].centerX(),
				curHUDArea[13].centerY(), 0, false, 0.6f, 0.6f);
		font.drawString(g, curLan.crystalBuy, curHUDArea[13].centerX(), curHUDArea[13].centerY() - 2,
				3, -16777216, -1, 20);
	}

	/**
	 * Active skill panel: the same drawing as the passive panel, plus an equip button on area 6
	 * that is faded unless isCanEquip holds. It uses study frames 0/1 and an 18 px rank label.
	 */
	private void drawInfo主动技能(Graphics g) {
		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		font.drawString(g, SkillTree_Def.getName(selID), curHUDArea[1].centerX(), curHUDArea[1].centerY(),
				3, -16777216, -1, 25);
		drawName(g, "Rank : " + (savedata[0].skillData.getUnlockSkill()[selID] <= 0 ? 0
				: savedata[0].skillData.getUnlockSkill()[selID]) + " / " + SkillTree_Def.datas[selID].Lv,
				35 + curHUDArea[2].x, 65 + curHUDArea[2].centerY(), 3, 18, 0.4f);
		float yScale = 0.8f;
		float yPianyi = -5;
		switch (savedata[0].skillData.getUnlockSkill()[selID]) {
		case -1:
			curImgHUD.getAction(13).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0,
					false, 1, 1);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					curHUDArea[2].centerY() + yPianyi, 0, false, 1, yScale);
			break;

		case 0:
			curImgHUD.getAction(13).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(), curHUDArea[2].centerY(), 0,
					false, 1, 1);
			curImgHUD.getAction(2).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					15 + (curHUDArea[2].centerY() - 15), 0, false, 1, 1);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					(curHUDArea[2].centerY() - 15) + 15 + yPianyi, 0, false, 1, yScale);
			break;

		default:
			curImgHUD.getAction(14).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					15 + (curHUDArea[2].centerY() - 15), 0, false, 1, 1);
			g.setAlpha(0.2f);
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					(curHUDArea[2].centerY() - 15) + 15 + yPianyi, 0, false, 1, yScale);
			g.setAlpha(1f);
			for (int i = 0; i < savedata[0].skillData.equipSkill.length; i++) {
				if (savedata[0].skillData.equipSkill[i] == selID) {
					// Here the equipped marker sits 7 px right of the icon centre.
					curImgHUD.getAction(4).getFrameId(1).paintFrame(g, 7 + curHUDArea[2].centerX(),
							curHUDArea[2].centerY() - 15, 0, false, 1, yScale);
				}
			}
			curImgHUD.getAction(1).getFrameId(selID).paintFrame(g, curHUDArea[2].centerX(),
					curHUDArea[2].centerY() - 15 - +10, 0, false, 1, 1);
			break;
		}

		for (int i = 0; i < effectSkillUps.size(); i++) {
			EffectSkillUp esu = effectSkillUps.get(i);
			esu.paint(g);
		}

		int size = 20;
		if (StaticsVariables.isEN()) {
			size = 16;
		}
		font.setSize(size);
		font.drawBorderedStringMulti(g, getSkillIntro(selID), curHUDArea[3].x, curHUDArea[3].centerY() - 50,
				6, -16777216, -1, curHUDArea[3].getWidth() - 20);

		font.drawString(g, getSkillPoint() + "", curHUDArea[4].centerX() - 25, curHUDArea[4].centerY(),
				3, -16777216, -1, 30);

		if (!isCanStudy(selID)) {
			g.setColor(1f, 1f, 1f, 0.5f);
		}
		// Active panel study button frames: 1 when pressed and studiable, 0 otherwise.
		curImgHUD.getAction(5).getFrameId((pressMenuHUD == 5 && isCanStudy(selID)) ? 1 : 0).paintFrame(g,
				curHUDArea[5].centerX(), curHUDArea[5].centerY(), 0, false, 1, 1);

		drawName(g, curLan.study, curHUDArea[5].centerX(), curHUDArea[5].centerY() - 2, 3,
				30, isCanStudy(selID) ? 0.4f : 0f);
		if (!isCanStudy(selID)) {
			g.setColor(1f, 1f, 1f, 1f);
		}

		// Same tint-and-restore pattern as the study button, driven by isCanEquip.
		if (!isCanEquip(selID)) {
			g.setColor(1f, 1f, 1f, 0.5f);
		}
		curImgHUD.getAction(5).getFrameId((pressMenuHUD == 6 && isCanEquip(selID)) ? 1 : 0).paintFrame(g,
				curHUDArea[6].centerX(), curHUDArea[6].centerY(), 0, false, 1, 1);
		drawName(g, curLan.equip, curHUDArea[6].centerX(), curHUDArea[6].centerY() - 2, 3, 30, isCanEquip(selID) ? 0.4f : 0f);
		if (!isCanEquip(selID)) {
			g.setColor(1f, 1f, 1f, 1f);
		}
	}

	/**
	 * Draws requirement number NO for the selected card: a quality frame and material image in
	 * box1, the name above them, "owned / required" in box2, and the drop mission below. It
	 * returns at once when there are no stored cards or selID is negative.
	 */
	private void drawMaterial(Graphics g, int box1, int box2, int box3, int NO) {
		if (savedata[0].storeCardsData.size() <= 0) {
			return;
		}
		if (selID < 0) {
			return;
		}
		int level = savedata[0].storeCardsData.get(selID).getLevel(savedata[0]);
		// A card at level 20 or above is shown with its level-19 requirements. Example: material 3
		// type is 19/5+17 = 20 instead of 20/5+17 = 21.
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
			level = 19;
		}
		int requireMaterialType = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(), level, NO);
		int requireMaterialNum = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(), level, NO);
		int requireMaterialID = Material_Def.getMaterialID(requireMaterialType);
		// The frame index comes from the material's Quality, so each quality gets its own border.
		curImgHUD.getAction(5).getFrameId(Material_Def.datas[requireMaterialID].Quality)
				.paintFrame(g, curHUDArea2[box1].centerX(), curHUDArea2[box1].centerY(), 0, false, 1, 1);
		materials[requireMaterialID].paint(g, curHUDArea2[box1].centerX(), curHUDArea2[box1].centerY(), 1f);

		int size = 15;
		if (StaticsVariables.isEN()) {
			size = 12;
		}
		font.drawString(g, Material_Def.getName(requireMaterialID), curHUDArea2[box1].centerX(),
				curHUDArea2[box1].centerY() - 61, 3, -16777216, -1, size);
		int numColor = -1;
		// Switches the count colour to -0x10000 when the owned amount is below the required
		// amount, for example 20 / 26.
		if (requireMaterialNum > savedata[0].materialData.getMaterialNum()[requireMaterialID]) {
			numColor = -0x10000;
		}
		font.drawString(g,
				savedata[0].materialData.getMaterialNum()[requireMaterialID] + " / " + requireMaterialNum,
				curHUDArea2[box2].centerX(), curHUDArea2[box2].centerY() - 16, 3,
				-16777216, numColor, 18);

		// Passes the material ID plus one, which drawCoStar compares against the DropRate_Def
		// fields.
		drawCoStar(g, (requireMaterialID + 1), curHUDArea2[box1].centerX(), curHUDArea2[box1].centerY() + 165 - 30);
	}

	/**
	 * Draws the mission star where the given material drops.
	 * @param g
	 * @param materialType
	 * @param xxx
	 * @param yyy
	 */
	public void drawCoStar(Graphics g, int materialType, float xxx, float yyy) {
		for (int i = savedata[0].missionData.length - 2; i >= 0; i--) {
			if (savedata[0].missionData[i].isMissionUnlock >= 1) {
				break;
			}
		}
		// Only DropRate_Def rows 0 to 19 are searched. A match is drawn even when its mission is
		// locked, with the mission and lock text over it.
		int maxOpenMission = 19;
		int ziPianyiY = 60;
		// For types 5 to 16, a Paper1 match is taken before any other field. Example: if row 3
		// lists the type as Paper2 and row 9 as Paper1, row 9 is drawn.
		if (3 + 2 <= materialType && materialType <= (3 + 13)) {
			for (int i = 0; i <= maxOpenMission; i++) {
				if (DropRate_Def.datas[i].Paper1 == materialType) {
					// Paints the base, the stars, the name plate and the mission name frame, then
					// returns, so only the first match appears; with no match nothing is drawn.
					ballBottom.getAction(9).getFrameId(6).paint(g, xxx, yyy + 30, true);
					drawStar(g, i, xxx, yyy, -50, 0, 70);
					ballBottom.getAction(9).getFrameId(7).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f, 0.8f);
					ballBottom.getAction(getStarNameImageIndex()).getFrameId(i).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f,
							0.8f);
					if (savedata[0].missionData[i].isMissionUnlock <= 0) {
						font.drawString(g, curLan.mission, xxx, yyy - 10, 3, -16777216, -65536, 18);
						font.drawString(g, curLan.lock, xxx, yyy + 10, 3, -16777216, -65536, 18);
					}
					return;
				}
			}
			// Second pass for types 5 to 16: the first row listing the type in any of the seven
			// drop fields.
			for (int i = 0; i <= maxOpenMission; i++) {
				if (DropRate_Def.datas[i].Paper1 == materialType || DropRate_Def.datas[i].Paper2 == materialType
						|| DropRate_Def.datas[i].Paper3 == materialType || DropRate_Def.datas[i].Paper4 == materialType
						|| DropRate_Def.datas[i].BaceMaterial1 == materialType || DropRate_Def.datas[i].BaceMaterial2 == materialType
						|| DropRate_Def.datas[i].BreakMaterial1 == materialType) {
					ballBottom.getAction(9).getFrameId(6).paint(g, xxx, yyy + 30, true);
					drawStar(g, i, xxx, yyy, -50, 0, 70);
					ballBottom.getAction(9).getFrameId(7).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f, 0.8f);
					ballBottom.getAction(getStarNameImageIndex()).getFrameId(i).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f,
							0.8f);
					if (savedata[0].missionData[i].isMissionUnlock <= 0) {
						font.drawString(g, curLan.mission, xxx, yyy - 10, 3, -16777216, -65536, 18);
						font.drawString(g, curLan.lock, xxx, yyy + 10, 3, -16777216, -65536, 18);
					}
					return;
				}
			}
		} else {
			// Other types skip the Paper1 preference and take the first row with the type in any
			// drop field.
			for (int i = 0; i <= maxOpenMission; i++) {
				if (DropRate_Def.datas[i].Paper1 == materialType || DropRate_Def.datas[i].Paper2 == materialType
						|| DropRate_Def.datas[i].Paper3 == materialType || DropRate_Def.datas[i].Paper4 == materialType
						|| DropRate_Def.datas[i].BaceMaterial1 == materialType || DropRate_Def.datas[i].BaceMaterial2 == materialType
						|| DropRate_Def.datas[i].BreakMaterial1 == materialType) {
					ballBottom.getAction(9).getFrameId(6).paint(g, xxx, yyy + 30, true);
					drawStar(g, i, xxx, yyy, -50, 0, 70);
					ballBottom.getAction(9).getFrameId(7).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f, 0.8f);
					ballBottom.getAction(getStarNameImageIndex()).getFrameId(i).paintFrame(g, xxx, yyy + ziPianyiY, 0, false, 0.8f,
							0.8f);
					if (savedata[0].missionData[i].isMissionUnlock <= 0) {
						font.drawString(g, curLan.mission, xxx, yyy - 10, 3, -16777216, -65536, 18);
						font.drawString(g, curLan.lock, xxx, yyy + 10, 3, -16777216, -65536, 18);
					}
					return;
				}
			}
		}
	}

	/**
	 * Two-material upgrade panel (-14): drawProp draws the left card panel; the right column holds
	 * requirements 1 and 2, the Gold cost on area 10 and the strengthen button on area 11 of
	 * curHUDArea2.
	 */
	private void drawInfo两材料升级(Graphics g) {
		curImgHUD.getAction(21).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		font.drawString(g, curLan.information, Global.halfHUDW, Global.halfHUDH - 267, 3,
				-16528406, -16711681, 28);
		drawProp(g);

		int widthCornerLR = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntHeight() / 3;
		float barWidth = 450;
		float barHeight = 430;
		// Right background: 450 by 430, centred 231 px right of the HUD centre, mirroring
		// drawProp's panel at 231 px left.
		curImgHUD.getAction(16).getFrameId(2).paintNinePatch(g, Global.halfHUDW + 231, Global.halfHUDH - 3, barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		curImgHUD.getAction(0).getFrameId(3).paintFrame(g, Global.scrWidth / 2 + matirialsOffBG2, Global.scrHeight / 2,
				0, false, 1, 1);

		drawMaterial(g, 1, 3, 5, 1);
		drawMaterial(g, 2, 4, 6, 2);

		int priceColor = -1;
		// The colour check runs before the selID range check below; both compare the required Gold
		// from UserBiz with the player's coins.
		if (savedata[0].userData.getCoin() < UserBiz.getRequiredGold(savedata[0], selID)) {
			priceColor = -0x10000;
		}
		if (selID >= 0 && selID < savedata[0].storeCardsData.size()) {
			font.drawString(g,
					savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20 ? "--"
							: (UserBiz.getRequiredGold(savedata[0], selID) + ""),
					curHUDArea2[10].centerX(), curHUDArea2[10].centerY(), 3,
					-16777216, priceColor, 20);

			// At max level the button is painted at 30% alpha with the max text and no pressed
			// state; releaseHUD两材料升级2 also ignores this column at that level.
			if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
				g.setAlpha(0.3f);
				curImgHUD.getAction(13).getFrameId(0).paintFrame(g, curHUDArea2[11].centerX(),
						curHUDArea2[11].centerY(), 0, false, 1, 1);
				font.drawString(g, curLan.max, curHUDArea2[11].centerX(), curHUDArea2[11].centerY() - 2,
						3, -4473925, 25);
				g.setAlpha(1f);
			} else {
				curImgHUD.getAction(13).getFrameId(pressMenuHUD2 == 11 ? 1 : 0).paintFrame(g, curHUDArea2[11].centerX(),
						curHUDArea2[11].centerY(), 0, false, 1, 1);
				drawName(g, curLan.strengthen, curHUDArea2[11].centerX(), curHUDArea2[11].centerY() - 2,
						3, pressMenuHUD2 == 11 ? 28 : 25, 0.4f);
			}

			// Action 21 frame 1 is painted 51 px left of and 2 px above area 0 of the right
			// column.
			curImgHUD.getAction(21).getFrameId(1).paintFrame(g, curHUDArea2[0].centerX() - 51, curHUDArea2[0].centerY() - 2, 0, false, 1, 1);

			if (cardinfo != null) {
				if (cardinfo.index点住显示信息 >= 0) {
					cardinfo.draw点住显示信息(g);
				}
			}
		}
	}

	/**
	 * Three-material upgrade panel (-15): like the two-material panel, but with three
	 * requirements, the cost on area 14 and the button on area 15, all drawn under a clip to the
	 * right panel.
	 */
	private void drawInfo三材料升级(Graphics g) {
		curImgHUD.getAction(21).getFrameId(0).paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);
		font.drawString(g, curLan.information, Global.halfHUDW, Global.halfHUDH - 267, 3,
				-16528406, -16711681, 28);
		drawProp(g);

		int widthCornerLR = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntHeight() / 3;
		float barWidth = 450;
		float barHeight = 430;
		curImgHUD.getAction(16).getFrameId(2).paintNinePatch(g, Global.halfHUDW + 231, Global.halfHUDH - 3, barWidth,
				barHeight, widthCornerLR, heightCornerTB);
		// The clip is the right panel's box with 1 px cut from each side: x = halfHUDW + 231 - 225
		// + 1, width 448, height 430.
		clipF(g, Global.halfHUDW + 231 - barWidth / 2+1, Global.halfHUDH - 3 - barHeight / 2, barWidth-2, barHeight);

		curImgHUD.getAction(0).getFrameId(2).paintFrame(g, Global.scrWidth / 2 + matirialsOffBG2, Global.scrHeight / 2,
				0, false, 1, 1);

		// Each call pairs an icon box with a count box: 1 with 4, 2 with 5, 3 with 6.
		drawMaterial(g, 1, 4, 7, 1);
		drawMaterial(g, 2, 5, 8, 2);
		drawMaterial(g, 3, 6, 9, 3);

		if (selID >= 0 && selID < savedata[0].storeCardsData.size()) {
			int priceColor = -1;
			if (savedata[0].userData.getCoin() < UserBiz.getRequiredGold(savedata[0], selID)) {
				priceColor = -0x10000;
			}
			font.drawString(g, UserBiz.getRequiredGold(savedata[0], selID) + "", curHUDArea2[14].centerX(),
					curHUDArea2[14].centerY(), 3, -16777216,
					priceColor, 20);

			curImgHUD.getAction(13).getFrameId(pressMenuHUD2 == 15 ? 1 : 0).paintFrame(g, curHUDArea2[15].centerX(),
					curHUDArea2[15].centerY(), 0, false, 1, 1);
			// The label switches to max at level 20, but the button keeps its normal look.
			drawName(g, savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20 ? curLan.max : curLan.strengthen,
					curHUDArea2[15].centerX(), curHUDArea2[15].centerY() - 2, 3,
					pressMenuHUD2 == 15 ? 28 : 25, 0.4f);

			// The clip is reset before the frame near area 0 and the popup so they are not cut
			// off; the else branch resets it too, so the clip never stays set after this method.
			g.resetClip();

			curImgHUD.getAction(21).getFrameId(1).paintFrame(g, curHUDArea2[0].centerX() - 51, curHUDArea2[0].centerY() - 2, 0, false, 1, 1);

			if (cardinfo != null) {
				if (cardinfo.index点住显示信息 >= 0) {
					cardinfo.draw点住显示信息(g);
				}
			}
		} else {
			g.resetClip();
		}
	}

	/**
	 * Left card panel shared by both upgrade panels. For a valid selID it shows the card, name,
	 * description, level, an upgrade preview button, a sell price and button, and runs the upgrade
	 * effects; otherwise it shows only the background.
	 */
	private void drawProp(Graphics g) {
		int widthCornerLR = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntWidth() / 3;
		int heightCornerTB = curImgHUD.getAction(16).getFrameId(2).getRectangle().getIntHeight() / 3;
		float barWidth = 450;
		float barHeight = 430;
		curImgHUD.getAction(16).getFrameId(2).paintNinePatch(g, Global.halfHUDW - 231, Global.halfHUDH - 3, barWidth,
				barHeight, widthCornerLR, heightCornerTB);

		curImgHUD.getAction(0).getFrameId(1).paintFrame(g, Global.scrWidth / 2 - matirialsOffBG, Global.scrHeight / 2,
				0, false, 1, 1);

		if (selID >= 0 && selID < savedata[0].storeCardsData.size()) {

			StorageCard_Data scd = savedata[0].storeCardsData.get(selID);
			// Kind-0 cards show their display name with a rename icon after it; other kinds show
			// the card at 0.8 scale and their plain name.
			if (StaticsFunction.getKind(scd.getType()) == 0) {
				drawWeaponCard(g, scd.getType(), curHUDArea[1].centerX(), curHUDArea[1].centerY() - 15, 1f);
				drawName(g, scd.getShowShipName(), curHUDArea[4].centerX(), curHUDArea[4].centerY(),
						3, 20, 1f);
				// The icon's x grows by 10 px for every two characters of the name. Example: 7
				// characters give 3 × 10 + 60 = 90 px right of centre, or 65 px in English.
				float gaimingX = curHUDArea[4].centerX() + (scd.getShowShipName().length() / 2) * 10 + 60;
				if (StaticsVariables.isEN()) {
					gaimingX -= 25;
				}
				curImgHUD.getAction(19).getFrameId(0).paintFrame(g, gaimingX, curHUDArea[4].centerY(), 0, false, 1, 1);
				if (scd.getShipName() == null || scd.getShipName().equals("")) {
					// A card with no custom name makes the icon pulse: alpha 0.2 +
					// sin(AllTime/4)/5 moves between 0 and 0.4, and the icon is painted three more
					// times with filtering on.
					g.setAlpha(0.2f + MathUtils.sin(AllTime / 4f) / 5f);
					g.setFilter(true);
					for (int i = 0; i < 3; i++) {
						curImgHUD.getAction(19).getFrameId(0).paintFrame(g, gaimingX, curHUDArea[4].centerY(), 0, false, 1, 1);
					}
					g.setFilter(false);
					g.setAlpha(1f);
				}
			} else {
				drawWeaponCard(g, scd.getType(), curHUDArea[1].centerX(), curHUDArea[1].centerY() - 20, 0.8f);
				drawName(g, scd.getName(), curHUDArea[4].centerX(), curHUDArea[4].centerY(),
						3, 20, 1f);
			}

			// English descriptions at 15 px wrap at 400 px when wider than that; other languages
			// are always drawn on one line at 20 px.
			if (StaticsVariables.isEN()) {
				font.setSize(15);
				if (font.getWidth(Item_Def.getDes(scd.getDefID())) > 400) {
					font.drawBorderedStringMulti(g, Item_Def.getDes(scd.getDefID()), curHUDArea[6].x,
							curHUDArea[6].centerY() - 1 - 8, 6, -16777216,
							-1, 400);
				} else {
					font.drawString(g, Item_Def.getDes(scd.getDefID()), curHUDArea[6].centerX(),
							curHUDArea[6].centerY() - 1, 3,
							-16777216, -1, 15);
				}
			} else {
				font.drawString(g, Item_Def.getDes(scd.getDefID()), curHUDArea[6].centerX(),
						curHUDArea[6].centerY() - 1, 3, -16777216,
						-1, 20);
			}
			if (scd.getLevel(savedata[0]) >= 20) {
				font.drawString(g, curLan.max, curHUDArea[2].centerX(), curHUDArea[2].centerY() - 35,
						3, -16777216, -1,
						20);
			}

			if (cardinfo != null) {
				if (cardinfo.getLevel() < 20) {
					// Holding area 5 resets the preview timer on every frame, so the preview keeps
					// restarting while the press lasts.
					if (pressMenuHUD == 5) {
						cardinfo.time_升级预览 = 0;
					}
					curImgHUD.getAction(4).getFrameId(pressMenuHUD == 5 ? 1 : 0).paintFrame(g, curHUDArea[5].centerX(),
							curHUDArea[5].centerY(), 0, true, 0.5f, 0.6f);
					int size = 15;
					if (isEN()) {
						// English uses a 9 px label so the longer text fits the half-width button.
						size = 9;
					}
					font.drawString(g, curLan.qianghuayulan, curHUDArea[5].centerX(), curHUDArea[5].centerY(),
							3, -16777216,
							-1, size);
				}
			}

			if (cardinfo != null) {
				cardinfo.paint(g);
			}
			
			int lvSize;
			// After an upgrade lvupTime is 0; each frame increments it before use, so the size
			// runs 51, 48, … 33, then stays at 30 from the eighth frame on.
			lvupTime++;
			if (lvupTime >= 8) {
				lvSize = 30;
			} else {
				lvSize = 54 - lvupTime * 3;
			}
			
			font.drawString(g, "+" + (int) scd.getLevel(savedata[0]), curHUDArea[2].centerX(),
					curHUDArea[2].centerY() + 15, 3, -16777216,
					-1, lvSize);
			

			int id = Item_Def.getItemsID(scd.getType());
			curImgHUD.getAction(18).getFrameId(1).paintFrame(g, curHUDArea[9].centerX() - 100, curHUDArea[9].centerY(), 0,
					false, 1, 1);
			// The sell price is one fifth of the item's Gold with integer division. Example: Gold
			// 500 sells for 100, and 499 for 99.
			font.drawString(g, (Item_Def.datas[id].Gold / 5) + "", curHUDArea[9].centerX(), curHUDArea[9].centerY(),
					3, -16777216, -1, 20);
			curImgHUD.getAction(9).getFrameId(pressMenuHUD == 10 ? 1 : 0).paintFrame(g, curHUDArea[10].centerX(),
					curHUDArea[10].centerY(), 0, false, 1, 1);
			drawName(g, curLan.sell, curHUDArea[10].centerX(), curHUDArea[10].centerY(), 3,
					pressMenuHUD == 10 ? 28 : 25, 0.4f);

			// Effects of types 173 to 175 are stepped and painted only here, so they advance only
			// while this panel is drawn.
			for (int i = 0; i < effects.size(); i++) {
				Effect efc = effects.get(i);
				if (efc.type_小 == 173 || efc.type_小 == 174 || efc.type_小 == 175) {
					efc.run();
					efc.paint(g);
				}
			}

			// Removed effects are pruned in a separate pass; i-- keeps the element that shifts
			// into slot i from being skipped.
			for (int i = 0; i < effects.size(); i++) {
				Effect efc = effects.get(i);
				if (efc.isRemove()) {
					effects.remove(i);
					i--;
				}
			}
		}
	}

	/**
	 * Material detail (-16): the item image, its name 89 px above and a description wrapped to 180
	 * px below, all looked up by selID through ItemPainter.
	 */
	public void drawInfo材料(Graphics g) {
		curImgHUD.getAction(15).getFrameId(1)
				.paintFrame(g, Global.scrWidth / 2, Global.scrHeight / 2, 0, false, 1, 1);

		ItemPainter.drawItem(g, selID, curHUDArea[1].centerX(), curHUDArea[1].centerY(), 1f, 1f);
		font.drawString(g, ItemPainter.getName(selID), curHUDArea[1].centerX(), curHUDArea[1].centerY() - 89,
				3, -16777216, -1, 18);
		AllUI.font.setSize(18);
		AllUI.font.drawBorderedStringMulti(g, ItemPainter.getDes(selID), curHUDArea[1].x - 25,
				90 + curHUDArea[1].centerY(), 6, -16777216, -1,
				180);
	}

	/***
	 * 
	 * @param type
	 * @param level
	 * @param NO
	 *            第几个材料
	 * @return
	 */
	public int getRequireMaterialType(int type, int level, int NO) {
		// Type of requirement NO for a card type: 1 is the item Quality minus 1, 2 is the card
		// kind plus 5, 3 is level/5 + 17. Any other NO gives 0. Example: Quality 3, kind 0, level
		// 12 give 2, 5 and 19.
		int itemID = Item_Def.getItemsID(type);
		int i = 0;
		switch (NO) {
		case 1:
			i = Item_Def.datas[itemID].Quality - 1;
			break;

		case 2:
			i = StaticsFunction.getKind(type) + 5;
			break;

		case 3:
			// The third material steps up every five levels: levels 0–4 give 17, 5–9 give 18, and
			// so on up to 20 at level 19.
			i = level / 5 + (3 + 14);
			break;
		}
		return i;
	}

	/**
	 * Amount needed for requirement NO; (level + 1) / 5 is integer division, so the amounts rise
	 * only after levels 4, 9, 14 and 19.
	 */
	public int getRequireMaterialNum(int type, int level, int NO) {
		int itemID = Item_Def.getItemsID(type);
		int i = 0;
		switch (NO) {
		case 1:
			// Example: level 8, Quality 3, BaseNumber 2 gives (1 × 4 + 9) × 2 = 26.
			i = (int) (((level + 1) / 5 * 4f + Item_Def.datas[itemID].Quality * 3f) * Item_Def.datas[itemID].BaseNumber);
			break;
		case 2:
			// Example: level 8, Quality 3, ExclusiveNumber 2 gives (1 + 3) × 2 = 8.
			i = (int) (((level + 1) / 5 * 1f + Item_Def.datas[itemID].Quality * 1f)
					* Item_Def.datas[itemID].ExclusiveNumber);
			break;
		case 3:
			// The third amount ignores the level: Quality times SpecialNumber.
			i = (Item_Def.datas[itemID].Quality * Item_Def.datas[itemID].SpecialNumber);
			break;
		}
		return i;
	}

	public int getSkillPoint() {
		// Point cost of one rank of the selected skill; isCanStudy compares the same value with
		// getRemainPointNum.
		return SkillTree_Def.datas[selID].Point;
	}

	/**
	 * Total skill points minus the points spent, where each studied skill costs Point × rank.
	 * Example: 10 total, one skill with Point 2 at rank 3 and one with Point 1 at rank 1 gives 10
	 * − 7 = 3.
	 */
	public int getRemainPointNum() {
		int studyNum = 0;
		for (int i = 0; i < savedata[0].skillData.getUnlockSkill().length; i++) {
			if (savedata[0].skillData.getUnlockSkill()[i] >= 1) {
				studyNum += SkillTree_Def.datas[i].Point * savedata[0].skillData.getUnlockSkill()[i];
			}
		}

		return savedata[0].userData.getSkillPoint() - studyNum;
	}

	/**
	 * Sends the current dock and team state, then opens the mission map at a mission that drops
	 * materialType. Navigation happens only in the success handler of the message sent here.
	 */
	public void setTarStar(final int materialType) {
		if (savedata[0].userData.is自动用最强战舰打PVE) {
			InterstellarCover.dock.setBestShip();
		}
		InterstellarCover.worldBattle_Team.sendTeamInfo();
		// Gathers changed dock data into sendDockInfos.snapData and copies the slot and flag
		// values that the condition below compares.
		addDockSnapDatas();
		sendDockInfos.curslot = savedata[0].userData.getCurSlot();
		sendDockInfos.pveBattleslot = savedata[0].userData.getPveBattleSlot();
		sendDockInfos.is自动用最强战舰打PVE = savedata[0].userData.is自动用最强战舰打PVE;
		// The message is sent only if there are snapshot entries, or if the PvE slot or flag
		// differs from the values the dock holds.
		if (sendDockInfos.snapData.size() > 0 || InterstellarCover.dock.enterPVeBattleSlot != sendDockInfos.pveBattleslot
		 || InterstellarCover.dock.enter自动用最强战舰打PVE != sendDockInfos.is自动用最强战舰打PVE) {

			ClientMessage m = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010157,
					new Object[] { sessionView.getSessionId(), sendDockInfos }, new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agls, Message message) {
							// The highest unlocked mission is found from the second-to-last entry
							// downward; if none is unlocked it stays -1 and no search below runs.
							int maxOpenMission = -1;
							for (int i = savedata[0].missionData.length - 2; i >= 0; i--) {
								if (savedata[0].missionData[i].isMissionUnlock >= 1) {
									maxOpenMission = i;
									break;
								}
							}

							// Searches downward from that mission, so the highest-index match at
							// or below it wins; drawCoStar searches upward from row 0, so the two
							// can choose different rows.
							if (3 + 2 <= materialType && materialType <= (3 + 13)) {
								for (int i = maxOpenMission; i >= 0; i--) {
									if (DropRate_Def.datas[i].Paper1 == materialType) {
										// Order matters: leave this panel, centre the map on
										// mission i, record curMission, then switch to
										// ST_BIGMISSION and then ST_BIGMISSION2.
										setInfoStatus((byte) -8);
										InterstellarCover.bigmission.setStarCenter(i);
										curMission = i;
										InterstellarCover.setST(ST_BIGMISSION);
										InterstellarCover.setST(ST_BIGMISSION2);
										return;
									}
								}
								for (int i = maxOpenMission; i >= 0; i--) {
									if (DropRate_Def.datas[i].Paper1 == materialType
											|| DropRate_Def.datas[i].Paper2 == materialType
											|| DropRate_Def.datas[i].Paper3 == materialType
											|| DropRate_Def.datas[i].Paper4 == materialType
											|| DropRate_Def.datas[i].BaceMaterial1 == materialType
											|| DropRate_Def.datas[i].BaceMaterial2 == materialType
											|| DropRate_Def.datas[i].BreakMaterial1 == materialType) {
										setInfoStatus((byte) -8);
										InterstellarCover.bigmission.setStarCenter(i);
										curMission = i;
										InterstellarCover.setST(ST_BIGMISSION);
										InterstellarCover.setST(ST_BIGMISSION2);
										return;
									}
								}
							} else {
								for (int i = maxOpenMission; i >= 0; i--) {
									if (DropRate_Def.datas[i].Paper1 == materialType
											|| DropRate_Def.datas[i].Paper2 == materialType
											|| DropRate_Def.datas[i].Paper3 == materialType
											|| DropRate_Def.datas[i].Paper4 == materialType
											|| DropRate_Def.datas[i].BaceMaterial1 == materialType
											|| DropRate_Def.datas[i].BaceMaterial2 == materialType
											|| DropRate_Def.datas[i].BreakMaterial1 == materialType) {
										setInfoStatus((byte) -8);
										InterstellarCover.bigmission.setStarCenter(i);
										curMission = i;
										InterstellarCover.setST(ST_BIGMISSION);
										InterstellarCover.setST(ST_BIGMISSION2);
										return;
									}
								}
							}
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
			MessageManager.putClientMessage(m);
		}
	}

	@Override
	public void Pressed(float x, float y, int pointer) {
	}

	@Override
	public void Released(float x, float y, int pointer) {
	}

	@Override
	public void Move(float x, float y, int pointer) {
	}

	/**
	 * Press position, kept so MoveHUD can dismiss the popup once the finger moves more than 10 px.
	 */
	public float pressX, pressY;

	@Override
	public void PressedHUD(float x, float y, int pointer) {
		pressX = x;
		pressY = y;
		// Both area sets are tested on every press, so one touch can register in curHUDArea and
		// curHUDArea2 at the same time.
		pressMenuHUD = getPointNum(curHUDArea, x, y, (byte) 1);
		pressMenuHUD2 = getPointNum(curHUDArea2, x, y, (byte) 1);
		switch (infoStatus) {
		case -15:// 三个材料升级
		case -14:// 两个材料升级
		case -13:
		case -11:
			// On the card and shop panels, pressing areas 11 to 16 opens the CardInfo popup for
			// row pressMenuHUD − 11, 60 px above that area. Example: area 13 opens row 2. An
			// already open popup is left unchanged.
			switch (pressMenuHUD) {
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				if (cardinfo != null) {
					if (cardinfo.index点住显示信息 < 0) {
						cardinfo.index点住显示信息 = (byte) (pressMenuHUD - 11);
						cardinfo.X_点住显示信息 = curHUDArea[pressMenuHUD].centerX();
						cardinfo.Y_点住显示信息 = curHUDArea[pressMenuHUD].centerY() - 60;
					}
				}
				break;

			default:
				break;
			}

			// Area 11 of the right column plays the button sound at press time; the action itself
			// runs on release.
			switch (pressMenuHUD2) {
			case 11:
				StaticsVariables.sound.playSound(SOUND_按钮);
				break;
			default:
				break;
			}
			break;

		default:

			break;
		}
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
		// A tap counts only when the release maps to the same area as the press, so sliding off a
		// button cancels it.
		int point = getPointNum(curHUDArea, x, y, (byte) 2);
		int point2 = getPointNum(curHUDArea2, x, y, (byte) 2);
		if (point == pressMenuHUD) {
			switch (infoStatus) {
			case -16:
				releaseHUD材料信息(x, y, pointer, point, infoStatus);
				break;

			case -15:// 三个材料升级
				releaseHUD三材料升级(x, y, pointer, point, infoStatus);
				break;

			case -14:// 两个材料升级
				releaseHUD两材料升级(x, y, pointer, point, infoStatus);
				break;

			case -13:
				releaseHUD宝石道具(x, y, pointer, point, infoStatus);
				break;

			case -12:
				releaseHUD金币宝石道具(x, y, pointer, point, infoStatus);
				break;

			case -11:
				releaseHUD金币道具(x, y, pointer, point, infoStatus);
				break;

			case -10:
				releaseHUD主动技能(x, y, pointer, point, infoStatus);
				break;

			case -9:
				releaseHUD被动技能(x, y, pointer, point, infoStatus);
				break;

			default:

				break;
			}
		}

		// The right column is handled separately, so one release can trigger a handler in each
		// area set.
		if (point2 == pressMenuHUD2) {
			switch (infoStatus) {
			case -15:
				releaseHUD三材料升级2(x, y, pointer, point2, infoStatus);
				break;

			case -14:
				releaseHUD两材料升级2(x, y, pointer, point2, infoStatus);
				break;

			case -12:
				releaseHUD金币宝石道具2(x, y, pointer, point2, infoStatus);
				break;

			case -11:
				releaseHUD金币道具2(x, y, pointer, point2, infoStatus);
				break;

			case -10:
				releaseHUD主动技能2(x, y, pointer, point2, infoStatus);
				break;

			case -9:
				releaseHUD被动技能2(x, y, pointer, point, infoStatus);
				break;

			default:

				break;
			}
		}

		// After any release the popup closes and both pressed indices go back to -1, so a drag
		// that starts a popup never leaves it open.
		if (cardinfo != null) {
			if (cardinfo.index点住显示信息 >= 0) {
				cardinfo.index点住显示信息 = -1;
			}
		}

		pressMenuHUD = -1;
		pressMenuHUD2 = -1;
	}

	/**
	 * Area 0 returns to status -8. Area 5 sends study request 10010059 with the skill's full type;
	 * local data changes only in ClientFunctions.studySkillSuccess once the server replies.
	 */
	private void releaseHUD被动技能(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:
			setInfoStatus((byte) -8);
			break;
		case 5:
			if (isCanStudy(selID)) {
				if (getSkillPoint() <= getRemainPointNum()) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010059,
							new Object[] { sessionView.getSessionId(), SkillTree_Def.getAllSkillType(selID) },
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.studySkillSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				}
			}
			break;

		default:
			break;
		}
	}

	private void releaseHUD被动技能2(float x, float y, int pointer, int point, byte infoStatus) {
	}

	/**
	 * Like the passive handler, with one more action: area 6 sends equip request 10010061 when
	 * isCanEquip holds, and its success goes to ClientFunctions.equipSkillSuccess.
	 */
	private void releaseHUD主动技能(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:
			setInfoStatus((byte) -8);
			break;
		case 5:
			if (isCanStudy(selID)) {
				if (getSkillPoint() <= getRemainPointNum()) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010059,
							new Object[] { sessionView.getSessionId(), SkillTree_Def.getAllSkillType(selID) },
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.studySkillSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				}
			}
			break;
		case 6:
			if (isCanEquip(selID)) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010061,
							new Object[] { sessionView.getSessionId(), SkillTree_Def.getAllSkillType(selID) },
							new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.equipSkillSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
			}
			break;
		default:
			break;
		}
	}

	private void releaseHUD主动技能2(float x, float y, int pointer, int point2, byte infoStatus) {
	}

	private void releaseHUD金币道具(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:
			setInfoStatus((byte) -8);
			break;
		case 10:
			// The same buy button sends a different request depending on gameStatus; in any status
			// other than these two, it does nothing.
			switch (gameStatus) {
			case ST_SHOP:

				// Normal shop: if coins cover the Gold price, request 10100001 sends the item
				// type; otherwise dialog 3 opens.
				if (Item_Def.datas[selID].Gold <= savedata[0].userData.getCoin()) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10100001,
							new Object[] { sessionView.getSessionId(), EQUIPTYPE[selID] }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyItemWithCoinsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
				break;

			case ST_SHOPBLACK:
				// The second shop also requires that this good is not already bought, and sends
				// selBGoodsID with a count of 1. Both failure cases lead to dialog 3.
				if (Item_Def.datas[selID].Gold <= savedata[0].userData.getCoin()
						&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10100007,
							new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCoinsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	private void releaseHUD金币道具2(float x, float y, int pointer, int point2, byte infoStatus) {

	}

	private void releaseHUD宝石道具(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:
			setInfoStatus((byte) -8);
			break;
		case 10:
			int requireCrystal;
			// The price is computed exactly as drawInfo宝石道具 computes it. Request 10100005 goes out
			// when crystals cover it and the good is unbought; otherwise dialog 4 opens. This
			// request also has a failure handler.
			if (StaticsFunction.getKind(selType) == 12) {
				int tableID = Piece_def.getPieceID(selType);
				requireCrystal = Piece_def.datas[tableID].Money;// 价格
			} else {
				requireCrystal = Item_Def.datas[selID].Money;// 价格
			}
			if (requireCrystal <= savedata[0].userData.getCrystal()
					&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
				ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
						10100005,
						new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
							@Override
							public void handlerSucess(Object[] agls, Message message) {
								ClientFunctions.buyDarkShopItemWithCrystalsSuccess(agls, message);
							}

							@Override
							public void handlerFail(Object[] agls, Message message) {
								ClientFunctions.buyDarkShopItemWithCrystalsFailed(agls, message);
							}
						});
				MessageManager.putClientMessage(cm);
			} else {
				setDialog((byte) 4);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Area 10 pays the Gold price with 10100007 and area 13 pays the Money price with 10100005,
	 * each only for an unbought good that the balance covers. Other areas do nothing.
	 */
	private void releaseHUD金币宝石道具(float x, float y, int pointer, int point, byte infoStatus) {
		int requireMoney;
		int requireCrystal;
		switch (point) {
		case 0:
			setInfoStatus((byte) -8);
			break;
		case 10:
			if (StaticsFunction.getKind(selType) == 12) {
				requireMoney = Piece_def.datas[selID].Gold;
				if (requireMoney <= savedata[0].userData.getCoin()
						&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
					// Stores the price in diaNum before the request is queued; the coin-only and
					// crystal panels do not set it.
					diaNum = Piece_def.datas[selID].Gold;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10100007,
							new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCoinsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
			} else {
				requireMoney = Item_Def.datas[selID].Gold;
				if (requireMoney <= savedata[0].userData.getCoin()
						&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
					diaNum = Item_Def.datas[selID].Gold;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10100007,
							new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCoinsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 3);
				}
			}
			break;

		case 13:
			if (StaticsFunction.getKind(selType) == 12) {
				requireCrystal = Piece_def.datas[selID].Money;
				if (requireCrystal <= savedata[0].userData.getCrystal()
						&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
					diaNum = Piece_def.datas[selID].Money;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10100005,
							new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCrystalsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCrystalsFailed(agls, message);
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 4);
				}
			} else {
				requireCrystal = Item_Def.datas[selID].Money;
				if (requireCrystal <= savedata[0].userData.getCrystal()
						&& !savedata[0].bGoodData.isBuybGoods[selBGoodsID]) {
					diaNum = Item_Def.datas[selID].Money;
					ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE,
							10100005,
							new Object[] { sessionView.getSessionId(), selBGoodsID, 1 }, new FrontEvent() {
								@Override
								public void handlerSucess(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCrystalsSuccess(agls, message);
								}

								@Override
								public void handlerFail(Object[] agls, Message message) {
									ClientFunctions.buyDarkShopItemWithCrystalsFailed(agls, message);
								}
							});
					MessageManager.putClientMessage(cm);
				} else {
					setDialog((byte) 4);
				}
			}
			break;
		}
	}

	private void releaseHUD金币宝石道具2(float x, float y, int pointer, int point2, byte infoStatus) {

	}

	/**
	 * Left panel actions of the two-material upgrade: back, rename, upgrade preview, and sell.
	 */
	private void releaseHUD两材料升级(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:// 返回
			setInfoStatus((byte) -8);
			break;

		case 2:
		case 4:
			// Renaming applies only to kind-0 cards: an unnamed card opens input 1070 when
			// isCanInput allows it, and a named card opens dialog 42. Other kinds ignore the tap.
			StorageCard_Data scd = savedata[0].storeCardsData.get(selID);
			if (StaticsFunction.getKind(scd.getType()) == 0) {
				if (scd.getShipName() == null || scd.getShipName().equals("")) {
					if (isCanInput()) {
						InterstellarMain.handler.input(1070);
					}
				} else {
					setDialog((byte) 42);
				}
			}
			break;

		case 5:
			if (cardinfo != null) {
				// Resetting the preview timer restarts the CardInfo upgrade preview; a card at
				// level 20 or above skips this.
				if (cardinfo.getLevel() < 20) {
					cardinfo.time_升级预览 = 0;
				}
			}
			break;

		case 10:
			// A sellable card stores a sell price of Gold/5 in diaNum. Kind 0 goes to dialog 12;
			// other kinds open confirm dialog 1, whose code 0 sends selID + 1000. Cards that
			// cannot be sold open dialog 88 or -20, depending on isNoEquipAndAllowSell.
			if (isCanSell(savedata[0].storeCardsData.get(selID).getType())) {
				int id = Item_Def.getItemsID(savedata[0].storeCardsData.get(selID).getType());
				diaNum = Item_Def.datas[id].Gold / 5;
				if (savedata[0].storeCardsData.get(selID).getKind() == 0) {
					setDialog((byte) 12);
				} else {
					// The callback reads selID when it fires, not when it is created, so the
					// selection at confirmation time decides which card is sold.
					CallBack callback = new CallBack() {
						@Override
						public void callback(int code) {
							super.callback(code);
							switch (code) {
							case 0:
								subSendSnapDataIndex(selID + 1000);
								break;

							default:
								break;
							}
						}
					};
					addAllDialog((short) 1, callback);
				}
			} else {
				if (isNoEquipAndAllowSell) {
					setDialog((byte) 88);
				} else {
					setDialog((byte) -20);
				}
			}
			break;

		default:
			break;
		}
	}

	private void releaseHUD两材料升级2(float x, float y, int pointer, int point2, byte infoStatus) {
		// Both guards return before the switch, so at level 20 no area in this column responds,
		// area 0 included.
		if (selID < 0 || selID >= savedata[0].storeCardsData.size()) {
			return;
		}
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
			return;
		}

		switch (point2) {
		case 0:
			setInfoStatus((byte) -8);
			break;

		// Areas 7 and 8 map to requirements 1 and 2 through point2 − 6. Example: area 8 looks up
		// requirement 2 at the current level and passes its type plus one to setTarStar.
		case 7:
		case 8:
			setTarStar(getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
					savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), point2 - 6) + 1);
			break;

		case 11:
			lvUp两材料(x, y);
			break;

		default:
			break;
		}
	}

	/**
	 * Upgrades the selected card with two materials. The gold and material checks run here before
	 * anything is sent, and saved data is changed only by the success handler.
	 */
	public void lvUp两材料(final float x, final float y) {
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
			return;
		}
		// The combat value of the current slot is captured before the request, so the success
		// handler can show the change.
		final int lastCombat = savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getCombat();
		final int requireMaterial1Type = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 1);
		final int requireMaterial1Num = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 1);
		final int requireMaterial1ID = Material_Def.getMaterialID(requireMaterial1Type);
		final int requireMaterial2Type = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 2);
		final int requireMaterial2Num = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 2);
		final int requireMaterial2ID = Material_Def.getMaterialID(requireMaterial2Type);
		// All four conditions are needed: below level 20, enough coins for UserBiz's cost, and
		// enough of each material.
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) < 20
				&& UserBiz.getRequiredGold(savedata[0], selID) <= savedata[0].userData.getCoin()
				&& requireMaterial1Num <= savedata[0].materialData.getMaterialNum()[requireMaterial1ID]
				&& requireMaterial2Num <= savedata[0].materialData.getMaterialNum()[requireMaterial2ID]) {

			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010029,
					new Object[] { sessionView.getSessionId(), savedata[0].storeCardsData.get(selID).getType(), selID,
							requireMaterial1Type, requireMaterial1Num, requireMaterial2Type, requireMaterial2Num },
					new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agls, Message message) {
							// The request array holds the session id at index 0, then type, selID
							// and two type/count pairs, which are read back here as agls[1] to
							// agls[6].
							UserBiz.cardLvUp2Material(savedata[0], (Integer) agls[1], (Integer) agls[2],
									(Integer) agls[3], (Integer) agls[4], (Integer) agls[5], (Integer) agls[6]);
							StaticsVariables.sound.playSound(SOUND_装备升级);
							initPropInfo();
							// Equipment of the same type gets the new level so its stats follow
							// the stored card.
							for (int i = 0; i < equips.size(); i++) {
								AllEquipment equip = equips.get(i);
								if (equip.type_小 == savedata[0].storeCardsData.get(selID).getType()) {
									equip.level = savedata[0].storeCardsData.get(selID).getLevel(savedata[0]);
								}
							}
							// A new level that leaves 4 after dividing by 5 (4, 9, 14, 19) moves
							// to the three-material panel. Example: upgrading from 3 to 4 switches
							// to -15.
							if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) % 5 == 4) {
								setInfoStatus((byte) -15);
							}
							int paiyiY = 10;
							if (StaticsFunction.getKind(savedata[0].storeCardsData.get(selID).getType()) == 0) {
								paiyiY = 15;
							}

							effects.add(new Effect(173, savedata[0].storeCardsData.get(selID).getType(),
									curHUDArea[1].centerX(), curHUDArea[1].centerY() + paiyiY));
							// Restarts the +level pop in drawProp; effect 173 is stepped there as
							// well.
							lvupTime = 0;
							
							// Recomputes the docked ship and shows the combat change as the new
							// value minus the value captured before the request.
							AllShip dockShip = InterstellarCover.dock.getDockSprite();
							if (dockShip != null) {
								dockShip.setLevel(dockShip.getType());
								dockShip.setShipLoad();
								dockShip.run();
								int curCombat = dockShip.getCombat();
								Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
							}
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
		} else {
			// If the materials are enough, the failure must be coins, so dialog 3 opens. Otherwise
			// the shortfall dialog is filled in.
			if (requireMaterial1Num <= savedata[0].materialData.getMaterialNum()[requireMaterial1ID]
					&& requireMaterial2Num <= savedata[0].materialData.getMaterialNum()[requireMaterial2ID]) {
				if (UserBiz.getRequiredGold(savedata[0], selID) > savedata[0].userData.getCoin()) {
					setDialog((byte) 3);
				}
			} else {
				// Each shortfall is needed minus owned, or 0 if enough. Example: need 26, own 20
				// gives 6.
				diaNum = requireMaterial1Type;
				diaNum2 = 0;
				if (requireMaterial1Num > savedata[0].materialData.getMaterialNum()[requireMaterial1ID]) {
					diaNum2 = requireMaterial1Num - savedata[0].materialData.getMaterialNum()[requireMaterial1ID];
				}
				diaNum3 = requireMaterial2Type;
				diaNum4 = 0;
				if (requireMaterial2Num > savedata[0].materialData.getMaterialNum()[requireMaterial2ID]) {
					diaNum4 = requireMaterial2Num - savedata[0].materialData.getMaterialNum()[requireMaterial2ID];
				}
				setDialog((byte) 38);
			}
		}
	}

	/**
	 * Same left panel actions as the two-material handler: back, rename, preview and sell.
	 */
	private void releaseHUD三材料升级(float x, float y, int pointer, int point, byte infoStatus) {
		switch (point) {
		case 0:// 返回
			setInfoStatus((byte) -8);
			break;

		case 2:
		case 4:
			StorageCard_Data scd = savedata[0].storeCardsData.get(selID);
			if (StaticsFunction.getKind(scd.getType()) == 0) {
				if (scd.getShipName() == null || scd.getShipName().equals("")) {
					if (isCanInput()) {
						InterstellarMain.handler.input(1070);
					}
				} else {
					setDialog((byte) 42);
				}
			}
			break;

		case 5:
			if (cardinfo != null) {
				if (cardinfo.getLevel() < 20) {
					cardinfo.time_升级预览 = 0;
				}
			}
			break;

		case 10:
			if (isCanSell(savedata[0].storeCardsData.get(selID).getType())) {
				int id = Item_Def.getItemsID(savedata[0].storeCardsData.get(selID).getType());
				diaNum = Item_Def.datas[id].Gold / 5;
				if (savedata[0].storeCardsData.get(selID).getKind() == 0) {
					setDialog((byte) 12);
				} else {
					CallBack callback = new CallBack() {
						@Override
						public void callback(int code) {
							super.callback(code);
							switch (code) {
							case 0:
								subSendSnapDataIndex(selID + 1000);
								break;

							default:
								break;
							}
						}
					};
					addAllDialog((short) 1, callback);
				}
			} else {
				if (isNoEquipAndAllowSell) {
					setDialog((byte) 88);
				} else {
					setDialog((byte) -20);
				}
			}
			break;

		default:
			break;
		}
	}

	private void releaseHUD三材料升级2(float x, float y, int pointer, int point2, byte infoStatus) {
		if (selID < 0 || selID >= savedata[0].storeCardsData.size()) {
			return;
		}
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
			return;
		}

		switch (point2) {
		case 0:
			setInfoStatus((byte) -8);
			break;

		// Areas 10 to 12 map to requirements 1 to 3 through point2 − 9. Example: area 12 gives
		// requirement 3.
		case 10:
		case 11:
		case 12:
			setTarStar(getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
					savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), point2 - 9) + 1);
			break;

		case 15:
			lvUp三材料(x, y);
			break;

		default:
			break;
		}
	}

	/**
	 * Three-material version of the upgrade: all three requirements are checked and sent as
	 * request 10010031, with a matching success path.
	 */
	public void lvUp三材料(final float x, final float y) {
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) >= 20) {
			return;
		}
		final int lastCombat = savedata[0].shipSlotData[savedata[0].userData.getCurSlot()].getCombat();
		final int requireMaterial1Type = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 1);
		final int requireMaterial1Num = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 1);
		final int requireMaterial1ID = Material_Def.getMaterialID(requireMaterial1Type);
		final int requireMaterial2Type = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 2);
		final int requireMaterial2Num = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 2);
		final int requireMaterial2ID = Material_Def.getMaterialID(requireMaterial2Type);
		final int requireMaterial3Type = getRequireMaterialType(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 3);
		final int requireMaterial3Num = getRequireMaterialNum(savedata[0].storeCardsData.get(selID).getType(),
				savedata[0].storeCardsData.get(selID).getLevel(savedata[0]), 3);
		final int requireMaterial3ID = Material_Def.getMaterialID(requireMaterial3Type);
		if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) < 20
				&& UserBiz.getRequiredGold(savedata[0], selID) <= savedata[0].userData.getCoin()
				&& requireMaterial1Num <= savedata[0].materialData.getMaterialNum()[requireMaterial1ID]
				&& requireMaterial2Num <= savedata[0].materialData.getMaterialNum()[requireMaterial2ID]
				&& requireMaterial3Num <= savedata[0].materialData.getMaterialNum()[requireMaterial3ID]) {
			ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010031,
					new Object[] { sessionView.getSessionId(), savedata[0].storeCardsData.get(selID).getType(), selID,
							requireMaterial1Type, requireMaterial1Num, requireMaterial2Type, requireMaterial2Num,
							requireMaterial3Type, requireMaterial3Num },
					new FrontEvent() {
						@Override
						public void handlerSucess(Object[] agls, Message message) {
							// agls[1] to agls[8] line up with the request array after the session
							// id: type, selID and three type/count pairs.
							UserBiz.cardLvUp3Material(savedata[0], (Integer) agls[1], (Integer) agls[2],
									(Integer) agls[3], (Integer) agls[4], (Integer) agls[5], (Integer) agls[6],
									(Integer) agls[7], (Integer) agls[8]);
							StaticsVariables.sound.playSound(SOUND_装备升级);
							initPropInfo();
							for (int i = 0; i < equips.size(); i++) {
								AllEquipment equip = equips.get(i);
								if (equip.type_小 == savedata[0].storeCardsData.get(selID).getType()) {
									equip.level = savedata[0].storeCardsData.get(selID).getLevel(savedata[0]);
								}
							}
							// Returns to the two-material panel unless the new level leaves 4
							// after dividing by 5. Example: 4 to 5 gives 0, so it switches to -14;
							// 8 to 9 stays on -15.
							if (savedata[0].storeCardsData.get(selID).getLevel(savedata[0]) % 5 != 4) {
								setInfoStatus((byte) -14);
							}
							int paiyiY = 10;
							if (StaticsFunction.getKind(savedata[0].storeCardsData.get(selID).getType()) == 0) {
								paiyiY = 15;
							}

							effects.add(new Effect(173, savedata[0].storeCardsData.get(selID).getType(),
									curHUDArea[1].centerX(), curHUDArea[1].centerY() + paiyiY));
							lvupTime = 0;
							
							AllShip dockShip = InterstellarCover.dock.getDockSprite();
							if (dockShip != null) {
								dockShip.setLevel(dockShip.getType());
								dockShip.setShipLoad();
								dockShip.run();
								int curCombat = dockShip.getCombat();
								Effect.addEFFECT_战斗力变化(curCombat - lastCombat);
							}
						}

						@Override
						public void handlerFail(Object[] agls, Message message) {
						}
					});
			MessageManager.putClientMessage(cm);
		} else {
			if (requireMaterial1Num <= savedata[0].materialData.getMaterialNum()[requireMaterial1ID]
					&& requireMaterial2Num <= savedata[0].materialData.getMaterialNum()[requireMaterial2ID]
					&& requireMaterial3Num <= savedata[0].materialData.getMaterialNum()[requireMaterial3ID]) {
				if (UserBiz.getRequiredGold(savedata[0], selID) > savedata[0].userData.getCoin()) {
					setDialog((byte) 3);
				}
			} else {
				// Fills three type/shortfall pairs in diaNum to diaNum6 for dialog 39, each
				// shortfall 0 when that material is enough.
				diaNum = requireMaterial1Type;
				diaNum2 = 0;
				if (requireMaterial1Num > savedata[0].materialData.getMaterialNum()[requireMaterial1ID]) {
					diaNum2 = requireMaterial1Num - savedata[0].materialData.getMaterialNum()[requireMaterial1ID];
				}
				diaNum3 = requireMaterial2Type;
				diaNum4 = 0;
				if (requireMaterial2Num > savedata[0].materialData.getMaterialNum()[requireMaterial2ID]) {
					diaNum4 = requireMaterial2Num - savedata[0].materialData.getMaterialNum()[requireMaterial2ID];
				}
				diaNum5 = requireMaterial3Type;
				diaNum6 = 0;
				if (requireMaterial3Num > savedata[0].materialData.getMaterialNum()[requireMaterial3ID]) {
					diaNum6 = requireMaterial3Num - savedata[0].materialData.getMaterialNum()[requireMaterial3ID];
				}
				setDialog((byte) 39);
			}
		}
	}

	/**
	 * On the material detail panel any matched release returns to status -8, whichever area was
	 * tapped.
	 */
	private void releaseHUD材料信息(float x, float y, int pointer, int point, byte infoStatus) {
		setInfoStatus((byte) -8);
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
		// Moving more than 10 px from the press point dismisses the CardInfo popup before release.
		if (!GameMath.bInCircle(x, y, pressX, pressY, 10)) {
			if (cardinfo != null) {
				if (cardinfo.index点住显示信息 >= 0) {
					cardinfo.index点住显示信息 = -1;
				}
			}
		}
	}
}
