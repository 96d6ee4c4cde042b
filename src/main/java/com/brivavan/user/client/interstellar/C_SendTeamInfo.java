package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * The changed world-battle team data, as save parts.
 */
public class C_SendTeamInfo extends SerializableBean {
	public ArrayList<SnapData> snapDatas = new ArrayList<SnapData>();
}
