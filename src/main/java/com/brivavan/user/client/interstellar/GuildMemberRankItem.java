package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * One row of the guild members' honour ranking. memberType is one of GuildMember's TYPE_ values.
 */
public class GuildMemberRankItem extends SerializableBean {
	public String nickName = "";
	public int avatar;
	public int combatValue;
	public int memberType;
	public int honorValue;
	public String guildName = "";
	public int guildIcon;
	public int guildIconColor;
}
