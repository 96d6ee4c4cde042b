/*
 * Round-trips game beans through their own write and read over Data streams. One test uses a whole
 * SaveData with changed scalars, array elements, a list entry and null nested beans. The other
 * uses a C_SendPvpPlaceInfo whose SnapData entries carry parts of a save picked by tag. Every
 * round trip also requires the reader to consume exactly the bytes the writer produced.
 */
package com.brivavan.engine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivavan.user.client.interstellar.C_SendPvpPlaceInfo;
import com.brivavan.user.client.interstellar.SnapData;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.Grids_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.data.StorageCard_Data;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class SerializableBeanTest {

	/** Writes bean and reads the bytes into into, checking every byte is read. */
	private static <T extends SerializableBean> T roundTrip(SerializableBean bean, T into) throws Exception {
		// into is a fresh bean that read fills in place and is returned with its own type; a write
		// returning false fails at once.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		assertTrue(bean.write(new DataOutputStream(bytes)));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		into.read(in);
		// available() on a ByteArrayInputStream is exactly the bytes left, so a field the reader
		// skips or a length it misreads shows up here.
		assertEquals("bytes left unread", 0, in.available());
		return into;
	}

	/**
	 * Touches one member of each kind: a nested scalar, an element of a boolean array inside an
	 * array of beans, a grid cell at index 399, a new list element whose long is past the int
	 * range, a float, and three nulls.
	 */
	private static SaveData save() {
		SaveData sd = new SaveData();
		sd.userData.vipLv = 7;
		sd.missionData[4].missionStar[1] = true;
		sd.gridData.allGrids[399] = 3;
		StorageCard_Data card = new StorageCard_Data();
		card.ranID = 42;
		card.shipName = "Nova";
		card.finishRepairDate = 1L << 40;
		sd.storeCardsData.add(card);
		sd.allTeamData[2].lastWBRepairSpeed = 0.25f;
		sd.allTeamData[2].teamShips[5] = null;
		sd.rankData = null;
		sd.timeComposeData = null;
		return sd;
	}

	@Test
	public void saveDataRoundTripsListsArraysNestedBeansAndNulls() throws Exception {
		// a fresh SaveData fills every field, so each null below must come from the stream
		SaveData back = roundTrip(save(), new SaveData());
		assertEquals(7, back.userData.vipLv);
		assertArrayEquals(new boolean[] { false, true, false }, back.missionData[4].missionStar);
		// missionData[0] and allGrids[0] are not changed by save(), so these check that values
		// left alone come back as written too.
		assertEquals(1, back.missionData[0].isMissionUnlock);
		assertEquals(3, back.gridData.allGrids[399]);
		assertEquals(-1, back.gridData.allGrids[0]);
		assertEquals(1, back.storeCardsData.size());
		StorageCard_Data card = back.storeCardsData.get(0);
		assertEquals(42, card.ranID);
		assertEquals("Nova", card.shipName);
		assertEquals(1L << 40, card.finishRepairDate);
		assertEquals(0.25f, back.allTeamData[2].lastWBRepairSpeed, 0f);
		// Slot 5 was nulled while slot 4 kept its bean, so a null element must not disturb its
		// neighbours.
		assertNull(back.allTeamData[2].teamShips[5]);
		assertNotNull(back.allTeamData[2].teamShips[4]);
		assertNull(back.rankData);
		assertNull(back.timeComposeData);
	}

	@Test
	public void snapDataTagChoosesTheClassItRebuilds() throws Exception {
		SaveData sd = save();
		sd.shipSlotData[2].level = 9;
		ArrayList<SnapData> snaps = new ArrayList<SnapData>();
		// For each tag, UserBiz.getSnapData takes a part of sd, and on read the tag alone decides
		// the class rebuilt, as the casts below check in this order.
		for (int tag : new int[] { 22, 40, 1000, 2002 }) {
			snaps.add(new SnapData(tag, UserBiz.getSnapData(sd, tag)));
		}
		C_SendPvpPlaceInfo back = roundTrip(new C_SendPvpPlaceInfo(snaps), new C_SendPvpPlaceInfo());
		assertEquals(4, back.datas.size());
		assertEquals(9, ((ShipSlot_Data) back.datas.get(0).obj).level);
		assertEquals(3, ((Grids_Data) back.datas.get(1).obj).allGrids[399]);
		assertEquals("Nova", ((StorageCard_Data) back.datas.get(2).obj).shipName);
		assertEquals(0.25f, ((AllTeam_Data) back.datas.get(3).obj).lastWBRepairSpeed, 0f);
	}
}
