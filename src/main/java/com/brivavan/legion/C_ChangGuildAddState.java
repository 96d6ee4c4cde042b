package com.brivavan.legion;

import com.brivavan.engine.util.SerializableBean;

/**
 * Request to change how the guild takes new members, one of Guild's ADD_STATE_ values.
 */
public class C_ChangGuildAddState extends SerializableBean {
	public int addState;
}
