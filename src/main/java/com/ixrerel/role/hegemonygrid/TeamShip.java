/*
 * Builds the list of ship entries for one team in the first save slot; the constructor does this
 * by calling init. init clears the list and walks the team's ship array. For each non-null entry
 * with a slot of 0 or more, it finds the card index through the ship slot data, reads that stored
 * card's type, and subtracts 74 from its item ID to get the table ID. Entries whose card index is
 * out of range or whose table ID is negative are left out, and a negative teamID leaves the list
 * empty.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.data.teamShip_Data;
import com.brivavan.user.interstellar.def.Item_Def;

import java.util.ArrayList;

// 舰队中每格舰船的舰船信息
public class TeamShip extends StaticsVariables {

	// teamships 保存我舰队的舰船情况
	public class PerShip {
		public int teamShipID;// 本舰队的第几个舰船
		/**
		 * Index into storeCardsData of the card behind this ship.
		 */
		public int arrayListID;
		public int tableID;

		/**
		 * Index into shipSlotData, used to find that card.
		 */
		public int slotID;
		public boolean is被选中 = false;
	}

	public ArrayList<PerShip> teamships = new ArrayList<PerShip>();
	public int teamID;

	public TeamShip(int teamID) {
		this.teamID = teamID;
		init();
	}

	public void init() {
		if (teamID >= 0) {
			teamships.clear();
			for (int i = 0; i < savedata[0].allTeamData[teamID].teamShips.length; i++) {
				teamShip_Data tsd = savedata[0].allTeamData[teamID].teamShips[i];
				if (tsd != null) {
					int slotID = tsd.slotID;
					if (slotID >= 0) {
						int arraylistIndex = savedata[0].shipSlotData[slotID].getShipArraylistID(savedata[0]);
						if (arraylistIndex >= 0 && arraylistIndex < savedata[0].storeCardsData.size() && savedata[0].storeCardsData != null && savedata[0].storeCardsData.size() > 0) {
							StorageCard_Data scd = savedata[0].storeCardsData.get(arraylistIndex);
							int tableID = Item_Def.getItemsID(scd.getType()) - 74;
							if (tableID >= 0) {
								PerShip perShip = new PerShip();
								// teamShipID keeps the position in the team's ship array, so
								// entries skipped above leave gaps in these IDs.
								perShip.teamShipID = i;
								perShip.slotID = slotID;
								perShip.arrayListID = arraylistIndex;
								perShip.tableID = tableID;
								teamships.add(perShip);
							}
						}
					}
				}
			}
		}
	}

}
