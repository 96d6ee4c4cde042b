/*
 * Holds one map log entry, with ids, a time, a position and text content, carried through the
 * SerializableBean base.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.CommonText;

public class Maplog  extends SerializableBean{
	public long id;
	public long playerId; 
	public long time;
	public int x,y;
	public CommonText content=new CommonText();
	/**
	 * Starts as an empty string, so the getter returns non-null unless null is set.
	 */
	private String contextText="";
	
	public String getContextText() {
		return contextText;
	}
	public void setContextText(String contextText) {
		this.contextText = contextText;
	}
}
