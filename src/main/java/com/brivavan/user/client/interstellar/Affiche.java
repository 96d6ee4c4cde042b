/*
 * Holds a notice or activity with its time window, reward string and texts in three languages. The
 * localized getters pick the title or content by Sys.getLan, getCurValue looks up the player's
 * progress for this notice's id, and the date getters and setters convert begintime and endtime to
 * and from DateUtil's formatted strings. Equality and hashing depend on id alone.
 */
package com.brivavan.user.client.interstellar;

import com.alibaba.fastjson.JSONObject;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.entity.DateUtil;
import com.brivavan.user.interstellar.data.SaveData;

import java.util.ArrayList;

public class Affiche extends SerializableBean {

	public int id;
	public String title;
	public String content;
	public long begintime;
	public long endtime;
	public int state;
	public int value;
	public int beginhour;
	public int endhour;
	public int type;
	public int satisfactValue;
	public String rewaredItemString;
	
	public String titleEN = "";
	public String contentEN = "";
	
	public String titleTW = "";
	public String contentTW = "";

	/**
	 * Defaults cover a whole day, hours 0 to 24, and empty texts, but title is left null.
	 */
	public Affiche() {
		content ="";
		titleEN=titleTW=contentEN=contentTW="";
		beginhour = 0;
		endhour = 24;
		type = 0;
		rewaredItemString = "";
	}
	
	/**
	 * Returns curValue of the first activity entry whose activityId equals id, or 0 when the
	 * player has no such entry.
	 */
	public int getCurValue(SaveData sd) {
		for (int i = 0; i < sd.userData.activetyDatas.size(); i++) {
			if(sd.userData.activetyDatas.get(i).activityId==id){
				return sd.userData.activetyDatas.get(i).curValue;
			}
		}
		return 0;
	}
	
	/**
	 * Hands rewaredItemString to ItemRewardUtil for parsing each time it is called.
	 */
	public ArrayList<ItemReward> getRewardItems() {
		return ItemRewardUtil.getRewardItems(rewaredItemString);
	}
	
	public static void main(String[] args) {
	}
	
	
	/**
	 * Renders this object as JSON through fastjson's toJSONString.
	 */
	public String toString(){
		return JSONObject.toJSONString(this);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getBeginhour() {
		return beginhour;
	}

	public void setBeginhour(int beginhour) {
		this.beginhour = beginhour;
	}

	public int getEndhour() {
		return endhour;
	}

	public void setEndhour(int endhour) {
		this.endhour = endhour;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSatisfactValue() {
		return satisfactValue;
	}

	public void setSatisfactValue(int satisfactValue) {
		this.satisfactValue = satisfactValue;
	}

	public String getRewaredItemString() {
		return rewaredItemString;
	}

	public void setRewaredItemString(String rewaredItemString) {
		this.rewaredItemString = rewaredItemString;
	}

	public long getBegintime() {
		return begintime;
	}

	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}

	public long getEndtime() {
		return endtime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBeginDate() {
		return DateUtil.formatYYYY_MM_DD_HH_mm_ss(this.begintime);
	}

	/**
	 * Parses the string into begintime through DateUtil, and getBeginDate formats it back with the
	 * same DateUtil pattern name.
	 */
	public void setBeginDate(String beginDate) {
		this.begintime = DateUtil.parseYYYY_MM_DD_HH_mm_ss(beginDate);
	}

	public String getEndDate() {
		return DateUtil.formatYYYY_MM_DD_HH_mm_ss(this.endtime);
	}

	public void setEndDate(String endDate) {
		this.endtime = DateUtil.parseYYYY_MM_DD_HH_mm_ss(endDate);
	}
	
	/**
	 * Two notices with the same id are equal even if their texts or times differ, and hashCode
	 * returns id to agree with this.
	 */
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof Affiche)) return false;
		Affiche aff = (Affiche)obj;
		return id == aff.id;
	}
	
	public int hashCode(){
		return id;
	}
	
	public String getContentEN() {
		return contentEN;
	}

	public void setContentEN(String contentEN) {
		this.contentEN = contentEN;
	}

	public String getContentTW() {
		return contentTW;
	}

	public void setContentTW(String contentTW) {
		this.contentTW = contentTW;
	}

	public String getTitleEN() {
		return titleEN;
	}

	public void setTitleEN(String titleEN) {
		this.titleEN = titleEN;
	}

	public String getTitleTW() {
		return titleTW;
	}

	public void setTitleTW(String titleTW) {
		this.titleTW = titleTW;
	}

	/**
	 * Language 0 takes title, 1 titleTW and 2 titleEN; any other code gives an empty string.
	 */
	public String getAfficeTitle(){
		String atitle = "";
		switch (Sys.getLan()) {
		case 0:
			atitle = title;
			break;
		case 1:
			atitle = titleTW;
			break;
		case 2:
			atitle = titleEN;
			break;
		}
		return atitle;
	}
	
	/**
	 * Uses the same language mapping as the title: 0, 1 and 2 pick content, contentTW and
	 * contentEN, and anything else gives an empty string.
	 */
	public String getAfficeContext(){
		String aContext = "";
		switch (Sys.getLan()) {
		case 0:
			aContext = content;
			break;
		case 1:
			aContext = contentTW;
			break;
		case 2:
			aContext = contentEN;
			break;
		}
		return aContext;
	}
	
	/**
	 * Integer codes for kinds of notice, from system messages through several activity kinds.
	 */
	public class AfficheType{
		public static final int system = 0;
		public static final int recharge_activity = 1;
		public static final int consume_activity = 2;
		public static final int openBox_activity = 3;
		public static final int all_mission_dropOdds_activity = 4;
		public static final int portion_mission_dropOdds_activity = 5;
		public static final int mission_count_activity = 6;
	}
}
