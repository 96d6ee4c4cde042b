/*
 * Serializable request to place a structure, giving its build id, side and map x and y, and the
 * resource pool that pays.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_NewBuild extends SerializableBean{
    /**
     * Allowed values for consumeMetalType; player resources are the default.
     */
    public static final int CONSUME_METAL_TYPE_PLAYER = 0;
    public static final int CONSUME_METAL_TYPE_GUILD = 1;

    //消费金属类型(0:使用玩家自己资源,1:使用联盟共有资源)
    public int consumeMetalType = CONSUME_METAL_TYPE_PLAYER;
    public byte side;
    public int buildId;
    public int map_x;
    public int map_y;
}
