package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * One row of the guild ranking: the guild, its planets and buildings, its metal and energy output
 * per hour, its honour, and its planets' summed level and crystal reward.
 */
public class GuildRankItem extends SerializableBean {
	public String guildName = "";
	public int guildLv;
	public int guildIcon;
	public int guildIconColor;
	public int planetNumber;
	public int buildNum;
	public float metal;
	public float energy;
	public int guildHonorValue;
	public int sumPlanetLv;
	public int sumPlanetRewardCrystal;
}
