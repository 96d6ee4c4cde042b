/*
 * Holds one team's formation: eight entries, each pairing a ship slot index into
 * SaveData.shipSlotData with a grid position, plus a flagship slot and an edit status. A negative
 * slotID marks an empty entry. Captain, combat and ship-count totals are summed only over entries
 * with a non-negative slotID.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.worldbattle.CombatTeam_Data;

/**
 * 某个编制数据
 */

public class AllTeam_Data extends SerializableBean {
	/**
	 * The constructor allocates all eight entries, so no element is null after construction.
	 */
	public teamShip_Data[] teamShips = new teamShip_Data[8];// 编制中战舰数据
	public CombatTeam_Data combatTeamData;
	/**
	 * -1 means no flagship, in which case getFlagShipType returns -1.
	 */
	public byte flagSlotID = -1;// 旗舰战舰栏ID
	public byte editStatus;
	public float lastWBRepairSpeed = 1f;// 环球征战修理速度

	public AllTeam_Data() {
		combatTeamData = new CombatTeam_Data();
		editStatus = 0;
		for (int i = 0; i < teamShips.length; i++) {
			teamShips[i] = new teamShip_Data();
		}
	}

	/**
	 * An already-placed slot just moves to the new grid index; otherwise the first empty entry is
	 * filled. When all eight hold other slots, the call does nothing.
	 */
	public void addGridShips(byte slotID, short gridIndex) {
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID == slotID) {
				teamShips[i].gridIndex = gridIndex;
				return;
			}
		}
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID < 0) {
				teamShips[i].slotID = slotID;
				teamShips[i].gridIndex = gridIndex;
				return;
			}
		}
	}

	/**
	 * Clears only the first match, setting both fields to -1 so the entry counts as empty.
	 */
	public void subGridShips(byte slotID) {
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID == slotID) {
				teamShips[i].slotID = -1;
				teamShips[i].gridIndex = -1;
				break;
			}
		}
	}

	public int getCaptain(SaveData sd) {
		int num = 0;
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID >= 0) {
				// slotID must be a valid index into sd.shipSlotData.
				num += sd.shipSlotData[teamShips[i].slotID].getCaptain();
			}
		}
		return num;
	}

	public int getCombat(SaveData sd) {
		int num = 0;
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID >= 0) {
				num += sd.shipSlotData[teamShips[i].slotID].getCombat();
			}
		}
		return num;
	}

	public int getShipNum() {
		int num = 0;
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID >= 0) {
				num += 1;
			}
		}
		return num;
	}

	public int getFlagShipType(SaveData sd) {
		return flagSlotID >= 0 ? sd.shipSlotData[flagSlotID].getType() : -1;
	}

	public boolean isExistShipSlot(byte slotID) {
		for (int i = 0; i < teamShips.length; i++) {
			if (teamShips[i].slotID == slotID) {
				return true;
			}
		}
		return false;
	}

	public String getStrStatus() {
		String str = "";
		// 0 and 1 select localized labels from StaticsVariables.curLan; any other status yields an
		// empty string.
		switch (editStatus) {
		case 0:
			str = StaticsVariables.curLan.kebianji;
			break;
		case 1:
			str = StaticsVariables.curLan.chuzhengzhong;
			break;
		}
		return str;
	}
}
