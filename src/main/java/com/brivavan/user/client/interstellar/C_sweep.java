package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.Statics.SettlementReward;

/**
 * Request to sweep a cleared mission sweepNum times, paid by type (1 crystal, 2 sweep tickets),
 * with the rewards the sweep gives.
 */
public class C_sweep extends SerializableBean {
	public int type;
	public int sweepNum;
	public SettlementReward settleReward = new SettlementReward();
	public byte playMode;
	public int mission;
}
