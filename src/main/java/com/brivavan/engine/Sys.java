/*
 * Holds engine-wide static settings: direction modes, language ids with folder and file suffixes,
 * a language-support table, and asset root paths for bundled assets and for external storage.
 * Language ids index the parallel arrays lanFolderSuffix, lanFileSuffix and lanSupport, so each
 * language needs an entry at the same position in all three. Both groups of root paths are built
 * from a prefix at class load and rebuilt only by setRootSuffix and setSDCardRootSuffix. A path
 * field assigned directly is therefore overwritten on the next rebuild of its group.
 */
package com.brivavan.engine;

public class Sys {
	public static final int DIR4 = 0;
	public static final int DIR8 = 1;
	public static final boolean DEFAULT_ENABLE_FREE_ROTATE = false;

	/**
	 * The ids 0 to 9 are positions in the suffix and support arrays. EN (2) maps to empty
	 * suffixes, so English uses unsuffixed folder and file names.
	 */
	public static final int CN_ZH = 0;
	public static final int CN_TW = 1;
	public static final int EN = 2;
	public static final int JA = 3;
	public static final int KO = 4;
	public static final int DE = 5;
	public static final int RU = 6;
	public static final int FR = 7;
	public static final int ES = 8;
	public static final int IT = 9;
	
	public static boolean ENABLE_LOG = false;
	
	public static boolean RENDER_DEBUG = false;
	
	public static final boolean ENABLE_AVATAR = false;

	public static int ASTAR_DIRECT = 0; // 0 DIR4, 1 DIR8
	public static int FRAME_PER_MM = 50; // duration (millisecond) per frame

	public static boolean spriteAntiAlias = false;
	public static boolean avatarAntiAlias = false;

	public static String imageSuffix = ".png";

	public static int cameraMoveStep = 10;

	/**
	 * This default is EN, while lanSupport below marks only CN_ZH as supported.
	 */
	public static int lan = EN;// language
	public static int defaultLanguage = EN;

	public static String[] lanFolderSuffix = { "_cnzh", "_cntw", "", "_ja", "_ko", "_de", "_ru", "_fr", "_es", "_it" };
	public static String[] lanFileSuffix = { "_CN", "_TW", "", "_JA", "_KO", "_DE", "_RU", "_FR", "_ES", "_IT" };

	/**
	 * setSupportedLanguage only sets entries to true; nothing shown here clears them.
	 */
	public static boolean[] lanSupport = { true, false, false, false, false, false, false, false, false, false };

	public static String rootSuffix = "td/rpg/";
	/**
	 * Computed once at class load from the initial prefix, so modelRoot starts as "td/rpg/model/".
	 * Folder names are appended directly, so a prefix needs its trailing slash.
	 */
	public static String modelRoot = rootSuffix + "model/";
	public static String avatarRoot = rootSuffix + "timothy/";
	public static String scriptRoot = rootSuffix + "script/";
	public static String spriteRoot = rootSuffix + "sprite/";
	public static String spineRoot = rootSuffix + "spine/";
	public static String fontRoot = rootSuffix + "font/";
	public static String imgRoot = rootSuffix + "img/";
	public static String mapRoot = rootSuffix + "map/";
	public static String defRoot = rootSuffix + "def/";
	public static String luaRoot = rootSuffix + "lua/";
	public static String soundRoot = rootSuffix + "sound/";
	public static String physicsRoot = rootSuffix + "physics/";
	public static String particleRoot = rootSuffix + "particle/";
	public static String sceneRoot = rootSuffix + "scene/";
	public static String addPngRoot = rootSuffix + "add/";
	public static String uiRoot = rootSuffix + "ui/";
	public static String xmlRoot = rootSuffix + "xml/";
	public static String setting = rootSuffix + "settings/";

	/**
	 * Uses the same folder layout as the bundled roots, under the external-storage prefix.
	 */
	public static String sdCardRootSuffix = "Android/data/catstudio/mgc2/assets/";

