/*
 * One fleet slot: the ship it carries, its stats and three equipment arrays where -1 marks an
 * empty position. getShipArraylistID links the slot to its card in SaveData.storeCardsData through
 * the shared ranID, and StorageCard_Data.getShowCardNum scans these arrays to subtract equipped
 * items from card counts.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 舰船栏数据
 * */
public class ShipSlot_Data extends SerializableBean {
	// 舰船栏序号
	public int ID;
	// 是否解锁
	public boolean isUnlock;
	// 是否在库存中
	public boolean isInGrids;
	
	// 舰船类型ID，{未装配为-1}
	public int type;
	// 舰船等级，{未装配为0}
	public int level;
	// 是否为旗舰
	public boolean isFlag;
	// 舰船战力{未装配为0}
	public int combat;
	// 船员数
	public int captain;
	// 船体耐久值
	public int HP;
	// 平均攻击距离
	public int avgAtkDis;
	// 已装配的炮ID，{未装配为-1}
	public int[] cannons;
	// 已装配的武器ID，{未装配为-1}
	public int[] weapons;
	// 已装配的引擎ID，{未装配为-1,0-1为默认引擎}
	public int[] engines;
	// 自身ID
	public int ranID;

	public ShipSlot_Data() {
		// Arrays are sized before init because init fills them by length: 1 cannon, 35 weapon and
		// 15 engine positions.
		cannons = new int[1];
		weapons = new int[35];
		engines = new int[15];
		init();
	}

	/**
	 * Clears the ship and its equipment but leaves ID and isInGrids as they were.
	 */
	public void init() {
		isUnlock = false;
		type = -1;
		level = 0;
		isFlag = false;
		combat = 0;
		captain = 0;
		HP = 0;
		avgAtkDis = 0;
		for (int i = 0; i < cannons.length; i++) {
			cannons[i] = -1;
		}
		for (int i = 0; i < weapons.length; i++) {
			weapons[i] = -1;
		}
		for (int i = 0; i < engines.length; i++) {
			engines[i] = -1;
		}
		ranID = 0;
	}

	public int getID() {
		return ID;
	}

	public boolean isUnlock() {
		return isUnlock;
	}

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public boolean isFlag() {
		return isFlag;
	}

	public int getCombat() {
		return combat;
	}

	public int getCaptain() {
		return captain;
	}

	public int getHP() {
		return HP;
	}

	public int getAvgAtkDis() {
		return avgAtkDis;
	}

	public int[] getCannons() {
		return cannons;
	}

	public int[] getWeapons() {
		return weapons;
	}

	public int[] getEngines() {
		return engines;
	}

	public int getRanID() {
		return ranID;
	}
	
	/**
	 * Linear search returning the index of the first stored card with the same ranID, or -1 when
	 * none matches.
	 */
	public int getShipArraylistID(SaveData sd){
		for(int i = 0;i < sd.storeCardsData.size();i++){
			StorageCard_Data scd = sd.storeCardsData.get(i);
			if(scd.getRanID() == getRanID()){
				return i;
			}
		}
		return -1;
	}

	public boolean isInGrids() {
		return isInGrids;
	}
}
