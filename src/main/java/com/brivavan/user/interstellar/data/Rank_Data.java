/*
 * Holds the rank level, rank experience, the current sortie, combat and fleet counts, and the two
 * level-based limits. The limit getters refresh their cached fields from the Rank_Def row at index
 * rankLv on every call, so maxCaptain and maxShipNum read directly hold stale values until those
 * getters run.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.def.Rank_Def;

/**
 * 军衔数据
 * */
public class Rank_Data extends SerializableBean {
	// 等级
	public int rankLv;
	// 军衔经验
	public int rankExp;
	// 出阵数限制（根据等级）
	public int maxCaptain;
	// 舰队数上限（根据等级）
	public int maxShipNum;
	
	// 当前出战战斗力
	public int curTotalCombat;
	// 当前出阵数
	public int curTotalCaptain;
	// 当前舰队数
	public int curShipNum;

	public Rank_Data() {
		this.init();
	}

	/**
	 * Resets only level, experience and the two limits; the current counters keep whatever they
	 * hold.
	 */
	public void init() {
		// 军衔等级
		rankLv = 0;
		// 军衔经验
		rankExp = 0;
		// 出阵数限制
		maxCaptain = 0;
		// 舰队数上限
		maxShipNum = 0;
	}

	public int getRankLv() {
		return rankLv;
	}

	public int getRankExp() {
		return rankExp;
	}


	public int getMaxCaptain() {
		maxCaptain = Rank_Def.datas[getRankLv()].Lead;
		return maxCaptain;
	}

	public int getMaxShipNum() {
		maxShipNum = Rank_Def.datas[getRankLv()].Maxmum;
		return maxShipNum;
	}

	public int getCurTotalCombat() {
		return curTotalCombat;
	}

	public int getCurTotalCaptain() {
		return curTotalCaptain;
	}

	public int getCurShipNum() {
		return curShipNum;
	}

	public void setCurShipNum(int curShipNum) {
		this.curShipNum = curShipNum;
	}

}
