package com.brivavan.user.interstellar.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A card's item ID (Item_Def, the position of its type in EQUIPTYPE) and its ship row
 * (AllShip_Def) agree, as the dock and team screens use them: item ID minus 74 is the row.
 */
public class AllShip_DefTest {
	private static final int FIRST_SHIP_ITEM = 74;
	private static HeadlessApplication app;
	private static AllShip_Def.SpacecraftBean[] datas;

	@BeforeClass
	public static void setUp() {
		// StaticsVariables, which AllShip_Def extends, reads the screen size when it loads
		app = new HeadlessApplication(new ApplicationAdapter() {
		});
		datas = AllShip_Def.datas;
		// one table row per ship card
		AllShip_Def.datas = new AllShip_Def.SpacecraftBean[StaticsVariables.EQUIPTYPE.length - FIRST_SHIP_ITEM];
	}

	@AfterClass
	public static void tearDown() {
		AllShip_Def.datas = datas;
		app.exit();
	}

	@Test
	public void shipTypesItemIdsAndRowsAgree() {
		int[] types = StaticsVariables.EQUIPTYPE;
		for (int item = 0; item < types.length; item++) {
			int type = types[item];
			int row = Item_Def.getItemsID(type) - FIRST_SHIP_ITEM;
			assertEquals(item, Item_Def.getItemsID(type));
			if (item < FIRST_SHIP_ITEM) {
				assertTrue("equipment " + type, row < 0);
				assertEquals("equipment " + type, -1, AllShip_Def.getShipID(type));
			} else {
				assertEquals(type, AllShip_Def.getShipType(row));
				assertEquals(row, AllShip_Def.getShipID(type));
				assertEquals(row, AllShip_Def.getShipID(type + 9));
			}
		}
		assertEquals(-1, AllShip_Def.getShipID(-1));
		assertEquals(-1, AllShip_Def.getShipID(990));
		assertEquals(-1, AllShip_Def.getShipID(AllShip_Def.getShipType(AllShip_Def.datas.length)));
	}
}