	public static String sdCardmodelRoot = sdCardRootSuffix + "model/";
	public static String sdCardavatarRoot = sdCardRootSuffix + "timothy/";
	public static String sdCardscriptRoot = sdCardRootSuffix + "script/";
	public static String sdCardspriteRoot = sdCardRootSuffix + "sprite/";
	public static String sdCardspineRoot = sdCardRootSuffix + "spine/";
	public static String sdCardfontRoot = sdCardRootSuffix + "font/";
	public static String sdCardimgRoot = sdCardRootSuffix + "img/";
	public static String sdCardmapRoot = sdCardRootSuffix + "map/";
	public static String sdCarddefRoot = sdCardRootSuffix + "def/";
	public static String sdCardLuaRoot = sdCardRootSuffix + "lua/";
	public static String sdCardsoundRoot = sdCardRootSuffix + "sound/";
	public static String sdCardphysicsRoot = sdCardRootSuffix + "physics/";
	public static String sdCardparticleRoot = sdCardRootSuffix + "particle/";
	public static String sdCardsceneRoot = sdCardRootSuffix + "scene/";
	public static String sdCardaddPngRoot = sdCardRootSuffix + "add/";
	public static String sdCarduiRoot = sdCardRootSuffix + "ui/";
	public static String sdCardxmlRoot = sdCardRootSuffix + "xml/";
	public static String sdCardsetting = sdCardRootSuffix + "settings/";

	/**
	 * Stores any value with no range or support check; a later isSupported call with an id outside
	 * 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	public static void setLanguage(int lan) {
		Sys.lan = lan;
	}

	/**
	 * Marks each given id as supported, and repeated ids are harmless. An out-of-range id throws
	 * partway through, leaving the earlier ids already set. With no arguments nothing changes.
	 */
	public static void setSupportedLanguage(int... lan) {
		for (int i = 0; i < lan.length; i++) {
			lanSupport[lan[i]] = true;
		}
	}

	public static boolean isSupported(int lan) {
		// Throws ArrayIndexOutOfBoundsException for ids outside 0 to 9.
		return lanSupport[lan];
	}

	public static void setDefaultLanguage(int lan) {
		defaultLanguage = lan;
	}

	public static int getDefaultLanguage() {
		return defaultLanguage;
	}

	/**
	 * The parameter shadows the field, so Sys.rootSuffix is assigned explicitly and every path is
	 * built from the parameter. For example, "game/" gives modelRoot "game/model/" and setting
	 * "game/settings/".
	 */
	public static void setRootSuffix(String rootSuffix) {
		Sys.rootSuffix = rootSuffix;
		modelRoot = rootSuffix + "model/";
		avatarRoot = rootSuffix + "timothy/";
		scriptRoot = rootSuffix + "script/";
		spriteRoot = rootSuffix + "sprite/";
		spineRoot = rootSuffix + "spine/";
		fontRoot = rootSuffix + "font/";
		imgRoot = rootSuffix + "img/";
		mapRoot = rootSuffix + "map/";
		defRoot = rootSuffix + "def/";
		luaRoot = rootSuffix + "lua/";
		soundRoot = rootSuffix + "sound/";
		physicsRoot = rootSuffix + "physics/";
		particleRoot = rootSuffix + "particle/";
		sceneRoot = rootSuffix + "scene/";
		addPngRoot = rootSuffix + "add/";
		uiRoot = rootSuffix + "ui/";
		xmlRoot = rootSuffix + "xml/";
		setting = rootSuffix + "settings/";
	}

	/**
	 * Rebuilds the external-storage paths the same way setRootSuffix rebuilds the bundled ones,
	 * with the same folder names. For example, "x/" gives sdCardLuaRoot "x/lua/".
	 */
	public static void setSDCardRootSuffix(String rootSuffix) {
		sdCardRootSuffix = rootSuffix;
		sdCardmodelRoot = sdCardRootSuffix + "model/";
		sdCardavatarRoot = sdCardRootSuffix + "timothy/";
		sdCardscriptRoot = sdCardRootSuffix + "script/";
		sdCardspriteRoot = sdCardRootSuffix + "sprite/";
		sdCardspineRoot = sdCardRootSuffix + "spine/";
		sdCardfontRoot = sdCardRootSuffix + "font/";
		sdCardimgRoot = sdCardRootSuffix + "img/";
		sdCardmapRoot = sdCardRootSuffix + "map/";
		sdCarddefRoot = sdCardRootSuffix + "def/";
		sdCardLuaRoot = sdCardRootSuffix + "lua/";
		sdCardsoundRoot = sdCardRootSuffix + "sound/";
		sdCardphysicsRoot = sdCardRootSuffix + "physics/";
		sdCardparticleRoot = sdCardRootSuffix + "particle/";
		sdCardsceneRoot = sdCardRootSuffix + "scene/";
		sdCardaddPngRoot = sdCardRootSuffix + "add/";
		sdCarduiRoot = sdCardRootSuffix + "ui/";
		sdCardxmlRoot = sdCardRootSuffix + "xml/";
		sdCardsetting = sdCardRootSuffix + "settings/";
	}

	/**
	 * Returns the current id, which stays unchecked because setLanguage stores any value.
	 */
	public static int getLan() {
		return lan;
	}
}
