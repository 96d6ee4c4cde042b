/*
 * Shows the logo screen and spreads the game's startup loading over successive values of uiTime,
 * doing one batch per matching value. The batches load the static definition tables, fill the
 * material and ship slot arrays, build the animated fonts, hide the splash, set up the physics
 * world and initialise MessageManager. When uiTime reaches totalLogoTime, it applies the saved
 * volumes and switches to the menu state. Painting and touch handlers are empty, so the screen
 * draws nothing itself and ignores input.
 */
package com.ixrerel.ui;

import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AniFont;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.def.Aerolite_Def;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Armored_Def;
import com.brivavan.user.interstellar.def.Battery_Def;
import com.brivavan.user.interstellar.def.BroadcastText_Def;
import com.brivavan.user.interstellar.def.Bullet_Def;
import com.brivavan.user.interstellar.def.Cannon_Def;
import com.brivavan.user.interstellar.def.ClickAndShowIconIntro_Def;
import com.brivavan.user.interstellar.def.CoeCoe2_Def;
import com.brivavan.user.interstellar.def.CoeCoe3_Def;
import com.brivavan.user.interstellar.def.CoeCoe4_Def;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.DropRate_Def;
import com.brivavan.user.interstellar.def.EndlessReward_Def;
import com.brivavan.user.interstellar.def.EnemyAICoe_Def;
import com.brivavan.user.interstellar.def.EnemyAI_Def;
import com.brivavan.user.interstellar.def.Enemy_Def;
import com.brivavan.user.interstellar.def.Engine_Def;
import com.brivavan.user.interstellar.def.Equip_Plane_Def;
import com.brivavan.user.interstellar.def.Friendly_Def;
import com.brivavan.user.interstellar.def.Guard_Def;
import com.brivavan.user.interstellar.def.HelpText_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Legion_Def;
import com.brivavan.user.interstellar.def.LoadingInfo_Def;
import com.brivavan.user.interstellar.def.MailInfo_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.MonthSign_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.Radar_Def;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.Repear_Def;
import com.brivavan.user.interstellar.def.ServerCmd_def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.interstellar.def.Strengthen_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.interstellar.def.TeachText_Def;
import com.brivavan.user.interstellar.def.TestZhengba_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Building_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Color_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Log_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Plant_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Stone_Def;
import com.brivavan.user.interstellar.def.WorldBattle_Strategy_Def;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.main.InterstellarMain;
import com.ixrerel.role.Materials;
import com.ixrerel.role.ShipSlot;
import com.ixrerel.role.skill.AllSkills;

public class UI_Logo extends AllUI {
	/**
	 * A private final int set from a literal is a compile-time constant, which lets it serve as a
	 * case label in run. It also sets the value at which loading ends.
	 */
	private final int totalLogoTime = 20;

	@Override
	public void init() {
		super.init();

	}

