package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * All rankings at once: PVP ladder, endless mode, guilds and guild members. The lists start empty.
 */
public class S_GetRanks extends SerializableBean {
	public ArrayList<RankInfo> pvpRanking = new ArrayList<RankInfo>();
	public ArrayList<WaveRankInfo> waveRanking = new ArrayList<WaveRankInfo>();
	public ArrayList<GuildRankItem> guildRanking = new ArrayList<GuildRankItem>();
	public ArrayList<GuildMemberRankItem> guildMemberRanking = new ArrayList<GuildMemberRankItem>();
}
