/*
 * Holds a battle's settlement result: a list of Reward entries and three mission-star flags. The
 * one-argument constructor replaces the default array with the caller's array.
 */
package com.brivavan.user.interstellar.Statics;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class SettlementReward extends SerializableBean {

    public ArrayList<Reward> rewards=new ArrayList<>();
    public boolean[] missionStar = new boolean[3];

    public SettlementReward(boolean[] mission_star) {
        this.missionStar=mission_star;
    }

    public SettlementReward() {
    }
}
