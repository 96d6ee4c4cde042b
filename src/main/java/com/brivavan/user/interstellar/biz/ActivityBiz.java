/*
 * Keeps a player's activity progress in the save's activity list: progress is added by activity
 * type or by mission, the claim state is recomputed from progress when queried, and claiming
 * grants reward items and locks the entry as finished.
 */
package com.brivavan.user.interstellar.biz;

import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.interstellar.data.ActivityData;
import com.brivavan.user.interstellar.data.SaveData;

public class ActivityBiz {
	/**
	 * Refreshes and returns the stored state; an entry already finished stays finished, and an id
	 * with no entry reads as can_not.
	 */
	public static int getActivetyState(Affiche aff, SaveData sd) {
		for (ActivityData ad : sd.userData.activetyDatas) {
			if (aff.id == ad.activityId) {
				if (ad.state != ActivityState.finish)
					if (ad.curValue >= aff.getSatisfactValue())
						ad.state = ActivityState.can;
					else
						ad.state = ActivityState.can_not;

				return ad.state;
			}
		}

		return ActivityState.can_not;
	}

	/**
	 * Grants every reward item first, then marks the first entry with this id as finished.
	 */
	public static void rewardActivityAward(Affiche aff, SaveData sd) {
		for (ItemReward ir : aff.getRewardItems()) {
			UserBiz.addItemByWangRuiId(sd, ir.getItemId(), ir.getItemNum());
		}
		for (ActivityData ad : sd.userData.activetyDatas) {
			if (ad.activityId == aff.id) {
				ad.state = ActivityState.finish;
				break;
			}
		}
	}

	static void addActivityValue(SaveData sd, int activityType, int value) {
		// only activity types 1 and 2 are counted here
		if (activityType == 2 || activityType == 1) {
			ActivityData ad = null;
			// Only the first entry of the type gains the value; a type with no entry is ignored.
			for (ActivityData obj : sd.userData.activetyDatas) {
				if (obj.activityType == activityType) {
					ad = obj;
					break;
				}
			}
			if (ad != null)
				ad.curValue += value;
		}
	}
	
	public static void addMissionActivityValue(SaveData sd,int mission,int addValue){
		ActivityData ad = null;
		for (ActivityData obj : sd.userData.activetyDatas) {
			// activity type 6 is bound to a mission through param
			if (obj.activityType == 6 && obj.param==mission) {
				ad = obj;
				break;
			}
		}
		if (ad != null)
			ad.curValue += addValue;
	}
	

	/**
	 * Integer state codes stored in ActivityData.state.
	 */
	public class ActivityState {
		public final static int can_not = 0;
		public final static int can = 1;
		public final static int finish = 2;
	}
}
