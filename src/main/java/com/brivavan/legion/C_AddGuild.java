package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to create a guild with a name and a logo (icon and icon colour indexes).
 */
public class C_AddGuild extends SerializableBean {
	public String name = "";
	public int icon;
	public int iconColor;
}
