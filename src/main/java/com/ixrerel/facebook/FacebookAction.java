package com.ixrerel.facebook;

import com.brivavan.engine.util.CatCallback;

import java.util.ArrayList;

/**
 * The Facebook calls a platform offers: sign-in, friends, posts, scores.
 */
public interface FacebookAction {
	void submitScore(int score, int level);

	boolean isLogined();

	void inviteFriends();

	void postLoginReward(int day, CatCallback catCallback);

	void postMedal(int id, int rewardSum, CatCallback callback, boolean reward);

	void postShare();

	void signInWithFacebook(CatCallback catCallback);

	void logout();

	/** The signed-in user, or null. */
	FacebookUser getUser();

	ArrayList<FacebookUser> getFriends();
}
