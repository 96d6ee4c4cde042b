/*
 * Plain data holder for one user: identity, login times, five resource counters and best wave
 * results in an overall and a week variant. Fields are public. The identity, time and resource
 * fields also have getter and setter pairs, while the wave fields are only reached directly.
 */
package com.brivavan.user.entity;

import com.brivavan.engine.util.SerializableBean;

public class CommonUser extends SerializableBean{
	
	public long user_id;							//user_id
	public String user_nick="";					//user_nick   
	public int user_avatar=0;	 					//avatar
	/**
	 * registertime and last_login_time are raw long values, and nothing in this class fixes their
	 * unit.
	 */
	public long registertime; 					 //注册时间
	public long last_login_time;                   //最后一次登录时间   
	
	public int coin;//金钱
	public int crystal;//水晶
	public int exp;//经验	
	public int metal;//金属 
	public int energy;//能量
	
	/**
	 * Count and spend time are kept as separate pairs for the overall and week variants. Nothing
	 * in this class links or resets them.
	 */
	public int maxWaveCount;
	public int maxWaveSpendTime;
	public int weekMaxWaveCount;
	public int weekMaxWaveSpendTime;
	
	/**
	 * Both ranks start at -1 instead of Java's default 0, so an unset rank differs from any rank
	 * of 0 or more.
	 */
	public int waveRank=-1;
	public int weekWaveRank=-1;
	
	public CommonUser(){
		
	}
	
	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long userId) {
		user_id = userId;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setUser_nick(String userNick) {
		user_nick = userNick;
	}

	public int getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(int userAvatar) {
		user_avatar = userAvatar;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getCrystal() {
		return crystal;
	}

	public void setCrystal(int crystal) {
		this.crystal = crystal;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public long getRegistertime() {
		return registertime;
	}

	public void setRegistertime(long registertime) {
		this.registertime = registertime;
	}

	public long getLast_login_time() {
		return last_login_time;
	}

	public void setLast_login_time(long lastLoginTime) {
		last_login_time = lastLoginTime;
	}

	/**
	 * 金属
	 */
	public int getMetal() {
		return metal;
	}

	public void setMetal(int metal) {
		this.metal = metal;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	
}
