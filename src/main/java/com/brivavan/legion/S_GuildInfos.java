package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * One page (up to 20) of the guild search list. The list starts empty.
 */
public class S_GuildInfos extends SerializableBean {
	public ArrayList<GuildInfo> guildInfos = new ArrayList<GuildInfo>();
}
