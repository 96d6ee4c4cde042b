/*
 * Returns map log entries in a list that starts empty.
 */
package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

public class S_GetMapLogs extends SerializableBean {
	// 返回日志
	public ArrayList<Maplog> mapLogs = new ArrayList<Maplog>();
}
