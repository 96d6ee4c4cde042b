/*
 * Serializable message giving the map x and y of the enemy cell to fight.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_StartWBFight extends SerializableBean {
    public int enemyMapX;
    public int enemyMapY;
}
