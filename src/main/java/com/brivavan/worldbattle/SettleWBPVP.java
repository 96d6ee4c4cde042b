/*
 * Holds the outcome of a world-battle PvP fight as plain public fields, each with a getter and
 * setter that only read or write it: the player's current and previous map cells, the enemy's
 * cell, experience, honor, rank change, the enemy guild's colour and icon, and rewards. Nothing
 * here computes values; the settling code fills the fields and readers take them back out.
 */
package com.brivavan.worldbattle;

import com.brivavan.user.client.interstellar.ItemReward;

import java.util.ArrayList;

public class SettleWBPVP {
	public MapCell myCell;
	public MapCell lastMyCell;
	public MapCell enemyCell;
	public int exp;
	public ItemReward BoxReward;
	/**
	 * Starts as an empty list, so readers get an empty list rather than null until setBoxRewards
	 * swaps in another reference; the single BoxReward field is kept apart from this list.
	 */
	public ArrayList<ItemReward> boxRewards = new ArrayList<ItemReward>();
	// 星际争霸信息
	public int enemyGuildColor;
	public int enemyGuildIcon;
	public int upRanklv; // 升级或降级
	public int honor;

	public MapCell getEnemyCell() {
		return enemyCell;
	}

	public void setEnemyCell(MapCell enemyCell) {
		this.enemyCell = enemyCell;
	}

	public MapCell getMyCell() {
		return myCell;
	}

	public void setMyCell(MapCell myCell) {
		this.myCell = myCell;
	}

	public MapCell getLastMyCell() {
		return lastMyCell;
	}

	public void setLastMyCell(MapCell lastMyCell) {
		this.lastMyCell = lastMyCell;
	}

	public ArrayList<ItemReward> getBoxRewards() {
		return boxRewards;
	}

	public void setBoxRewards(ArrayList<ItemReward> boxRewards) {
		this.boxRewards = boxRewards;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public ItemReward getBoxReward() {
		return BoxReward;
	}

	public void setBoxReward(ItemReward boxReward) {
		BoxReward = boxReward;
	}

	public int getEnemyGuildColor() {
		return enemyGuildColor;
	}

	public void setEnemyGuildColor(int enemyGuildColor) {
		this.enemyGuildColor = enemyGuildColor;
	}

	public int getEnemyGuildIcon() {
		return enemyGuildIcon;
	}

	public void setEnemyGuildIcon(int enemyGuildIcon) {
		this.enemyGuildIcon = enemyGuildIcon;
	}

	public int getUpRanklv() {
		return upRanklv;
	}

	public void setUpRanklv(int upRanklv) {
		this.upRanklv = upRanklv;
	}

	public int getHonor() {
		return honor;
	}

	public void setHonor(int honor) {
		this.honor = honor;
	}

}
