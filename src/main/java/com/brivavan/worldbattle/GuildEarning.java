/*
 * Serializable guild totals: cell count, build total, and metal and energy output. The constructor
 * sets all four to zero, which matches the field defaults.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class GuildEarning extends SerializableBean{
    // 格子个数
    public int plantNumber;
    // 格子建造总额
    public int buildNum;
    // 矿产产量
    public float metalEarning;
    // 能源产量
    public float energyEarning;

    public GuildEarning() {
        plantNumber = 0;
        buildNum = 0;
        metalEarning = 0;
        energyEarning = 0;
    }
}
