package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.engine.HeadlessGdx;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.*;
import com.ixrerel.lan.EN;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless, the logo screen loads every data table, and every sprite file the code names
 * loads through Playerr. The readers print and swallow their exceptions, so stderr is captured.
 */
public class UI_LogoTest {
	/** Tables UI_Logo.run loads on ticks 2 to 6, in its order. */
	private static final Class<?>[] TABLES = { Bullet_Def.class, Armored_Def.class, Battery_Def.class,
			Cannon_Def.class, Engine_Def.class, Equip_Plane_Def.class, Guard_Def.class, Radar_Def.class,
			Repear_Def.class, Enemy_Def.class, AllShip_Def.class, SkillTree_Def.class, EnemyAI_Def.class,
			EnemyAICoe_Def.class, Item_Def.class, Strengthen_Def.class, Material_Def.class, CoeCoe2_Def.class,
			CoeCoe3_Def.class, CoeCoe4_Def.class, SpriteAppear_Def.class, Aerolite_Def.class, Friendly_Def.class,
			DropRate_Def.class, Rank_Def.class, TeachText_Def.class, MonthSign_Def.class, Piece_def.class,
			PieceSynthesis_Def.class, Common_Def.class, TaskLogDayly_Def.class, TaskLogOnce_Def.class,
			VipInfo_Def.class, BroadcastText_Def.class, ClickAndShowIconIntro_Def.class, LoadingInfo_Def.class,
			HelpText_Def.class, MailInfo_Def.class, ServerCmd_def.class, TestZhengba_Def.class,
			WorldBattle_Plant_Def.class, WorldBattle_Stone_Def.class, WorldBattle_Building_Def.class,
			WorldBattle_Color_Def.class, EndlessReward_Def.class, WorldBattle_Strategy_Def.class,
			WorldBattle_Log_Def.class, Legion_Def.class };

	/** Every literal name after Sys.spriteRoot in src/main/java (ship+N is built at run time). */
	private static final String[] SPRITES = ("Scene0 TX_dropitems TX_jineng TX_shipcanhai TX_zidan UI_OperateItems"
			+ " UI_Teach UI_cailiao UI_char0 UI_char1 UI_char2 UI_cheat UI_control UI_dian UI_finish UI_helppng"
			+ " UI_juntuan UI_juntuanlogo UI_junxian UI_loading UI_login UI_lvselect UI_mailrenwu UI_pause UI_planet"
			+ " UI_pvpbuzhen UI_shipyard UI_shop UI_shuxingtubiao UI_store UI_technology UI_tip UI_touxiang UI_weapon"
			+ " UI_worldbattleteam UI_zhengba ZB_Skill ZB_build ZB_plant ZB_stone blackmenban ship99 texiao")
			.split(" ");

	private static HeadlessApplication app;
	private static final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private static PrintStream origErr;

	@BeforeClass
	public static void start() {
		app = HeadlessGdx.start();
		StaticsVariables.curLan = new EN(); // InterstellarMain.create's default language
		origErr = System.err;
		System.setErr(new PrintStream(err, true));
	}

	@AfterClass
	public static void close() {
		System.setErr(origErr);
		app.exit();
	}

	/** Returns what was printed to stderr since the last call, echoing it to the real stderr. */
	private static String takeErr() {
		String s = err.toString();
		err.reset();
		origErr.print(s);
		return s;
	}

	@Test
	public void logoLoadsEveryTableThenItsSpritesAndFonts() throws Exception {
		UI_Logo logo = new UI_Logo();
		logo.init();
		// ticks 2-6 load the tables, 8 the weapon and material sprites, 9 the digit fonts;
		// 10 on need the platform handler, Box2D and the server
		while (logo.uiTime < 9) {
			logo.run();
		}
		assertEquals("nothing printed while loading", "", takeErr());
		List<String> bad = new ArrayList<>();
		for (Class<?> table : TABLES) {
			Object[] rows = (Object[]) table.getField("datas").get(null);
			if (rows == null || rows.length == 0) {
				bad.add(table.getSimpleName() + " has no rows");
			} else {
				for (int i = 0; i < rows.length; i++) {
					if (rows[i] == null) {
						bad.add(table.getSimpleName() + " row " + i + " unread");
						break;
					}
				}
			}
		}
		assertEquals(new ArrayList<String>(), bad);
		assertNotNull(StaticsVariables.weaponAnim.getAction(0));
		assertNotNull(StaticsVariables.materials[0]);
		assertNotNull(StaticsVariables.nextVIPLVFont);
	}

	@Test
	public void everySpriteFileTheCodeNamesLoads() {
		List<String> bad = new ArrayList<>();
		for (String name : SPRITES) {
			Playerr p = new Playerr(Sys.spriteRoot + name, true, true, false);
			String printed = takeErr();
			try {
				if (!printed.isEmpty() || p.getAction(0) == null || p.getFrameSum() == 0) {
					bad.add(name + ": " + printed.trim().split("\n")[0]);
				}
			} catch (RuntimeException e) {
				bad.add(name + ": no actions (" + e + ")");
			}
		}
		assertEquals(new ArrayList<String>(), bad);
	}
}
