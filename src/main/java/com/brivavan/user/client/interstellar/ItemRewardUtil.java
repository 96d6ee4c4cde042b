/*
 * Parses a string such as "3,10;5,2" into ItemReward entries, splitting on ';' and then on ','.
 * Here that gives itemId 3 with itemNum 10, and itemId 5 with itemNum 2.
 */
package com.brivavan.user.client.interstellar;

import java.util.ArrayList;

public class ItemRewardUtil {
	public static ArrayList<ItemReward> getRewardItems(String res) {
		ArrayList<ItemReward> ret = new ArrayList<ItemReward>();
		if (res != null && !res.equals("")) {
			String resourceInfos[] = res.split(";");
			for (int i = 0; i < resourceInfos.length; i++) {
				String[] iteminfo = resourceInfos[i].split(",");
				ItemReward ir = new ItemReward();
				// Only the first two fields are read; a non-numeric field throws
				// NumberFormatException, and an entry with one field throws
				// ArrayIndexOutOfBoundsException.
				ir.itemId = Integer.parseInt(iteminfo[0]);
				ir.itemNum = Integer.parseInt(iteminfo[1]);
				ret.add(ir);
			}
		}
		return ret;
	}
}
