/*
 * Tracks up to 60 unlocked skill IDs and 4 equipped skill IDs, both filled with -1 to mark empty
 * entries; unlocked IDs are stored as bytes, so they must fit in -128..127.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 技能信息数据
 * */
public class Skill_Data extends SerializableBean {
	/**
	 * 解锁的技能{解锁为ID,未解锁设置为-1}
	 * */
	public byte[] unlockSkill;

	/**
	 * 装备的技能{ID,未装备设置为-1}
	 * */
	public int[] equipSkill;

	public Skill_Data() {
		unlockSkill = new byte[60];
		equipSkill = new int[4];
		init();
	}

	public void init() {
		for (int i = 0; i < unlockSkill.length; i++) {
			unlockSkill[i] = -1;
		}
		for (int i = 0; i < equipSkill.length; i++) {
			equipSkill[i] = -1;
		}
	}

	public byte[] getUnlockSkill() {
		return unlockSkill;
	}

	public int[] getEquipSkill() {
		return equipSkill;
	}
}
