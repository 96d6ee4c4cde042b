/*
 * Monthly sign-in record: a 31-entry day flag array, the count of days signed this month, the
 * current month and the number of make-up sign-ins, alongside a fixed limit of 999 exposed through
 * getMaxAddSignInNum. No constructor is declared, so counters start at zero and every day flag
 * false.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

public class SignIn_Data extends SerializableBean {
	private final int maxAddSignInNum = 999;
	/**
	 * 补签次数
	 */
	public int addSignInNum;
	/**
	 * 本月签到记录, false表示未签到, true表示已签到
	 */
	public boolean[] isSignIned = new boolean[31];
	/**
	 * 本月已签到次数
	 */
	public int signInNum;
	/**
	 * 当前月份
	 */
	public int curMonth;
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" maxAddSignInNum:" + maxAddSignInNum);
		sb.append("\n");
		sb.append(" addSignInNum:" + addSignInNum);
		sb.append("\n");
		sb.append(" isSignIned.length:" + isSignIned.length);
		sb.append("\n");
		// Prints all 31 day flags as one comma-separated line.
		for(int i = 0; i < isSignIned.length; i++){
			sb.append(isSignIned[i] + ",");
		}
		sb.append("\n");
		sb.append(" signInNum:" + signInNum);
		sb.append("\n");
		sb.append(" curMonth:" + curMonth);
		sb.append("\n");
		return sb.toString();
	}

	public boolean[] getIsSignIned() {
		return isSignIned;
	}

	public int getSignInNum() {
		return signInNum;
	}

	public int getAddSignInNum() {
		return addSignInNum;
	}

	public int getMaxAddSignInNum() {
		return maxAddSignInNum;
	}

	public int getCurMonth() {
		return curMonth;
	}
}
