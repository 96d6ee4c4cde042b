/*
 * Mutable state of one built map structure: its build id, builder player and guild, a completion
 * flag, current hit points, side, and two timestamps. Each field has a getter and setter, but the
 * fields are also public, so callers may set them directly. Nothing here checks or links values:
 * setting the guild id does not update the guild name, icon or color, and every setter stores its
 * argument as given.
 */
package com.brivavan.worldbattle;

public class BuildData {
    public long lastUseTime;//上次使用传送门或跳跃门时间
    public long builderPlayerId;//建造者id
    public String builderPlayerName;//建造者昵称
    /**
     * Starts false; no method here changes it other than setFinished.
     */
    public boolean finished;
    public int buildId;
    /**
     * No range is enforced, so negative values are stored as given.
     */
    public int curHp;
    public byte side;
    /**
     * Kept as a long alongside lastUseTime; both are plain values with no clock logic in this
     * class.
     */
    public long settleHpTime;

    public int guildId;//建造者所在联盟Id
    public String guildName;//建造者所在联盟昵称
    /**
     * Icon and color of the builder's guild, kept as plain ints with the other guild fields.
     */
    public int guildIcon;
    public int guildColor;

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public long getBuilderPlayerId() {
        return builderPlayerId;
    }

    public void setBuilderPlayerId(long builderPlayerId) {
        this.builderPlayerId = builderPlayerId;
    }

    public String getBuilderPlayerName() {
        return builderPlayerName;
    }

    public void setBuilderPlayerName(String builderPlayerName) {
        this.builderPlayerName = builderPlayerName;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getCurHp() {
        return curHp;
    }

    public void setCurHp(int curHp) {
        this.curHp = curHp;
    }

    public byte getSide() {
        return side;
    }

    public void setSide(byte side) {
        this.side = side;
    }

    public long getSettleHpTime() {
        return settleHpTime;
    }

    public void setSettleHpTime(long settleHpTime) {
        this.settleHpTime = settleHpTime;
    }

    public int getGuildId() {
        return guildId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public int getGuildIcon() {
        return guildIcon;
    }

    public void setGuildIcon(int guildIcon) {
        this.guildIcon = guildIcon;
    }

    public int getGuildColor() {
        return guildColor;
    }

    public void setGuildColor(int guildColor) {
        this.guildColor = guildColor;
    }
}
