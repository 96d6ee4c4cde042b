package com.brivavan.user.interstellar.Statics;

import com.brivavan.engine.util.SerializableBean;

/**
 * One item picked up in a battle, kept in SettlementReward until the settlement: its type (an
 * item type, or 10050 gold and 10060 crystals), its drop kind (BattleItem.kind: 101 to 103
 * materials, 104 equipment, 108 pieces) and how many.
 */
public class Reward extends SerializableBean {
	public int rewardType;
	public byte rewardKind;
	public int rewardNUM;

	/** For the wire bean, which fills the fields when reading. */
	public Reward() {
	}

	public Reward(int rewardType, byte rewardKind, int rewardNUM) {
		this.rewardType = rewardType;
		this.rewardKind = rewardKind;
		this.rewardNUM = rewardNUM;
	}

	public int getRewardType() {
		return rewardType;
	}

	public byte getRewardKind() {
		return rewardKind;
	}

	public int getRewardNUM() {
		return rewardNUM;
	}
}
