/*
 * Builds the starting SaveData for a newly registered player. It unlocks the first mission and the
 * first two ship slots, creates the account with zero coin and crystal, and grants starting items
 * through UserBiz.pickEquip. It then mounts the first type-1000 card into slot 0 with four
 * equipment cards, clears piece and material counts, and marks every stored card as not new.
 * Mounting reads storeCardsData only after the items have been granted.
 */
package com.brivavan.user.interstellar.biz;

import com.brivavan.user.entity.CommonUser;
import com.brivavan.user.interstellar.data.Mission_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.data.StorageCard_Data;

public class SaveDataBiz {

	public static SaveData createRegisterDaveData() {
		SaveData sd = new SaveData();

		// Each mission gets a fresh record, and only index 0 is unlocked.
		for (int i = 0; i < sd.missionData.length; i++) {
			sd.missionData[i] = new Mission_Data();
			if (i == 0)
				sd.missionData[i].isMissionUnlock = 1;
		}
		for (int i = 0; i < sd.shipSlotData.length; i++) {
			// Each slot's ID equals its array index; only slots 0 and 1 start unlocked.
			sd.shipSlotData[i] = new ShipSlot_Data();
			sd.shipSlotData[i].ID = i;
			if (i == 0 || i == 1)
				sd.shipSlotData[i].isUnlock = true;
		}
		sd.userData.commonUser = new CommonUser();
		sd.userData.commonUser.registertime = System.currentTimeMillis();
		sd.userData.commonUser.coin = 0;
		sd.userData.commonUser.crystal = 0;
		sd.userData.freeFreshNum = 3;
		sd.userData.skillPoint = 0;
		UserBiz.pickEquip(sd, 1000);
		UserBiz.pickEquip(sd, 1010);
		// 初始化物品
		for (int i = 0; i < 2; i++) {
			UserBiz.pickEquip(sd, 9000);
		}
		for (int i = 0; i < 4; i++) {
			UserBiz.pickEquip(sd, 9100);
		}
		for (int i = 0; i < 4; i++) {
			UserBiz.pickEquip(sd, 9200);
		}
		for (int i = 0; i < 2; i++) {
			UserBiz.pickEquip(sd, 9300);
		}
		for (int i = 0; i < 2; i++) {
			UserBiz.pickEquip(sd, 9500);
		}
		for (int i = 0; i < 1; i++) {
			UserBiz.pickEquip(sd, 4000);
		}
		for (int i = 0; i < 1; i++) {
			UserBiz.pickEquip(sd, 4100);
		}
		for (int i = 0; i < 1; i++) {
			UserBiz.pickEquip(sd, 4200);
		}
		for (int i = 0; i < 1; i++) {
			UserBiz.pickEquip(sd, 4300);
		}
		for (int i = 0; i < 2; i++) {
			UserBiz.pickEquip(sd, 4400);
		}

		// Looks for the first card of type 1000 and acts only while slot 0's type is below 0. The
		// break means at most one card is mounted.
		for (int i = 0; i < sd.storeCardsData.size(); i++) {
			StorageCard_Data scd = sd.storeCardsData.get(i);
			if (scd.getType() == 1000) {
				if (sd.shipSlotData[0].type < 0) {
					UserBiz.shipCardToSlot(sd,i, 0);
					// 上武器

					UserBiz.equipCardToSlot(sd, 9100, 0, 1, 0);
					UserBiz.equipCardToSlot(sd, 9100, 0, 1, 1);
					UserBiz.equipCardToSlot(sd, 9200, 0, 1, 2);
					UserBiz.equipCardToSlot(sd, 9200, 0, 1, 3);
					break;
				}
			}
		}

		for (int i = 0; i < sd.pieceData.pieceNum.length; i++) {
			sd.pieceData.pieceNum[i] = 0;
		}
		for (int i = 0; i < sd.materialData.materialNum.length; i++) {
			sd.materialData.materialNum[i] = 0;
		}

		// isNew is cleared on every card, including those granted above.
		for (int i = 0; i < sd.storeCardsData.size(); i++) {
			StorageCard_Data scd = sd.storeCardsData.get(i);
			scd.isNew = false;
		}

		return sd;
	}
}
