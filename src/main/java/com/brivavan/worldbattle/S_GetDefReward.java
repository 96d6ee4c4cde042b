/*
 * Holds defence reward items in a list that starts empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class S_GetDefReward extends SerializableBean {
	public ArrayList<DefRewardItem> rewardItems = new ArrayList<DefRewardItem>();
}
