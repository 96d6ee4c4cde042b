/*
 * Mail message record with sender and receiver, a status code, a title and content plus a
 * CommonText, and a list of ItemReward attachments. Each new Mail gets a random uuid and the
 * current time in its constructor. getMailItemString flattens the attachments into a string for
 * toString.
 */
package com.brivavan.user.entity;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.CommonText;
import com.brivavan.user.client.interstellar.ItemReward;

import java.util.ArrayList;
import java.util.UUID;

public class Mail extends SerializableBean {

	/** 邮件状体：未读 */
	public final static int STATUS_UNREAD = 0;
	/** 邮件状体：已读 */
	public final static int STATUS_READ = 1;
	/** 邮件状体：可领取 */
	public final static int STATUS_CAN_RECEIVE = 2;

	/** 邮件类型： 系统奖励 */
	public final static int TYPE_SYSTEM_REWARD = 1;

	/**
	 * Set by the constructor, so even an otherwise empty Mail has a distinct id; setUuid can
	 * overwrite it.
	 */
	public String uuid = "";
	public long from_user_id;
	public int type;
	public long time;
	public String from_user_nick = "";
	public long to_user_id;
	public String to_nick = "";
	/**
	 * Compared against the STATUS_* constants. The default of 0 equals STATUS_UNREAD.
	 */
	public int status;
	public String title = "";
	public String content = "";
	public CommonText text = new CommonText();
	public ArrayList<ItemReward> items = new ArrayList<ItemReward>();

	public Mail() {
		uuid = UUID.randomUUID().toString();
		time = System.currentTimeMillis();
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "" + from_user_id + " " + to_user_id + " " + time + " " + title
				+ " " + content + " 附件：" + getMailItemString() + " 状态：" + status;
	}

	/**
	 * Emits id,num pairs joined by semicolons. Items (5,3) and (7,1) give "5,3;7,1", and an empty
	 * list gives an empty string.
	 */
	public String getMailItemString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0)
				sb.append(";");
			sb.append(items.get(i).itemId);
			sb.append(",");
			sb.append(items.get(i).itemNum);
		}
		return sb.toString();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getFrom_user_id() {
		return from_user_id;
	}

	public void setFrom_user_id(long fromUserId) {
		from_user_id = fromUserId;
	}

	public String getFrom_user_nick() {
		return from_user_nick;
	}

	public void setFrom_user_nick(String fromUserNick) {
		from_user_nick = fromUserNick;
	}

	public long getTo_user_id() {
		return to_user_id;
	}

	public void setTo_user_id(long toUserId) {
		to_user_id = toUserId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTo_nick() {
		return to_nick;
	}

	public void setTo_nick(String toNick) {
		to_nick = toNick;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the live list, so changes by callers alter this mail. setItems swaps the reference
	 * without copying.
	 */
	public ArrayList<ItemReward> getItems() {
		return items;
	}

	public void setItems(ArrayList<ItemReward> items) {
		this.items = items;
	}
}
