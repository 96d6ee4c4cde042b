/*
 * Serializable state of one ship in a cell: max hit points, current hit point ratio, last settle
 * time, upgrade index and its index within the team, each with a getter and setter.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class CellShip extends SerializableBean {
    public int maxShipHp;
    public int curHpBili;
    /**
     * Set to the wall-clock time in milliseconds when the object is constructed, so a new ship
     * counts as settled at creation.
     */
    public long lastSettleTime = System.currentTimeMillis();
    public int shipUpgradeIndex;
    /**
     * Starts at -1, which lies outside every valid list index.
     */
    public int teamShipIndex = -1;

    public int getMaxShipHp() {
        return maxShipHp;
    }

    public void setMaxShipHp(int maxShipHp) {
        this.maxShipHp = maxShipHp;
    }

    public int getCurHpBili() {
        return curHpBili;
    }

    public void setCurHpBili(int curHpBili) {
        this.curHpBili = curHpBili;
    }

    public long getLastSettleTime() {
        return lastSettleTime;
    }

    public void setLastSettleTime(long lastSettleTime) {
        this.lastSettleTime = lastSettleTime;
    }

    public int getShipUpgradeIndex() {
        return shipUpgradeIndex;
    }

    public void setShipUpgradeIndex(int shipUpgradeIndex) {
        this.shipUpgradeIndex = shipUpgradeIndex;
    }

    public int getTeamShipIndex() {
        return teamShipIndex;
    }

    public void setTeamShipIndex(int teamShipIndex) {
        this.teamShipIndex = teamShipIndex;
    }
}
