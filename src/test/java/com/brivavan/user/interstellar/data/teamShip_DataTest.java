/*
 * Checks that AllTeam_Data's ship entries fill in order and that a later ship refills an emptied
 * entry.
 */
package com.brivavan.user.interstellar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A team's entries start empty, so ships (slot 0 too) fill them in order and leave them again. */
public class teamShip_DataTest {

	@Test
	public void teamEntriesStartEmptyAndFillInOrder() {
		AllTeam_Data team = new AllTeam_Data();
		assertEquals(0, team.getShipNum());
		// Slot 0 reads as absent at start, so empty entries cannot pass for slot 0.
		assertFalse(team.isExistShipSlot((byte) 0));

		team.addGridShips((byte) 0, (short) 45);
		team.addGridShips((byte) 3, (short) 88);
		assertEquals(2, team.getShipNum());
		assertEquals(45, team.teamShips[0].gridIndex);
		assertEquals(3, team.teamShips[1].slotID);

		team.subGridShips((byte) 0);
		assertEquals(-1, team.teamShips[0].gridIndex);
		team.addGridShips((byte) 5, (short) 10);
		// Slot 5 takes the freed entry 0, not entry 2, while slot 3 stays.
		assertEquals(5, team.teamShips[0].slotID);
		assertTrue(team.isExistShipSlot((byte) 3));
	}
}
