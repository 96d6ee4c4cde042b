/*
 * Serializable reward entry with an item id, a count and a box id. The no-argument constructor
 * leaves boxId at its default of -1, while the other constructor sets all three.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class DefRewardItem extends SerializableBean {

    public DefRewardItem(int wangruiId, int number, int boxId) {
        this.wangruiId = wangruiId;
        this.number = number;
        this.boxId = boxId;
    }

    public DefRewardItem() {
    }

    public int wangruiId;
    public int number;
    public int boxId = -1;
}
