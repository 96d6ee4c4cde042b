package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * A guild as the guild search list shows it. addState is one of Guild's ADD_STATE_ values.
 */
public class GuildInfo extends SerializableBean {
	public int id;
	public String name = "";
	public int lv;
	public int icon;
	public int iconColor;
	public int memersNumber;
	public int honorValue;
	public int addState;
	public String notice_招募公告 = "";
}
