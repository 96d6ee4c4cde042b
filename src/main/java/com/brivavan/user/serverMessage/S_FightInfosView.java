/*
 * Serializable bean holding a list of FightInfo entries, empty when new, plus a myPvpRank value.
 */
package com.brivavan.user.serverMessage;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.entity.FightInfo;

import java.util.ArrayList;

public class S_FightInfosView extends SerializableBean {
	public ArrayList<FightInfo> fightInfos = new ArrayList<FightInfo>();
	
	public int myPvpRank;
}
