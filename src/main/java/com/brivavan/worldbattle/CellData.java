/*
 * Serializable snapshot of who occupies a map cell: the player's side, team id, id and nick, the
 * flag ship type, a total ratio, guild name and icon, a combined team combat value, and the ships
 * present. Every field has a getter and setter, and the fields are also public. No method checks
 * values or keeps fields consistent with each other; the ship count, for example, is simply the
 * size of cellShips.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class CellData extends SerializableBean {
    public byte curPlayerSide;
    /**
     * Defaults are team 0, player id 0, an empty nick and flag ship type -1; curPlayerSide,
     * curAllTeamCombat and the guild fields keep Java defaults of 0 or null.
     */
    public byte curPlayerTeamID = 0;
    public long curPlayerId = 0L;
    public String curPlayerNick = "";
    public int flagShipType = -1;
    /**
     * Starts at 1000000000, the same value the settle messages use for enemy totals.
     */
    public int totalBloodBili = 1000000000;
    /**
     * Starts with capacity 0; setCellShips replaces this list with the caller's instance rather
     * than copying entries into it.
     */
    public ArrayList<CellShip> cellShips = new ArrayList<>(0);
    public int curAllTeamCombat;
    public String curGuildName;
    public int curGuildIcon;

    public ArrayList<CellShip> getCellShips() {
        return cellShips;
    }

    public void setCellShips(ArrayList<CellShip> cellShips) {
        this.cellShips = cellShips;
    }

    public int getCurAllTeamCombat() {
        return curAllTeamCombat;
    }

    public void setCurAllTeamCombat(int curAllTeamCombat) {
        this.curAllTeamCombat = curAllTeamCombat;
    }

    public String getCurGuildName() {
        return curGuildName;
    }

    public void setCurGuildName(String curGuildName) {
        this.curGuildName = curGuildName;
    }

    public int getCurGuildIcon() {
        return curGuildIcon;
    }

    public void setCurGuildIcon(int curGuildIcon) {
        this.curGuildIcon = curGuildIcon;
    }

    public byte getCurPlayerSide() {
        return curPlayerSide;
    }

    public void setCurPlayerSide(byte curPlayerSide) {
        this.curPlayerSide = curPlayerSide;
    }

    public byte getCurPlayerTeamID() {
        return curPlayerTeamID;
    }

    public void setCurPlayerTeamID(byte curPlayerTeamID) {
        this.curPlayerTeamID = curPlayerTeamID;
    }

    public long getCurPlayerId() {
        return curPlayerId;
    }

    public void setCurPlayerId(long curPlayerId) {
        this.curPlayerId = curPlayerId;
    }

    public String getCurPlayerNick() {
        return curPlayerNick;
    }

    public void setCurPlayerNick(String curPlayerNick) {
        this.curPlayerNick = curPlayerNick;
    }

    public int getFlagShipType() {
        return flagShipType;
    }

    public void setFlagShipType(int flagShipType) {
        this.flagShipType = flagShipType;
    }

    public int getTotalBloodBili() {
        return totalBloodBili;
    }

    public void setTotalBloodBili(int totalBloodBili) {
        this.totalBloodBili = totalBloodBili;
    }
}