	@Override
	public void run() {
		super.run();
		// Each case runs only on the tick whose uiTime equals it. Values with no case, such as 7,
		// 12 and 14 to 19, do nothing, which spaces the batches out before the switch to the menu
		// at 20.
		switch (uiTime) {
		case 2:
			Bullet_Def.load();
			Armored_Def.load();
			Battery_Def.load();
			Cannon_Def.load();
			Engine_Def.load();
			Equip_Plane_Def.load();
			Guard_Def.load();
			Radar_Def.load();
			Repear_Def.load();
			Enemy_Def.load();
			break;
		case 3:
			AllShip_Def.load();
			SkillTree_Def.load();
			AllSkills.loadActiveSkillProp();
			EnemyAI_Def.load();
			EnemyAICoe_Def.load();
			Item_Def.load();
			Strengthen_Def.load();
			Material_Def.load();
			CoeCoe2_Def.load();
			CoeCoe3_Def.load();
			CoeCoe4_Def.load();
			break;
		case 4:
			SpriteAppear_Def.load();
			Aerolite_Def.load();
			Friendly_Def.load();
			DropRate_Def.load();
			Rank_Def.load();
			TeachText_Def.load();
			MonthSign_Def.load();
			Piece_def.load();
			PieceSynthesis_Def.load();
			Common_Def.load();
			TaskLogDayly_Def.load();
			TaskLogOnce_Def.load();
			break;
		case 5:
			VipInfo_Def.load();
			BroadcastText_Def.load();
			ClickAndShowIconIntro_Def.load();
			LoadingInfo_Def.load();
			HelpText_Def.load();
			MailInfo_Def.load();
			ServerCmd_def.load();
			TestZhengba_Def.load();
			WorldBattle_Plant_Def.load();
			WorldBattle_Stone_Def.load();
			WorldBattle_Building_Def.load();
			WorldBattle_Color_Def.load();
			break;
		case 6:
			EndlessReward_Def.load();
			WorldBattle_Strategy_Def.load();
			WorldBattle_Log_Def.load();
			Legion_Def.load();
			ItemManager.inti();
			break;
		// Materials, ship slots, fonts, physics and messaging are set up only after every
		// definition table has loaded in cases 2 to 6.
		case 8:
			loadPlayerr();
			break;
		case 9:
			loadFont();
			break;
		case 10:
			// The splash is hidden after fonts are built and before the physics world is created.
			InterstellarMain.handler.hideSplash();
			break;
		case 11:
			loadPhysicsEngine();
			break;
		case 13:
			MessageManager.init();
			break;
		case totalLogoTime:
			// Volumes come from the locally saved user settings just before the state changes to
			// ST_MENU.
			sound.setSoundVolume(localUserData.getSoundSize());
			sound.setMusicVolume(localUserData.getMusicSize());
			InterstellarCover.setST(ST_MENU);
			break;
		}
	}

	public void loadPlayerr() {
		weaponAnim = new Playerr(Sys.spriteRoot + "UI_weapon", true, true, false);
		// Fills arrays that are already allocated, one element per slot. Each Materials receives
		// its own index, and each ShipSlot starts new.
		for (int i = 0; i < materials.length; i++) {
			materials[i] = new Materials(i);
		}
		for (int i = 0; i < shipSlots.length; i++) {
			shipSlots[i] = new ShipSlot();
		}
	}

	public void loadFont() {
		// Each AniFont pairs a glyph sprite with the current language's character string and cell
		// width and height.
		freshFont = new AniFont(new Playerr(Sys.spriteRoot + "UI_char0", true, true, false), curLan.freshFont,
				curLan.freshFontWidth, curLan.freshFontHeight);

		// gameTimeFont uses the same sprite and glyph data as freshFont but its own Playerr
		// instance.
		gameTimeFont = new AniFont(new Playerr(Sys.spriteRoot + "UI_char0", true, true, false), curLan.freshFont,
				curLan.freshFontWidth, curLan.freshFontHeight);

		curVIPLVFont = new AniFont(new Playerr(Sys.spriteRoot + "UI_char1", true, true, false), curLan.curVipLVFont,
				curLan.curVipLVWidth, curLan.curVipLVHeight);

		nextVIPLVFont = new AniFont(new Playerr(Sys.spriteRoot + "UI_char2", true, true, false), curLan.nextVipLVFont,
				curLan.nextVipLVWidth, curLan.nextVipLVHeight);
	}

	public void loadPhysicsEngine() {
		// The world is created first. The renderer is a libGDX Box2D debug renderer used to draw
		// physics bodies.
		initWorld();
		renderer = new Box2DDebugRenderer();
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void paintHUD(Graphics g) {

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

	@Override
	public void PressedHUD(float x, float y, int pointer) {
	}

	@Override
	public void ReleasedHUD(float x, float y, int pointer) {
	}

	@Override
	public void MoveHUD(float x, float y, int pointer) {
	}

}
