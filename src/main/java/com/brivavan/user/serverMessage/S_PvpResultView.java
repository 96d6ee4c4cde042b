/*
 * Serializable pvp result holding both sides' ranks before and after, the experience gained, the
 * rank-level change, the box colour, the box rewards, the box open count and the coins.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.ItemReward;

import java.util.ArrayList;

public class S_PvpResultView extends SerializableBean {

	public int beforeMyPvpRank;
	public int afterMyPvpRank;
	public int beforeEnemyPvpRank;
	public int afterEnemyPvpRank;
	public int addexp;
	public int upRanklv;
	public int boxColor;
	public ArrayList<ItemReward> boxRewards = new ArrayList<ItemReward>();
	public int boxOpenCount;//当前免费已开启了多少个
	public int addCoin;
	
	@Override
	public String toString()
	{
		// Writes each listed field as "name:value" followed by a newline. boxRewards and
		// boxOpenCount are not included in the text.
		StringBuffer s = new StringBuffer();
		s.append("beforeMyPvpRank:" + beforeMyPvpRank);
		s.append("\n");
		s.append("afterMyPvpRank:" + afterMyPvpRank);
		s.append("\n");
		s.append("beforeEnemyPvpRank:" + beforeEnemyPvpRank);
		s.append("\n");
		s.append("afterEnemyPvpRank:" + afterEnemyPvpRank);
		s.append("\n");
		s.append("addexp:" + addexp);
		s.append("\n");
		s.append("upRanklv:" + upRanklv);
		s.append("\n");
		s.append("boxColor:" + boxColor);
		s.append("\n");
		s.append("addCoin:" + addCoin);
		s.append("\n");
		return s.toString();
	}
}
