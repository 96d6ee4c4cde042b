/*
 * Serializable record of one running activity and its progress, as kept in
 * InterstellarUser_Data.activetyDatas.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

public class ActivityData extends SerializableBean {
	public int activityId;// 活动的id
	public int activityType;// 活动的类型
	public int state;// 活动的子状态
	public int curValue;// 当前进度值
	public int param;// 参数

	/**
	 * Compares only activityId, so list lookups such as contains or remove match any entry with
	 * the same ID.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj instanceof ActivityData) {
			ActivityData other = (ActivityData) obj;
			return other.activityId == activityId;
		}
		return false;
	}
}
