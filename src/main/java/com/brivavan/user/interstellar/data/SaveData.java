/*
 * Aggregates the per-player records into one serializable root whose constructor builds a fresh
 * default profile. Other records reach into it: StorageCard_Data reads userData, cardlvData,
 * materialData and shipSlotData from it, and ShipSlot_Data searches its storeCardsData by ranID.
 * Each array slot is filled with its own object, so no array element starts as null, and both
 * lists start empty.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * 用户存储数据
 * */
public class SaveData extends SerializableBean {
	/**
	 * 角色信息数据
	 * */
	public InterstellarUser_Data userData;
	/**
	 * 任务信息数据
	 * */
	public Mission_Data[] missionData;
	/**
	 * 材料库数据（不含碎片）
	 * */
	public Material_Data materialData;
	/**
	 * 技能信息数据
	 * */
	public Skill_Data skillData;
	/**
	 * 被动信息数据
	 * */
	public BGoods_Data bGoodData;
	/**
	 * 舰船栏数据
	 * */
	public ShipSlot_Data[] shipSlotData;
	/**
	 * 舰船库存
	 * */
	public Grids_Data gridData;
	/**
	 * 军衔数据
	 * */
	public Rank_Data rankData;
	/**
	 * 时间数据
	 * */
	public Time_Data timeData;
	/**
	 * 教学引导数据
	 * */
	public Teach_Data teachData;
	/**
	 * 签到数据
	 * */
	public SignIn_Data signInData;
	/**
	 * 任务数据
	 * */
	public Task_data taskData;
	/**
	 * VIP任务数据
	 * */
	public VIP_Data vipData;
	/**
	 * 新库存
	 * */
	public ArrayList<StorageCard_Data> storeCardsData;
	/**
	 * 新升级等级
	 * */
	public cardLv_Data cardlvData;
	/**
	 * 碎片
	 * */
	public Piece_Data pieceData;
	/**
	 * 时间合成卡牌
	 * */
	public ArrayList<Time_Compose_Data> timeComposeData;
	/**
	 * 放逐战团数据
	 * */
	public AllTeam_Data[] allTeamData;

	public SaveData() {

		/** 初始化数据 */
		userData = new InterstellarUser_Data();
		// 21 missions; only index 0 is set unlocked here, the rest keep whatever Mission_Data
		// sets.
		missionData = new Mission_Data[21];
		for (int i = 0; i < missionData.length; i++) {
			missionData[i] = new Mission_Data();
			if (i == 0) {
				missionData[i].isMissionUnlock = 1;
			}
		}
		materialData = new Material_Data();
		skillData = new Skill_Data();
		bGoodData = new BGoods_Data();
		// Ten slots whose ID equals their index; the unlock flag is set after construction because
		// ShipSlot_Data's init clears it, and only slot 0 opens.
		shipSlotData = new ShipSlot_Data[10];
		for (int i = 0; i < shipSlotData.length; i++) {
			shipSlotData[i] = new ShipSlot_Data();
			shipSlotData[i].ID = i;
			if (i == 0) {
				shipSlotData[i].isUnlock = true;
			}
		}
		gridData = new Grids_Data();
		rankData = new Rank_Data();
		timeData = new Time_Data();
		teachData = new Teach_Data();
		signInData = new SignIn_Data();
		taskData = new Task_data();
		vipData = new VIP_Data();
		
		storeCardsData = new ArrayList<StorageCard_Data>();
		cardlvData = new cardLv_Data();
		pieceData = new Piece_Data();
		timeComposeData = new ArrayList<Time_Compose_Data>();
		// Nine team records, each default-constructed.
		allTeamData = new AllTeam_Data[9];
		for (int i = 0; i < allTeamData.length; i++) {
			allTeamData[i] = new AllTeam_Data();
		}
	}

	public void initData() {

	}

}
