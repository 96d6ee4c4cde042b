/*
 * Holds the guild that owns a cell: its name, icon and icon color, its HP, the occupation time and
 * the times at which ownership and HP were last settled. It has no logic of its own, so every
 * value is set and interpreted by callers.
 */
package com.brivavan.worldbattle;

public class PlantData {
	/**
	 * An int here, while MapCell keeps its guild id as a long, so values copied between them must
	 * fit in 32 bits.
	 */
	public int ownerGuildId;//最近占领方Zid
	/**
	 * Defaults to an empty string, not null.
	 */
	public String ownerGuildName="";
	public int ownerGuildIcon;
	public byte ownerGuildIconColor;
	public long ownerSettleTime;// 归属结算时间
	public long ownerHpSettleTime;// 耐久结算时间
	public int ownerHP;
	public long occupyTime;
	
	public long getOwnerHpSettleTime() {
		return ownerHpSettleTime;
	}
	public void setOwnerHpSettleTime(long ownerHpSettleTime) {
		this.ownerHpSettleTime = ownerHpSettleTime;
	}

	public int getOwnerGuildId() {
		return ownerGuildId;
	}
	public void setOwnerGuildId(int ownerGuildId) {
		this.ownerGuildId = ownerGuildId;
	}
	public String getOwnerGuildName() {
		return ownerGuildName;
	}
	public void setOwnerGuildName(String ownerGuildName) {
		this.ownerGuildName = ownerGuildName;
	}
	public int getOwnerGuildIcon() {
		return ownerGuildIcon;
	}
	public void setOwnerGuildIcon(int ownerGuildIcon) {
		this.ownerGuildIcon = ownerGuildIcon;
	}
	public byte getOwnerGuildIconColor() {
		return ownerGuildIconColor;
	}
	public void setOwnerGuildIconColor(byte ownerGuildIconColor) {
		this.ownerGuildIconColor = ownerGuildIconColor;
	}
	public long getOwnerSettleTime() {
		return ownerSettleTime;
	}
	public void setOwnerSettleTime(long ownerSettleTime) {
		this.ownerSettleTime = ownerSettleTime;
	}
	public int getOwnerHP() {
		return ownerHP;
	}
	public void setOwnerHP(int ownerHP) {
		this.ownerHP = ownerHP;
	}
	public long getOccupyTime() {
		return occupyTime;
	}
	public void setOccupyTime(long occupyTime) {
		this.occupyTime = occupyTime;
	}

}
