/*
 * Static operations that apply player actions and server results to a SaveData save. They cover
 * currency, card storage, ship slots and grid placement, skills, missions, sign-in, mail, timed
 * ship assembly and repair. Many public actions are thin wrappers over a few low-level mutators:
 * addCoin, addCrystal, addMaterial, addCard, subCard and addMoneyAndBoxAndTicket. Rewards keyed by
 * a WangRui ID are routed by getTableIndex into the card, material, piece or common-item branch of
 * addItemByWangRuiId. Several actions have a matching check method (isCanRefresh, isCanSweep,
 * isCanResetSkill, isCan合成, canSignin…), while the spending methods mostly subtract and clamp at
 * zero. Grid and slot changes end by recomputing totals in setTotalCombatAndCaptain, and snapshots
 * are exchanged with the client under the type codes 20–29, 40, 50, 1000–1999 and 2000–2008.
 */
package com.brivavan.user.interstellar.biz;

import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.client.interstellar.C_SendPvpRepairTime;
import com.brivavan.user.client.interstellar.C_sweep;
import com.brivavan.user.client.interstellar.ItemReward;
import com.brivavan.user.client.interstellar.ShipRepairTime;
import com.brivavan.user.client.interstellar.SnapData;
import com.brivavan.user.entity.Mail;
import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.Statics.Reward;
import com.brivavan.user.interstellar.Statics.SettlementReward;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.Grids_Data;
import com.brivavan.user.interstellar.data.Rank_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.ShipSlot_Data;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.data.Time_Compose_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Common_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.MonthSign_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.user.interstellar.def.Piece_def;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.SkillTree_Def;
import com.brivavan.user.interstellar.def.SpriteAppear_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;
import com.brivavan.user.serverMessage.S_MallValue;
import com.brivavan.user.serverMessage.S_PvpResultView;
import com.brivavan.worldbattle.DefRewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserBiz {
	
	/**
	 *  水晶购买金币
	 */
	@Deprecated
	public static void crystalBuyCoin(SaveData sd, int goldIndex) {
		// goldNum and goldPrice are parallel arrays indexed by goldIndex: the pack at that index
		// grants goldNum coins and takes goldPrice crystal.
		addCoin(sd, StaticsVariables.goldNum[goldIndex]);
		addCrystal(sd, -StaticsVariables.goldPrice[goldIndex]);
		
	}
	public static void crystalBuyCoinNew(SaveData sd, int goldIndex) {
		S_MallValue mv = new S_MallValue();
		// Prices come from a freshly built S_MallValue, and the exchange happens only when the
		// current crystal balance covers the price; otherwise the save is left unchanged.
		if(mv.goldPrice[goldIndex]<=sd.userData.getCrystal()){
			addCoin(sd, mv.goldNum[goldIndex]);
			addCrystal(sd, -mv.goldPrice[goldIndex]);
		}
		
	}
	
	/**
	 *  充值水晶，并按累计充值数更新VIP等级
	 */
	public static void buyCrystal(SaveData sd, int index) {
		// The crystal credited here is also added to the cumulative recharge total, and that total
		// alone decides the VIP level below.
		addCrystal(sd, StaticsVariables.crystalNum[index]);
		
		int value = StaticsVariables.crystalNum[index];
		sd.vipData.rechargeCrystalNum += value;
		
		// Band search over VipInfo_Def rows, which only works when rows are ordered by ascending
		// BuyGemNum: row i matches when its BuyGemNum <= total < next row's BuyGemNum. Example
		// with thresholds 0, 100, 300 and a total of 150: row 1 matches and its VIPLV is taken.
		for(int i = 0; i < VipInfo_Def.datas.length-1; i++)
		{
			if(sd.vipData.getRechargeCrystalNum() >= VipInfo_Def.datas[i].BuyGemNum
					&& sd.vipData.getRechargeCrystalNum() < VipInfo_Def.datas[i+1].BuyGemNum)
			{
				sd.userData.vipLv = VipInfo_Def.datas[i].VIPLV;
			}
		}
		
		// The loop stops one row short, so a total at or above the last threshold is handled here
		// and receives the top row's VIPLV.
		if(sd.vipData.getRechargeCrystalNum()>=VipInfo_Def.datas[VipInfo_Def.datas.length -1].BuyGemNum){
			sd.userData.vipLv = VipInfo_Def.datas[VipInfo_Def.datas.length -1].VIPLV;
		}
		//累计水晶活动数值增加
		ActivityBiz.addActivityValue(sd, 1, value);
	}
	
	/**
	 * Same flow as buyCrystal, but the pack size comes from S_MallValue.crystalNumNew, so the
	 * crystal credited, the recharge total and the activity value all use that one number.
	 */
	public static void buyCrystalNew(SaveData sd, int index) {
		S_MallValue mv = new S_MallValue();
		int value = mv.crystalNumNew[index];
		addCrystal(sd, value);
		
		sd.vipData.rechargeCrystalNum += value;
		
		for(int i = 0; i < VipInfo_Def.datas.length-1; i++)
		{
			if(sd.vipData.getRechargeCrystalNum() >= VipInfo_Def.datas[i].BuyGemNum
					&& sd.vipData.getRechargeCrystalNum() < VipInfo_Def.datas[i+1].BuyGemNum)
			{
				sd.userData.vipLv = VipInfo_Def.datas[i].VIPLV;
			}
		}
		
		if(sd.vipData.getRechargeCrystalNum()>=VipInfo_Def.datas[VipInfo_Def.datas.length -1].BuyGemNum){
			sd.userData.vipLv = VipInfo_Def.datas[VipInfo_Def.datas.length -1].VIPLV;
		}
		//累计水晶活动数值增加
		ActivityBiz.addActivityValue(sd, 1, value);
	}
	
	// 看完广告获得水晶
	public static void advertiseAwardCrystal(SaveData sd, int num) {
		addCrystal(sd, num);
	}
	
	/**
	 *  卖卡，考虑客户端和服务器
	 */
	public static void sellCard(SaveData sd, int arrayListID) {
		// An out-of-range index skips the sale, but the storage dump further down still runs.
		if (arrayListID >= 0 && arrayListID < sd.storeCardsData.size()) {
			int type = sd.storeCardsData.get(arrayListID).getType();
			// Sale price is one fifth of the item's Gold with integer division; for example Gold
			// 1234 yields 246 coins.
			addCoin(sd, (Item_Def.datas[Item_Def.getItemsID(type)].Gold) / 5);
			// The type passed is read from the same entry, so subCard's type check matches and it
			// removes one copy of a stacked item or the whole ship card.
			subCard(sd, sd.storeCardsData.get(arrayListID).getType(),
					arrayListID);
		}
		System.out.println("卖东西log日志（3-28）：");
		// Prints every storage entry to standard output after each sell call.
		for(int i = 0; i < sd.storeCardsData.size(); i++){
			StorageCard_Data s = sd.storeCardsData.get(i);
			System.out.println("位置："+i+" number:"+s.num+" type:"+s.type);
		}
	}
	
	public static void cardLvUp2Material(SaveData sd, int TYPE,
			int arrayListID, int material1Type, int material1Num, int material2Type,
			int material2Num) {
		if (arrayListID >= 0 && arrayListID < sd.storeCardsData.size()) {
			// The gold cost is computed by getRequiredGold before the level is raised, so it is
			// priced at the card's current level; subMaterial clamps each material count at zero.
			addCoin(sd, -UserBiz.getRequiredGold(sd, arrayListID));
			subMaterial(sd, material1Type, material1Num);
			subMaterial(sd, material2Type, material2Num);
			
			// 消耗材料，改卡片等级
			if (StaticsFunction.getKind(TYPE) == 0) {
				// 战舰升级
				sd.storeCardsData.get(arrayListID).level++;
			} else {
				// 主炮、武器、引擎升级
				sd.cardlvData.getCardLv()[Item_Def.getItemsID(TYPE)]++;
				// Non-ship cards raise both the per-type level in cardlvData, indexed by the item
				// row, and the card's own level, so the two counters move together.
				sd.storeCardsData.get(arrayListID).level++;
			}
		}
		
	}
	
	public static void cardLvUp3Material(SaveData sd, int TYPE,
			int arrayListID, int material1Type, int material1Num,
			int material2Type, int material2Num, int material3Type,
			int material3Num) {
		// Three-material form of cardLvUp2Material with the same ordering: gold is priced at the
		// current level before the level increments.
		addCoin(sd, -UserBiz.getRequiredGold(sd, arrayListID));
		subMaterial(sd, material1Type, material1Num);
		subMaterial(sd, material2Type, material2Num);
		subMaterial(sd, material3Type, material3Num);
		// 消耗材料，改卡片等级
		if (StaticsFunction.getKind(TYPE) == 0) {
			// 战舰升级
			sd.storeCardsData.get(arrayListID).level++;
		} else {
			// 主炮、武器、引擎升级
			sd.cardlvData.getCardLv()[Item_Def.getItemsID(TYPE)]++;
			sd.storeCardsData.get(arrayListID).level++;
		}
	}

	/**
	 *  服务器数据改变方法
	 */
	public static void darkGetRefreshCount(SaveData sd, int FREEFRESHNUM, long LASTREFRESHDATE) {
		// Both values are overwritten with what the server sent, without clamping;
		// settleRefreshCount later counts refills from lastRefreshDate.
		sd.userData.freeFreshNum = FREEFRESHNUM;
		sd.timeData.lastRefreshDate = LASTREFRESHDATE;
	}
	
	/**
	 *  拾取散钱，考虑客户端和服务器
	 */
	public static void pickCoin(SaveData sd, int num) {
		addCoin(sd, num);
	}

	/**
	 *  拾取散水晶，考虑客户端和服务器
	 */
	public static void pickCrystal(SaveData sd, int num) {
		addCrystal(sd, num);
	}

	/**
	 *  拾取散材料，考虑客户端和服务器
	 */
	public static void pickMaterial(SaveData sd, int materialType) {
		addMaterial(sd, materialType, 1);
	}

	/**
	 *  拾取散装备，考虑客户端和服务器
	 */
	public static void pickEquip(SaveData sd, int equipType) {
		addCard(sd, equipType);
	}

	/**
	 * 刷新黑商
	 */
	public static void refresh(SaveData sd, int type) {
		// Each type spends one resource: type 1 takes 10 through the 1040001 branch of
		// addMoneyAndBoxAndTicket (addCrystal), type 2 one unit through the 1040008 branch, type 3
		// one free refresh; other types change nothing.
		switch (type) {
		case 1:
			// 刷新黑商，水晶
			addMoneyAndBoxAndTicket(sd, 1040001, -10);
			break;
		case 2:
			// 刷新黑商，黑商卷
			addMoneyAndBoxAndTicket(sd, 1040008, -1);
			break;
		case 3:
			// 刷新黑商，免费次数
			addFreeFreshNum(sd, -1);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 把战舰卡放到船位上
	 */
	public static void shipCardToSlot(SaveData sd, int arrayListID, int slotID) {
		// Only negative indexes and a null save are rejected here; the card must be kind 0 (a
		// ship) and the slot unlocked, or nothing happens.
		if (sd == null || arrayListID < 0 || slotID < 0) {
			return;
		} else if (sd.storeCardsData.get(arrayListID).getKind() == 0
				&& sd.shipSlotData[slotID].isUnlock()) {
			// The slot is emptied first so the previous ship's equipment boxes, type and combat do
			// not carry over to the new ship.
			unloadSlotShip(sd, slotID);
			sd.shipSlotData[slotID].type = sd.storeCardsData.get(arrayListID)
					.getType();
			// A newly placed ship gets default equipment: cannon box 0 is set to type 8020 and
			// both engine boxes to a quality-based type.
			sd.shipSlotData[slotID].cannons[0] = 8020;
			int quality = Item_Def.datas[Item_Def.getItemsID(sd.shipSlotData[slotID].type)].Quality;
			// Engine type is 4400 plus ten per quality step above 1; for example quality 3 gives
			// (3-1)*10+4400 = 4420.
			sd.shipSlotData[slotID].engines[0] = (quality-1)*10 + 4400;
			sd.shipSlotData[slotID].engines[1] = (quality-1)*10 + 4400;
			// ranID links the slot back to its storage card; subCard and getShipArraylistID-based
			// lookups match on it.
			sd.shipSlotData[slotID].ranID = sd.storeCardsData.get(arrayListID)
					.getRanID();
		}
		
	}

	/**
	 * 解锁关卡
	 */
	public static void unLockNextMission(SaveData sd, byte NEXTMISSION) {
		sd.missionData[NEXTMISSION].isMissionUnlock = 1;
	}

	public static void getMissionStar(SaveData sd, byte MISSION, int NO) {
		// A star is counted only the first time it is earned; repeated calls for the same star add
		// nothing, and each new star also grants one skill point.
		if(sd.missionData[MISSION].missionStar[NO] == false){
			sd.missionData[MISSION].missionStar[NO] = true;
			sd.userData.starCount++;
			addSkillPoint(sd, 1);
		}
	}

	public static void addMissionSearchStar(SaveData sd, byte MISSION, int NUM) {
		// Clamped to the range 0..10 after adding, so the -10 delta used by the exploration paths
		// of settlePVE empties it and repeated +3 sweeps stop at 10.
		sd.missionData[MISSION].missionSearchStar += NUM;
		if(sd.missionData[MISSION].missionSearchStar <= 0){
			sd.missionData[MISSION].missionSearchStar = 0;
		}
		if(sd.missionData[MISSION].missionSearchStar >= 10){
			sd.missionData[MISSION].missionSearchStar = 10;
		}
	}

	public static void addFreeFreshNum(SaveData sd, int NUM) {
		// Clamped to 0..3; the upper bound matches the cap that settleRefreshCount refills toward.
		sd.userData.freeFreshNum += NUM;
		if(sd.userData.getFreeFreshNum() >= 3){
			sd.userData.freeFreshNum = 3;
		}
		if(sd.userData.getFreeFreshNum() <= 0){
			sd.userData.freeFreshNum = 0;
		}
	}

	/**
	 * 按经过的时间补充免费刷新次数
	 */
	public static void settleRefreshCount(SaveData sd, long currentTime) {
		// 获取最后一次免费刷新时间
		long lastRefreshTime = sd.timeData.lastRefreshDate;
		// 获取最后一次免费刷新时间到现在的时间间隔
		long subTime = currentTime - lastRefreshTime;
		// Grants one free refresh per full totalFreshTime elapsed and moves lastRefreshDate
		// forward by whole periods, so partial time carries over. Example with period 100, last
		// 1000, now 1250, count 0: two refills, count 2, lastRefreshDate 1200.
		while (sd.userData.freeFreshNum < 3 && subTime >= StaticsVariables.totalFreshTime) {
			subTime -= StaticsVariables.totalFreshTime;
			lastRefreshTime += StaticsVariables.totalFreshTime;
			
			// 时间差大于一个刷新时间间隔时，免费刷新次数加一
			sd.timeData.lastRefreshDate = lastRefreshTime;
			addFreeFreshNum(sd, 1);
		}
		// Once the count is full the timer restarts at now, so the next refill is counted from
		// this moment rather than from an old period boundary.
		if (sd.userData.freeFreshNum >= 3) {
			sd.timeData.lastRefreshDate = currentTime;
		}
	}

	/**
	 * 学习技能
	 */
	public static void studySkill(SaveData sd, int skillType) {
		// -1 marks a skill as not learned: the first study sets level 1, later ones add one.
		int ID = SkillTree_Def.getAllSkillID(skillType);
		if(sd.skillData.unlockSkill[ID] == -1){
			sd.skillData.unlockSkill[ID] = 1;
		} else {
			sd.skillData.unlockSkill[ID]++;
		}

		// Capped at the row's Lv, so studying a maxed skill leaves its level unchanged.
		if(sd.skillData.unlockSkill[ID] >= SkillTree_Def.datas[ID].Lv){
			sd.skillData.unlockSkill[ID] = (byte) SkillTree_Def.datas[ID].Lv;
		}
	}

	/**
	 * 装备船技
	 */
	public static void equipSkill(SaveData sd, int skillType) {
		// Uses entries 1 and 2 of equipSkill as a two-entry queue: none equipped fills 1; one
		// equipped fills 2 unless the skill already sits in 1; two equipped shifts 2 into 1 and
		// puts the new skill in 2. Entry 0 is not written here, though getEquipSkillNum counts
		// every entry above -1.
		int ID = SkillTree_Def.getAllSkillID(skillType);

		if(getEquipSkillNum(sd) == 0){
			sd.skillData.equipSkill[1] = SkillTree_Def.getAllSkillType(ID);
		} else if(getEquipSkillNum(sd) == 1 && sd.skillData.equipSkill[1] != SkillTree_Def.getAllSkillType(ID)){
			sd.skillData.equipSkill[2] = SkillTree_Def.getAllSkillType(ID);
		} else if(getEquipSkillNum(sd) == 2 && sd.skillData.equipSkill[2] != SkillTree_Def.getAllSkillType(ID)){
			sd.skillData.equipSkill[1] = sd.skillData.equipSkill[2];
			sd.skillData.equipSkill[2] = SkillTree_Def.getAllSkillType(ID);
		}

	}

	/**
	 * 放船上阵
	 */
	public static void putShip(SaveData sd, int slotID, int[] allOccupyIndex) {
		// Each non-negative entry of allOccupyIndex is a grid cell the ship covers; the cell
		// stores the slot ID, and negative entries are skipped.
		for(int i = 0; i < allOccupyIndex.length; i++){
			if (allOccupyIndex[i] >= 0) {
				sd.gridData.allGrids[allOccupyIndex[i]] = (byte) slotID;
				sd.gridData.slotType[slotID] = sd.shipSlotData[slotID].getType();
				sd.shipSlotData[slotID].isInGrids = true;
			}
		}
		// Totals are recomputed after placement because they only sum slots whose isInGrids is
		// set.
		setTotalCombatAndCaptain(sd);
	}
	
	/**
	 * 缩回船
	 */
	public static void takeShip(SaveData sd, int slotID, int[] allOccupyIndex) {
		// Listed cells go back to -1 and the slot leaves the grid; slotType and isInGrids are only
		// changed when at least one index is non-negative.
		for(int i = 0; i < allOccupyIndex.length; i++){
			if (allOccupyIndex[i] >= 0) {
				sd.gridData.slotType[slotID] = -1;
				sd.gridData.allGrids[allOccupyIndex[i]] = -1;
				sd.shipSlotData[slotID].isInGrids = false;
			}
		}
		setTotalCombatAndCaptain(sd);
	}

	/**
	 * 更换船舰槽
	 */
	public static void changeShipSlot(SaveData sd, byte slotID) {
		sd.userData.curSlot = slotID;
	}
	
	/**
	 * 购买每一个2转原材料
	 */
	public static void completion2Material(SaveData sd, int material1Type, int material1Num,
			int material2Type, int material2Num){
		// Each material costs its Material_Def Price per unit in crystal; for example Price 5 and
		// 4 units take 20 crystal before the 4 units are added.
		addCrystal(sd, -(Material_Def.datas[Material_Def.getMaterialID(material1Type)].Price)*material1Num);
		addMaterial(sd, material1Type, material1Num);
		addCrystal(sd, -(Material_Def.datas[Material_Def.getMaterialID(material2Type)].Price)*material2Num);
		addMaterial(sd, material2Type, material2Num);
	}

	/**
	 * 购买每一个3转原材料
	 */
	public static void completion3Material(SaveData sd, int material1Type, int material1Num,
			int material2Type, int material2Num, int material3Type, int material3Num){
		addCrystal(sd, -(Material_Def.datas[Material_Def.getMaterialID(material1Type)].Price)*material1Num);
		addMaterial(sd, material1Type, material1Num);
		addCrystal(sd, -(Material_Def.datas[Material_Def.getMaterialID(material2Type)].Price)*material2Num);
		addMaterial(sd, material2Type, material2Num);
		addCrystal(sd, -(Material_Def.datas[Material_Def.getMaterialID(material3Type)].Price)*material3Num);
		addMaterial(sd, material3Type, material3Num);
	}
	
	/**
	 * 解锁船位
	 */
	public static void unlockSlot(SaveData sd, int slotID){
		// Only a locked slot is unlocked, and only when the crystal balance covers slotPrice for
		// that slot index; the unlock also adds one card of type 8020.
		if (!sd.shipSlotData[slotID].isUnlock()) {
			if (sd.userData.getCrystal() >= StaticsVariables.slotPrice[slotID]) {
				sd.shipSlotData[slotID].isUnlock = true;
				addCrystal(sd, -StaticsVariables.slotPrice[slotID]);
				addCard(sd, 8020);
			}
		}
	}
	
	
	/**
	 * 设置旗舰
	 */
	public static void setFlag(SaveData sd, int slotIndex){
		// isFlag is cleared on slots 0–9 before being set on slotIndex, so at most one of those
		// ten slots carries it.
		for(int i = 0; i < 10; i++){
			sd.shipSlotData[i].isFlag = false;
		}
		sd.shipSlotData[slotIndex].isFlag = true;
	}
	
	// flag=0是主炮，1是武器，2是辅助枪，3是引擎
	public static void equipCardToSlot(SaveData sd, int equipType, int slotID, int flag, int boxID){
		switch (flag) {
		case 0:
			sd.shipSlotData[slotID].cannons[boxID] = equipType;
			break;
		case 1:
		// Flags 1 and 2 share the weapons array; boxID picks the box inside whichever array the
		// flag selects.
		case 2:
			sd.shipSlotData[slotID].weapons[boxID] = equipType;
			break;
		case 3:
			sd.shipSlotData[slotID].engines[boxID] = equipType;
			break;

		default:
			break;
		}
	}
	
	public static void exchangeEquip(SaveData sd, int slotID, int flag, int equipType1, int boxID1, 
			int equipType2, int boxID2){
		// Writes equipType2 into boxID1 and equipType1 into boxID2 of one array, so it acts as a
		// swap when the caller passes the types currently held in those boxes.
		switch (flag) {
		case 0:
			sd.shipSlotData[slotID].cannons[boxID1] = equipType2;
			sd.shipSlotData[slotID].cannons[boxID2] = equipType1;
			break;
		case 1:
		case 2:
			sd.shipSlotData[slotID].weapons[boxID1] = equipType2;
			sd.shipSlotData[slotID].weapons[boxID2] = equipType1;
			break;
		case 3:
			sd.shipSlotData[slotID].engines[boxID1] = equipType2;
			sd.shipSlotData[slotID].engines[boxID2] = equipType1;
			break;

		default:
			break;
		}
	}
	
	// flag=0是主炮，1是武器，2是辅助枪，3是引擎
	public static void removeShipEquip(SaveData sd, int slotID, int flag, int boxID){
		// -1 marks an empty box, the same value unloadSlotShip writes.
		switch (flag) {
		case 0:
			sd.shipSlotData[slotID].cannons[boxID] = -1;
			break;
		case 1:
		case 2:
			sd.shipSlotData[slotID].weapons[boxID] = -1;
			break;
		case 3:
			sd.shipSlotData[slotID].engines[boxID] = -1;
			break;

		default:
			break;
		}
	}

	
	
	/**
	 * pvp战斗结算
	 */
	public static void settlePVP(SaveData sd, S_PvpResultView view, C_SendPvpRepairTime prt) {
		// Applies a view filled by setPvpResultView; coin is added directly to commonUser.coin
		// without addCoin's clamp.
		sd.rankData.rankExp += view.addexp;
		sd.userData.commonUser.coin += view.addCoin;
		
		sd.userData.pvpRank = view.afterMyPvpRank;
		// highPvpRank keeps the smallest rank number reached.
		if (sd.userData.pvpRank<sd.userData.highPvpRank) {
			sd.userData.highPvpRank = sd.userData.pvpRank;
		}
		
		// The old level is kept so skill points are paid per Rank_Def LV gained; for example LV 4
		// to LV 6 grants 2 points.
		int lastRankLv = sd.rankData.rankLv;
		sd.rankData.rankLv += view.upRanklv;
		if(sd.rankData.rankLv>=Rank_Def.datas.length-1){
			sd.rankData.rankLv = Rank_Def.datas.length-1;
		}
		// Only the first boxOpenCount entries of boxRewards are granted.
		for (int i = 0; i < view.boxOpenCount; i++) {
			addItemByWangRuiId(sd, view.boxRewards.get(i).itemId, view.boxRewards.get(i).itemNum);
		}
		addSkillPoint(sd, Rank_Def.datas[sd.rankData.rankLv].LV-Rank_Def.datas[lastRankLv].LV);
		// 记录战舰修理时间
		for (int i=0; i<prt.repairTimes.size(); i++) {
			ShipRepairTime srt = prt.repairTimes.get(i);
			sd.storeCardsData.get(srt.storageCardIndex).finishRepairDate = srt.finishTime;
		}
	}
	
	/**
	 * 生成pvp战斗结算界面
	 */
	public static void setPvpResultView(SaveData sd, boolean isWinOrLose, S_PvpResultView view) {
		if (isWinOrLose) {
			// upNum is how many places the rank number dropped after a win; zero or negative means
			// no improvement.
			int upNum = view.beforeMyPvpRank-view.afterMyPvpRank;
			if (upNum>0) {
				// Gains grow with the jump and shrink with a larger starting rank number. Example:
				// rank 10 to 5 gives upNum 5, exp 6*600/13+15 = 291 and coin 6*1500/13+150 = 842.
				view.addexp = ((upNum+1)*600/(view.beforeMyPvpRank+3))+15;
				view.addCoin = ((upNum+1)*1500/(view.beforeMyPvpRank+3))+150;
			}else {
				// A win without improvement pays the base share; from rank 10 that is 600/13+15 =
				// 61 exp and 1500/13+150 = 265 coin.
				view.addexp = (600/(view.beforeMyPvpRank+3))+15;
				view.addCoin = (1500/(view.beforeMyPvpRank+3))+150;
			}
			
		}else {
			// A loss pays a flat 10 exp and 100 coin regardless of rank.
			view.addexp = 10;
			view.addCoin = 100;
		}
		// upRanklv depends on the exp just set, so it has to be computed after addexp.
		view.upRanklv = getUpRankLv(sd, view.addexp);
	}
	
	/**
	 * 得到 升级数
	 */
	public static int getUpRankLv(SaveData sd, int addExp) {
		// Finds the Rank_Def band holding current exp plus the gain, like the VIP band search, and
		// returns how many levels above the current one it is, never negative.
		int beforeRankLv = sd.rankData.rankLv;
		int afterRankLv = beforeRankLv;
		// Example with Exp thresholds 0, 100, 250: rankExp 90 plus 20 gives 110, band 1, so a
		// level-0 player gains 1.
		int tempExp = sd.rankData.getRankExp()+addExp;
		for(int i = 0; i < Rank_Def.datas.length-1; i++)
		{
			if((tempExp) >= Rank_Def.datas[i].Exp
					&& (tempExp) < Rank_Def.datas[i+1].Exp)
			{
				afterRankLv = i;
			}
		}
		// The last row is not tested in the loop, so totals at or above its Exp map to the top
		// level here.
		if(tempExp>=Rank_Def.datas[Rank_Def.datas.length -1].Exp){
			afterRankLv = Rank_Def.datas.length -1;
		}
				
		return afterRankLv>beforeRankLv ? (afterRankLv-beforeRankLv) : 0;
		
	}
	
	/**
	 * 船改名
	 */
	public static void renameShip(SaveData sd, int arrayListID, String NAME){
		// The first naming is free: 30 crystal is charged only when the ship already has a
		// non-empty name.
		if (sd.storeCardsData.get(arrayListID).getShipName() != null &&
				!sd.storeCardsData.get(arrayListID).getShipName().equals("")) {
			addCrystal(sd, -30);
		}
		sd.storeCardsData.get(arrayListID).shipName = NAME;
	}

	/**
	 * 教学步骤设置
	 * */
	public static void setShopTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_shop_step = TargetStep;
		if(TargetStep == 500){
			//加1800金币
			pickCoin(sd, 1800);
		}
	}

	public static void setShopBlackTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_shopBlack_step = TargetStep;
	}

	public static void setSkillTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_skill_step = TargetStep;
	}

	public static void setMissionTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_mission_step = TargetStep;
	}

	public static void setMission2TeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_mission2_step = TargetStep;
	}

	public static void setDockTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_dock_step = TargetStep;
		// Reaching dock step 1040 grants 500 coins, three units of material type 0 and one of type
		// 7, since each pickMaterial call adds a single unit.
		if(TargetStep == 1040){
			pickCoin(sd, 500);
			pickMaterial(sd, 0);
			pickMaterial(sd, 0);
			pickMaterial(sd, 0);
			pickMaterial(sd, 7);
		}
	}

	public static void setPVPPlaceTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_PVPPlace_step = TargetStep;
	}
	
	public static void setPVPPreTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_PVPPre_step = TargetStep;
	}
	
	public static void setFinishTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_Finish_step = TargetStep;
	}

	public static void setCoolPlayTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_CoolPlay_step = TargetStep;
	}

	public static void setAssembleTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_Assemble_step = TargetStep;
	}
	
	public static void setPVPPlayTeachStep(SaveData sd, short TargetStep){
		sd.teachData.teach_PVPPlay_step = TargetStep;
	}
	
	public static void setDailyTaskTeachStep(SaveData sd, short TargetStep) {
		sd.teachData.teach_DailyTask_step = TargetStep;
	}
	
	public static void setPvePlayTeachStep(SaveData sd, short TargetStep) {
		sd.teachData.teach_PvePlay_step = TargetStep;
	}

	/**
	 * 商城金币兑换船票
	 */
	public static void ShopCoinBuyCard(SaveData sd, int cardType) {
		// Price is the item's Gold field; ShopCrystalBuyCard charges the Money field in crystal
		// instead.
		addCoin(sd, -Item_Def.datas[Item_Def.getItemsID(cardType)].Gold);
		addCard(sd, cardType);
	}

	/**
	 * 商城水晶兑换船票
	 */
	public static void ShopCrystalBuyCard(SaveData sd, int cardType) {
		addCrystal(sd, -Item_Def.datas[Item_Def.getItemsID(cardType)].Money);
		addCard(sd, cardType);
	}

	/**
	 * 黑商金币交易
	 */
	public static void blackCoinBuy(SaveData sd, int index, int num) {
		// The shop slot index selects a WangRui item ID, and ItemManager gives its coin price.
		int itemWangruiId = sd.bGoodData.bGoods[index];
		//获取商品所需金币
		int coin = ItemManager.getBuyCoin(itemWangruiId);
		// A negative price or a balance below the price blocks the purchase; on success one unit
		// is granted and the slot is marked as bought.
		if (coin>=0 && coin <= sd.userData.commonUser.coin) {
			//如果背包有足够的金币
			addCoin(sd, -coin);
			addItemByWangRuiId(sd, itemWangruiId, 1);
			sd.bGoodData.isBuybGoods[index] = true;
		}
	}
	
	/**
	 * 黑商水晶交易
	 */
	public static void blackCrystalBuy(SaveData sd, int bGoodsIndex, int num) {
		// Crystal counterpart of blackCoinBuy; the negative addCrystal call also credits the
		// amount spent to activity 2.
		int itemId = sd.bGoodData.bGoods[bGoodsIndex];
		//获取商品所需水晶
		int crystal = ItemManager.getBuyCrystal(itemId);
		if (crystal>=0 && crystal <= sd.userData.commonUser.crystal) {
			//如果水晶足够就购买
			addCrystal(sd, -crystal);
			addItemByWangRuiId(sd, itemId, 1);
			sd.bGoodData.isBuybGoods[bGoodsIndex] = true;
		}
	}
	
	/**
	 * 根据物品ID加物品
	 */
	public static void addItemByWangRuiId(SaveData sd, int WangruiID, int num){
		// Routes by ID range via getTableIndex; ranges 4 and 5 and unknown IDs fall to default and
		// grant nothing. Materials and pieces take num directly, cards are added one at a time
		// because addCard has no count.
		switch (getTableIndex(WangruiID)) {
		case 0:
			// Every row whose WangRuiID matches is granted, so an ID listed on two rows would be
			// granted twice.
			for(int i = 0; i < Item_Def.datas.length; i++){
				if(Item_Def.datas[i].WangRuiID == WangruiID){
					for(int j = 0; j < num; j++){
						addCard(sd, Item_Def.getItemsType(i));
					}
				}
			}
			break;
		case 1:
			for(int i = 0; i < Material_Def.datas.length; i++){
				if(Material_Def.datas[i].WangRuiID == WangruiID){
					addMaterial(sd, Material_Def.getMaterialType(i), num);
				}
			}
			break;
		case 2:
			for(int i = 0; i < Piece_def.datas.length; i++){
				if(Piece_def.datas[i].WangRuiID == WangruiID){
					// Pieces are counted in pieceNum by their row index in Piece_def.
					sd.pieceData.pieceNum[i] += num;
				}
			}
			break;
		case 3:
			// The Common_Def scan only confirms the ID is listed; addMoneyAndBoxAndTicket then
			// switches on the ID itself, and IDs without a case there change nothing.
			for(int i = 0; i < Common_Def.datas.length; i++){
				if(Common_Def.datas[i].WangRuiID == WangruiID){
					addMoneyAndBoxAndTicket(sd, WangruiID, num);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 拾取散碎片
	 */
	public static void pickPiece(SaveData sd, int pieceType) {
		addItemByWangRuiId(sd, pieceType, 1);
	}
	
	/**
	 * 收取邮件物品
	 * @param sd
	 * @param mail
	 */
	public static void getMailItem(SaveData sd, Mail mail) {
		
		// Every attachment is granted before the list is emptied and status set to 1, so a second
		// call finds nothing left to grant.
		for (ItemReward ir : mail.items) {
			addItemByWangRuiId(sd, ir.itemId, ir.itemNum);
		}
		
		mail.items.clear();
		mail.status = 1;
	}
	
	/**
	 * 修改邮件读取状态
	 * @param mails
	 */
	public static void updateMailStatus(List<Mail> mails) {
		// Only status 0 is moved to 1; any other status is kept.
		for (Mail mail : mails) {
			if (mail.status == 0) {
				mail.status = 1;
			}
		}
	}
	
	/**
	 * 删除邮件
	 * @param mails
	 * @param mailUUID
	 */
	public static void deleteMail(List<Mail> mails, String mailUUID) {
		// 倒序遍历
		for (int i = mails.size(); i >0; i--) {
			// Walking backwards keeps indexes of unvisited entries stable; the last mail with a
			// matching uuid is removed and the loop stops, and Objects.equals makes two null uuids
			// match.
			Mail m = mails.get(i-1);
			if (Objects.equals(m.uuid, mailUUID)) {
				mails.remove(i-1);
				break;
			}
		}
	}
	/**
	 * 每月签到
	 */
	public static int signinToday(SaveData sd, int today){
		// today is a 1-based day bounded by the MonthSign_Def row count; returns 0 on success and
		// 1 when the day is out of range or already signed.
		if(today <= MonthSign_Def.datas.length && today >= 1){
			if(!sd.signInData.isSignIned[today-1]){
				// The reward row is picked by signInNum, the number of sign-ins so far, not by the
				// date; players whose VIP level reaches the row's VIPNum receive double.
				MonthSign_Def.MonthSign28Bean bean = MonthSign_Def.datas[sd.signInData.signInNum];
				if (sd.userData.getVipLv() >= bean.VIPNum) {
					addItemByWangRuiId(sd, bean.GainItemID, bean.GainNum*2);
				} else {
					addItemByWangRuiId(sd, bean.GainItemID, bean.GainNum);
				}
				
				sd.signInData.isSignIned[today-1] = true;
				sd.signInData.signInNum++;
				System.out.println("签到成功");
				return 0;
			}
		}
		return 1;
	}

	/**
	 * 补签
	 */
	public static int signinYesterday(SaveData sd, int today){
		// Make-up signing for the previous day only; day 1 has no previous day and returns 1.
		if(today != 1){
			int yesterday = today -1;
			if(yesterday <= MonthSign_Def.datas.length && yesterday >= 1){
				// Requires the day unsigned, fewer make-ups than getMaxAddSignInNum and at least
				// 50 crystal; the reward row follows signInNum as in signinToday.
				if(!sd.signInData.isSignIned[yesterday-1] && sd.signInData.addSignInNum < sd.signInData.getMaxAddSignInNum()
						&& sd.userData.getCrystal() >= 50){
					MonthSign_Def.MonthSign28Bean bean = MonthSign_Def.datas[sd.signInData.signInNum];
					if (sd.userData.getVipLv() >= bean.VIPNum) {
						addItemByWangRuiId(sd, bean.GainItemID, bean.GainNum*2);
					} else {
						addItemByWangRuiId(sd, bean.GainItemID, bean.GainNum);
					}
					sd.signInData.addSignInNum++;
					sd.signInData.signInNum++;
					sd.signInData.isSignIned[yesterday-1] = true;
					addCrystal(sd, -50);
					System.out.println("补签成功");
					return 0;
				}
			}
		}
		
		return 1;
	}

	/**
	 * 重置船技
	 */
	public static void resetSkill(SaveData sd, int type) {
		// All learned levels and equipped entries go back to -1 before any cost is taken.
		for(int i = 0; i < sd.skillData.unlockSkill.length; i++){
			sd.skillData.unlockSkill[i] = -1;
		}
		for(int i = 0; i < sd.skillData.equipSkill.length; i++){
			sd.skillData.equipSkill[i] = -1;
		}
		// Type 1 costs 300 crystal, type 2 one unit through the 1040007 branch of
		// addMoneyAndBoxAndTicket; any other type resets without a charge.
		switch (type) {
		case 1:
			// 花点钱
			addCrystal(sd, -300);
			break;
		case 2:
			// 用券
			addMoneyAndBoxAndTicket(sd, 1040007, -1);
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 扫荡
	 */
	public static void sweep(SaveData sd, C_sweep req) {
		// Type 1 charges 30 crystal per sweep and type 2 one unit per sweep through the 1040010
		// branch; for example 4 crystal sweeps cost 120.
		switch (req.type) {
		case 1:
			// 消耗水晶
			addCrystal(sd, req.sweepNum*-30);
			break;
		case 2:
			// 消耗扫荡券
			addMoneyAndBoxAndTicket(sd, 1040010, req.sweepNum*-1);
			
		default:
			break;
		}
		// 扫荡有三星
		byte achieved = 5;
		// Status 5 selects the sweep branch of settlePVE, which adds 3 search stars for play mode
		// 0; that branch does not read WaveNO or speedTime.
		settlePVE(sd, achieved, req.settleReward, req.playMode, req.mission, 1, -1);
	}
	
	/**
	 * 扫荡
	 */
	public static void sweep(SaveData sd, int type, int sweepNum, SettlementReward settleReward, byte playMode, int mission) {
		// Same as the C_sweep overload with the request fields passed separately.
		switch (type) {
		case 1:
			// 消耗水晶
			addCrystal(sd, sweepNum*-30);
			break;
		case 2:
			// 消耗扫荡券
			addMoneyAndBoxAndTicket(sd, 1040010, sweepNum*-1);
			
		default:
			break;
		}
		// 扫荡有三星
		byte achieved = 5;
		settlePVE(sd, achieved, settleReward, playMode, mission, 1, -1);
	}
	
	/**
	 * deal with pve settlement
	 * @param finishStatus
	 * @param settleReward
	 * @param playMode 0是普通模式，1是探索模式
	 * @param mission
	 * @param WaveNO
	 * @param speedTime
	 */
	public static void settlePVE(SaveData sd, byte finishStatus, SettlementReward settleReward, byte playMode, int mission, int WaveNO, int speedTime) {
		// handle getting rewards
		for (int i=0; i<settleReward.rewards.size(); i++) {
			// Each reward passes through two independent switches, one on its kind and one on its
			// type, so a single reward can be granted by both.
			Reward reward = settleReward.rewards.get(i);
			
			// Kinds 101–103 add one unit of material, 104 one equipment card, 108 one piece; the
			// amount is not read for these kinds.
			switch (reward.getRewardKind()) {
			case 101:
			case 102:
			case 103:
				pickMaterial(sd, reward.getRewardType());
				break;
				
			case 104:
				pickEquip(sd, reward.getRewardType());
				break;
				
			case 108:
				pickPiece(sd, reward.getRewardType());
				break;
				
			default:
				break;
			}
			// Type 10050 adds its amount as coins and 10060 as crystal.
			switch (reward.getRewardType()) {
			case 10050:
				pickCoin(sd, reward.getRewardNUM());
				break;
			case 10060:
				// Crystal from one PVE reward is capped at 10; for example a reward of 25 grants
				// 10.
				if (reward.getRewardNUM()>10) {
					pickCrystal(sd, 10);
				}else {
					pickCrystal(sd, reward.getRewardNUM());
				}
				break;
			default:
				break;
			}
		}
		// Stars already earned are skipped and getMissionStar also ignores repeats, so each star
		// pays its skill point once.
		for (int i=0; i<settleReward.missionStar.length; i++) {
			if (sd.missionData[mission].missionStar[i] == false) {
				if (settleReward.missionStar[i]) {
					getMissionStar(sd, (byte)mission, i);
				}
			}
		}
		// is finish mission or endless mode
		switch (finishStatus) {
		// A finished normal mission (index below 20, play mode 0) adds one search star per star
		// earned this run, counts the daily win, marks the next mission passed, and unlocks
		// mission i for each SpriteAppear_Def row i whose Unlock equals this mission.
		case 1:
			// finish 普通模式 mission
			if (mission<20) {
				if (playMode==0) {
					for (int i=0; i<settleReward.missionStar.length; i++) {
						if (settleReward.missionStar[i]) {
							addMissionSearchStar(sd, (byte)mission, 1);
						}
					}
					TaskBiz.addDailyWinOrdinaryMissionNum(sd);
					// 给下一关开启涂关标记
					TaskBiz.seCurrentPassMission(sd,(mission+1));
					for(int i = 0; i < SpriteAppear_Def.datas.length; i++){
						if(mission == SpriteAppear_Def.datas[i].Unlock){
							unLockNextMission(sd, (byte)i);
						}
					}
					ActivityBiz.addMissionActivityValue(sd, mission, 1);
				}
			}	
			break;
		// Status 3 with play mode 1 on missions below 20 empties the mission's search stars
		// through the -10 delta and counts a daily treasure play.
		case 3:	
			// 未完成探索模式
			if (mission<20) {
				if (playMode==1) {
					addMissionSearchStar(sd, (byte)mission, -10);
					TaskBiz.addDailyPlayTreasureMissionNum(sd, mission);
				}
			}
			break;
		case 5:
			// 扫荡
			if (mission<20) {
				if (playMode==0) {
					addMissionSearchStar(sd, (byte)mission, 3);
				}
			}
			break;
		// Statuses 2 and 4 share this branch: mission 20 records endless waves and time, and play
		// mode 1 empties search stars as in status 3.
		case 4:
		case 2:	
			// 探索模式
			if (mission==20) {
				TaskBiz.setDailyPlayEndlessCount(sd, WaveNO, speedTime);
				// Adds one daily ordinary win per wave; for example 7 waves add 7.
				for(int i = 0; i < WaveNO; i++){sd.userData.dailyWinOrdinaryMissionNum ++;}
			}
			
			if (playMode==1) {
				addMissionSearchStar(sd, (byte)mission, -10);
				TaskBiz.addDailyPlayTreasureMissionNum(sd, mission);
			}
			break;

		default:
			break;
		}
		
	}

	/**
	 * 挑战关卡
	 */
	public static void playMissionMode(SaveData sd, byte playMode, byte mode, int mission, int SEARCHSTARNUM){
		// Only mode 1 on a mission below 20 in play mode 0 adds to the daily started-mission
		// count; other combinations change nothing.
		switch (mode) {
		case 1:
			//从普通模式挑战

			if(mission < 20 && playMode == 0){
				TaskBiz.addDailyFinishOrdinaryMissionNum(sd);
			}
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 领取VIP等级奖励
	 */
	public static int getVipLvReward(SaveData sd, int vipLv){
		// Returns 0 after granting the bean's four items once; returns 1 when no bean exists,
		// vipLv is outside 1..isGetVipItem.length-1, or the reward was already claimed.
		VipInfo_Def.VIPlevelBean bean = ItemManager.getVIPlevelBean(vipLv);
		if(bean != null){
			if(vipLv >= 1 && vipLv < sd.vipData.isGetVipItem.length && !sd.vipData.isGetVipItem[vipLv]){
				addItemByWangRuiId(sd, bean.GainItemID1, bean.GainNum1);
				addItemByWangRuiId(sd, bean.GainItemID2, bean.GainNum2);
				addItemByWangRuiId(sd, bean.GainItemID3, bean.GainNum3);
				addItemByWangRuiId(sd, bean.GainItemID4, bean.GainNum4);
				sd.vipData.isGetVipItem[vipLv] = true;
				return 0;
			}
		}
		return 1;
	}
	
	/**
	 * 修复
	 */
	public static void repair(SaveData sd, long curServerDate, int repairType){
		// Each repair type applies only when its resource is available: a daily free use, a ticket
		// counter, or the crystal price from get修复所需宝石; all three end in setRepairTimeFull.
		switch (repairType) {
		case 1:
			// 用每天免费修理次数
			if(sd.userData.num_每天免费修理次数 > 0){
				sd.userData.num_每天免费修理次数--;
				setRepairTimeFull(sd, curServerDate);
			}
			break;
		case 2:
			// 用立即修理券
			if(sd.userData.num_立即修理券 > 0){
				sd.userData.num_立即修理券--;
				setRepairTimeFull(sd, curServerDate);
			}

			break;
		case 3:
			// 用水晶
			int requirCrystal = get修复所需宝石(sd, curServerDate);
			if(sd.userData.getCrystal() >= requirCrystal
					){
				addCrystal(sd, -requirCrystal);
				setRepairTimeFull(sd, curServerDate);
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 合成
	 */
	public static void assembleShip(SaveData sd, int shipType, long curServerDate){
		// Starts a build only when isCan合成 returns 4, meaning no pending entry for this ship and
		// enough pieces, materials and gold.
		if(isCan合成(sd,shipType) == 4){
			for(int i = 0; i < Piece_def.getPieceTypeNum(shipType); i++){
				sd.pieceData.pieceNum[Piece_def.getShipPieceID(shipType)[i]] --;
			}
			int material1ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material1;
			int material1Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number1;
			int material2ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material2;
			int material2Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number2;
			int material3ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material3;
			int material3Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number3;
			
			// Materials are indexed directly by the Material1..3 values stored in
			// PieceSynthesis_Def, not through getMaterialID as subMaterial does.
			sd.materialData.materialNum[material1ID] -= material1Num;
			sd.materialData.materialNum[material2ID] -= material2Num;
			sd.materialData.materialNum[material3ID] -= material3Num;
			// A negative pickCoin goes through addCoin, which clamps the balance at zero.
			pickCoin(sd, -PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Gold);
			
			int SHIPID =  AllShip_Def.getShipID(shipType);
			Time_Compose_Data tc = new Time_Compose_Data();
			tc.shipID = SHIPID;
			// remainTime starts one below BuildTime; while positive isCan合成 reports 5, and at 0 it
			// reports 6.
			tc.remainTime = PieceSynthesis_Def.datas[SHIPID].BuildTime - 1;
			tc.startComposeDate = curServerDate;
			
			sd.timeComposeData.add(tc);
		}
	}
	
	/**
	 * 收取合成
	 */
	public static void receiveAssembleShip(SaveData sd, int shipType, long curServerDate){

		// Acts only when isCan合成 reports 6 for this ship.
		if(isCan合成(sd, shipType) == 6){
			int shipID =  AllShip_Def.getShipID(shipType);
			for(int i = 0; i < sd.timeComposeData.size(); i++){
				Time_Compose_Data tc = sd.timeComposeData.get(i);
				
				if(tc.shipID == shipID && tc.getRemainTime() >= 0){
					// When elapsed time reaches BuildTime the ship card is granted and the entry
					// removed; otherwise remainTime is recomputed from startComposeDate and
					// clamped at 0.
					if(curServerDate - tc.startComposeDate >= PieceSynthesis_Def.datas[shipID].BuildTime){
						// 真实时间减去收取时间大于合成时间时
						pickEquip(sd, shipType);
						sd.timeComposeData.remove(i);
					}
					else {
						tc.remainTime = PieceSynthesis_Def.datas[tc.shipID].BuildTime
								- (int) (curServerDate - tc.startComposeDate);
						// 剩余时间不小于0
						if(tc.remainTime <= 0){
							tc.remainTime = 0;
						}
					}
						
				}
			}
		}

	}
	
	/**
	 * 水晶加速
	 */
	public static void crystalGetShip(SaveData sd, int shipType, long curServerDate){
		if(isCan合成(sd,shipType) == 5){
			int shipID =  AllShip_Def.getShipID(shipType);
			for(int i = 0; i < sd.timeComposeData.size(); i++){
				Time_Compose_Data tc = sd.timeComposeData.get(i);
				
				if(tc.shipID == shipID && tc.getRemainTime() >= 0){
					// 每600秒一个水晶，另加一个
					int totalPrice = (tc.getRemainTime())/600 * 1 + 1;
					// Price is one crystal per full 600 of remaining time plus one; for example
					// remainTime 1500 costs 1500/600+1 = 3. Only a pending build (status 5) can be
					// bought out.
					if(sd.userData.getCrystal() >= totalPrice){
						addCrystal(sd, -totalPrice);
						pickEquip(sd, shipType);
						sd.timeComposeData.remove(i);
					}
				}
			}
		}

	}
	
	/**
	 * 修改合成时间
	 */
	public static void updateAssembleTime(SaveData sd, long curServerDate){
		// Recomputes each entry with time left as BuildTime minus elapsed time, clamped at 0; for
		// example BuildTime 3600, started at 1000, now 2800 leaves 1800.
		for(int i = 0; i < sd.timeComposeData.size(); i++){
			Time_Compose_Data tc = sd.timeComposeData.get(i);
			if(tc.getRemainTime() > 0){
				// Entries already at 0 are skipped, so they stay at 0 until collected.
				tc.remainTime = PieceSynthesis_Def.datas[tc.shipID].BuildTime
						- (int) (curServerDate - tc.startComposeDate);
				// 剩余时间不小于0
				if(tc.remainTime <= 0){
					tc.remainTime = 0;
				}
			}
		}
	}
	
	/**
	 * 接收船位、格子、军衔数据
	 */
	public static void sendPvpPlaceInfo(SaveData sd, ArrayList<SnapData> snapData) {
		// Replaces save objects wholesale with the client's snapshots: types 20–29 become ship
		// slots 0–9, 40 the grid, 50 the rank data; other types are ignored here.
		for(int i = 0; i < snapData.size(); i++){
			SnapData sds = snapData.get(i);
			switch (sds.getType()) {
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				sd.shipSlotData[sds.getType()-20] = (ShipSlot_Data) sds.getObj();
				break;
			case 40:
				sd.gridData = (Grids_Data) sds.getObj();
				break;
			case 50:
				sd.rankData = (Rank_Data) sds.getObj();
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 接收团队数据
	 */
	public static void sendTeamInfo(SaveData sd, ArrayList<SnapData> snapData) {
		// Types 2000–2008 replace allTeamData entries 0–8 with the snapshot objects; other types
		// are ignored.
		for(int i = 0; i < snapData.size(); i++){
			SnapData sds = snapData.get(i);
			switch (sds.getType()) {
			case 2000:
			case 2001:
			case 2002:
			case 2003:
			case 2004:
			case 2005:
			case 2006:
			case 2007:
			case 2008:
				int teamID = sds.getType() - 2000;
				if(teamID >= 0){
					sd.allTeamData[teamID] = (AllTeam_Data)sds.getObj();
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 检查队伍数据
	 */
	public static boolean checkTeamInfo(SaveData sd, ArrayList<SnapData> snapData) {
		// Returns false on the first type outside 2000–2008 and true otherwise, including for an
		// empty list.
		for(int i = 0; i < snapData.size(); i++){
			SnapData sds = snapData.get(i);
			switch (sds.getType()) {
			case 2000:
			case 2001:
			case 2002:
			case 2003:
			case 2004:
			case 2005:
			case 2006:
			case 2007:
			case 2008:
				break;

			default:
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 接收机库回传数据
	 */
	public static void sendDockInfo(SaveData sd, ArrayList<SnapData> snapData, byte CURSlot,
			byte PVEBATTLESLOT, boolean is自动用最强战舰打PVE) {
		// Slot, grid and rank snapshots are applied first; then types 1000–1999 are read as
		// storage indexes (type minus 1000) whose isNew flag is cleared, skipping indexes past the
		// list end.
		sendPvpPlaceInfo(sd, snapData);
		for (int i = 0; i < snapData.size(); i++) {
			SnapData sds = snapData.get(i);
			if (sds.getType() >= 1000 && sds.getType()<2000) {
				if(sds.getType()-1000 < sd.storeCardsData.size()){
					sd.storeCardsData.get(sds.getType()-1000).isNew = false;
				}
			}
		}
		sd.userData.curSlot = CURSlot;
		
		// When the chosen PVE slot holds no ship (type <= 0), the slot with the highest combat is
		// picked; ties keep the first, and if no slot has positive combat pveBattleSlot keeps its
		// old value.
		if (sd.shipSlotData[PVEBATTLESLOT].getType()<=0) {
			int maxCombat = 0;
			for (int i = 0; i < sd.shipSlotData.length; i++) {
				if (sd.shipSlotData[i].getCombat()>maxCombat) {
					maxCombat = sd.shipSlotData[i].getCombat();
					sd.userData.pveBattleSlot = (byte) i;
				}
			}
		}else {
			sd.userData.pveBattleSlot = PVEBATTLESLOT;
		}
		
		sd.userData.is自动用最强战舰打PVE = is自动用最强战舰打PVE;
	}
	
	/**
	 * 开始pvp挑战 
	 */
	public static void startPvpChallenge(SaveData sd, long curServerTime){
		for(int i = 0; i < sd.shipSlotData.length; i++){
			ShipSlot_Data ssd = sd.shipSlotData[i];

			if(ssd.isInGrids && ssd.getType() > 0 && ssd.getShipArraylistID(sd) >= 0){
				// 开始挑战后开始修复pvp机库
				int shipID = AllShip_Def.getShipID(ssd.getType());
				// RepairTime is multiplied by 1000 here, and get总剩余时间 divides the remaining date
				// difference by 1000, so both sides use the same unit.
				int totalRepairTime = PieceSynthesis_Def.datas[shipID].RepairTime 
						* 1000;
				sd.storeCardsData.get(ssd.getShipArraylistID(sd)).finishRepairDate = totalRepairTime+curServerTime;
			}
		}
		
		sd.userData.num_挑战++;
	}
	
	/**
	 * 设置pve是否自动瞄准
	 */
	public static void changeAutoAim(SaveData sd) {
		sd.userData.is主炮自动标准 = !sd.userData.is主炮自动标准;
	}
	
	/**
	 * 设置最大情报局
	 */
	public static void setMaxAfficeID(SaveData sd, int ID) {
		sd.userData.maxAfficeID = ID;
	}
	
	/**
	 * 销毁特定数量的某种卡片
	 */
	public static void sellManyCards(SaveData sd, int arrayListID, int sellNum) {
		// Each call sells one copy at the same index; for example a stack of 5 sold with sellNum 5
		// loses its entry on the fifth call.
		for(int i = 0; i < sellNum; i++){
			UserBiz.sellCard(sd, arrayListID);
		}
	}

	//战后掉落合并到主存档
	public static void addRewardItems(SaveData sd, ArrayList<DefRewardItem> rewardItems){
		// Holds the save's monitor for the whole batch, so other code synchronizing on the same
		// SaveData cannot interleave with these grants.
		synchronized (sd) {
			for (DefRewardItem dri : rewardItems) {
				addItemByWangRuiId(sd, dri.wangruiId, dri.number);
			}
		}
	}
	
	public static void 以下为非指令(){}
	
	/**
	 * Same checks as signinToday without changing the save.
	 */
	public static boolean canSigninToday(SaveData sd, int today){
		if(today <= MonthSign_Def.datas.length && today >= 1){
			if(!sd.signInData.isSignIned[today-1]){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same checks as signinYesterday except the 50-crystal requirement.
	 */
	public static boolean canSigninYesterday(SaveData sd, int today){
		if(today != 1){
			int yesterday = today -1;
			if(yesterday <= MonthSign_Def.datas.length && yesterday >= 1){
				if(!sd.signInData.isSignIned[yesterday-1] && sd.signInData.addSignInNum < sd.signInData.getMaxAddSignInNum()){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Adds a signed amount and clamps at zero, so spending more than the balance leaves 0 rather
	 * than a negative total.
	 */
	public static void addCoin(SaveData sd, int num){
		sd.userData.commonUser.coin += num;
		if (sd.userData.commonUser.coin<=0) {
			sd.userData.commonUser.coin = 0;
		}
	}

	public static void addCrystal(SaveData sd, int num){
		sd.userData.commonUser.crystal += num;
		if (sd.userData.commonUser.crystal<=0) {
			sd.userData.commonUser.crystal = 0;
		}
		
		// Any non-positive change is credited to activity 2 as the amount spent; for example -30
		// adds 30, even when the clamp limited the actual drop.
		if (num<=0) {
			ActivityBiz.addActivityValue(sd, 2, -num);
		}
	}

	/**
	 * Maps the material type to its row through getMaterialID and clamps the count at zero; a null
	 * save is ignored.
	 */
	public static void subMaterial(SaveData sd, int TYPE, int num){
		if(sd != null){
			sd.materialData.materialNum[Material_Def.getMaterialID(TYPE)] -= num;
			if (sd.materialData.materialNum[Material_Def.getMaterialID(TYPE)]<=0) {
				sd.materialData.materialNum[Material_Def.getMaterialID(TYPE)]=0;
			}
		}
	}
	
	/**
	 * Returns 0 when the index is out of range.
	 */
	public static int getRequiredGold(SaveData sd, int arrayListID) {
		int i = 0;
		if ((sd.storeCardsData.size() >= 0) && (arrayListID >= 0)
				&& (arrayListID < sd.storeCardsData.size())) {
			if (sd.storeCardsData.get(arrayListID).getKind()==0) {
				// 战舰升级所需金币
				int base = PieceSynthesis_Def.datas[AllShip_Def.getShipID(sd.storeCardsData.get(arrayListID).getType())].BaseGold;
				// Ship cost is base plus one fifth of base per level; for example BaseGold 100 at
				// level 3 costs 300/5+100 = 160.
				i = ((sd.storeCardsData.get(arrayListID).getLevel(sd))*base)/5+base;
			} else {
				// 机械升级所需金币
				int i1 = sd.storeCardsData.get(arrayListID).getLevel(sd) + 1;
				// Other cards cost quality times (level+1) times 500; for example quality 2 at
				// level 1 costs 2000.
				i = (int) (sd.storeCardsData.get(arrayListID).getQuality() * i1 * 500.0F);
				
			}

		}
		return i;
		
	}
	
	/**
	 * Adds without any cap or floor; a null save is ignored.
	 */
	public static void addMaterial(SaveData sd, int TYPE, int num){
		if(sd != null){
			sd.materialData.materialNum[Material_Def.getMaterialID(TYPE)] += num;
		}
	}

	public static void addSkillPoint(SaveData sd, int num){
		sd.userData.skillPoint += num;
	}

	/**
	 * Ship cards create a new entry with its own ranID and add a card of type 8020; other cards
	 * stack by type. Non-positive types and a null save are ignored.
	 */
	public static void addCard(SaveData sd, int TYPE) {
		if(sd != null && TYPE > 0){
			if(StaticsFunction.getKind(TYPE) == 0){
				// 战舰
				// 在StorageCard_Data内分别获得ID、数量,还有等级
				StorageCard_Data storecarddata = new StorageCard_Data();
				// 分配唯一标识的ID
				storecarddata.setCardRanID(sd);
				storecarddata.initFirstCard(TYPE, sd);

				sd.storeCardsData.add(storecarddata);

				// 加船就送弹药
				addCard(sd, 8020);
				
				int i = Item_Def.datas[Item_Def.getItemsID(TYPE)].Quality;
			}
			else{
				// 机械，检查storeCardsData是否存在TYPE卡片，若存在就直接位置改num++，不存在就add
				if (sd.storeCardsData.size() != 0) {
					// Every entry of the same type gets num++, and a new entry is created only
					// when none matched.
					boolean isHavaSameCard = false;
					for(int i = 0; i < sd.storeCardsData.size(); i++){
						StorageCard_Data scd = sd.storeCardsData.get(i);
						if (scd.type == TYPE) {
							scd.num++;
							isHavaSameCard = true;
						}
					}
					if (!isHavaSameCard) {
						StorageCard_Data storecarddata = new StorageCard_Data();
						// 分配唯一标识的ID
						storecarddata.setCardRanID(sd);
						storecarddata.initFirstCard(TYPE, sd);
						sd.storeCardsData.add(storecarddata);
					}
				} else {
					StorageCard_Data storecarddata = new StorageCard_Data();
					// 分配唯一标识的ID
					storecarddata.setCardRanID(sd);
					storecarddata.initFirstCard(TYPE, sd);
					sd.storeCardsData.add(storecarddata);
				}
				
			}
		}
	}

	/**
	 * 减少卡片，战舰卡同时从船位上撤下
	 */
	public static void subCard(SaveData sd, int TYPE, int arrayListID) {
		// Acts only when the index is below the list size and the entry's type equals TYPE.
		if(sd != null && arrayListID < sd.storeCardsData.size() && sd.storeCardsData.get(arrayListID).getType() == TYPE){
			if(StaticsFunction.getKind(TYPE) == 0){
				// 战舰
				// 把已上阵的船去掉
				for(int i = 0; i < sd.shipSlotData.length; i++){
					// The first slot holding this ship's ranID has its type set to -1 before the
					// card is removed.
					if (sd.storeCardsData.get(arrayListID).getRanID() 
							== sd.shipSlotData[i].getRanID()) {
						sd.shipSlotData[i].type = -1;
						break;
					}
				}
				sd.storeCardsData.remove(arrayListID);

			}
			else{
				StorageCard_Data scd = sd.storeCardsData.get(arrayListID);
				scd.num--;
				// Stacked cards lose one copy and their entry is removed when the count reaches
				// zero.
				if (scd.num <= 0) {
					sd.storeCardsData.remove(arrayListID);
				}
			}
		}
	}
	
	public static void addMoneyAndBoxAndTicket(SaveData sd, int wangruiID, int num){
		// Coin and crystal go through addCoin and addCrystal and are clamped at zero; every other
		// listed ID adds to its counter with no floor, and unlisted IDs change nothing.
		switch (wangruiID) {
		case 1040000:
			addCoin(sd, num);
			break;
		case 1040001:
			addCrystal(sd, num);
			break;
		case 1040002:
			sd.userData.num_白色宝箱 += num;
			break;
		case 1040003:
			sd.userData.num_绿色宝箱 += num;
			break;
		case 1040004:
			sd.userData.num_蓝色宝箱 += num;
			break;
		case 1040005:
			sd.userData.num_紫色宝箱 += num;
			break;
		case 1040006:
			sd.userData.num_橙色宝箱 += num;
			break;
		case 1040007:
			sd.userData.num_科技重置券 += num;
			break;
		case 1040008:
			sd.userData.num_黑商刷新券 += num;
			break;
		case 1040009:
			sd.userData.num_立即修理券 += num;
			break;
		case 1040010:
			sd.userData.num_关卡扫荡券 += num;
			break;
		case 1040011:
			sd.userData.commonUser.metal += num;
			break;
		case 1040012:
			sd.userData.commonUser.energy += num;
			break;
		case 1040013:
			sd.userData.actionValue += num;
			break;
		case 1040014:
			// honor and honorM both rise by the same amount.
			sd.userData.honor += num;
			sd.userData.honorM += num;
			break;
		}
	}

	/**
	 * Counts equipSkill entries above -1, the not-equipped marker.
	 */
	public static int getEquipSkillNum(SaveData sd) {
		int num = 0;
		for(int i = 0; i < sd.skillData.equipSkill.length; i++){
			if(sd.skillData.equipSkill[i] > -1){
				num++;
			}
		}
		return num;
	}
	
	/**
	 * Ranges are lower-inclusive: 1010000s map to 0 (Item_Def), 1030000s to 1 (Material_Def),
	 * 1020000s to 2 (Piece_def), 1040000s to 3 (Common_Def), 2020000s to 4 (TaskLogDayly_Def),
	 * 2010000s to 5 (TaskLogOnce_Def), anything else to -1.
	 */
	public static byte getTableIndex(int WangruiID){
		if(WangruiID >= 1020000 && WangruiID < 1030000){
			// 碎片
			return 2;
		}
		else if(WangruiID >= 1010000 && WangruiID < 1020000){
			return 0;
		}
		else if(WangruiID >= 1030000 && WangruiID < 1040000){
			return 1;
		}
		else if(WangruiID >= 1040000 && WangruiID < 1050000){
			return 3;
		}
		else if(WangruiID >= 2020000 && WangruiID < 2030000){
			return 4;
		}
		else if(WangruiID >= 2010000 && WangruiID < 2020000){
			return 5;
		}
		return -1;
	}
	
	/**
	 * 若返回为-1代表错误
	 */
	public static int getTableItemID(int WangruiID){
		// Returns the row index of the first row whose WangRuiID matches, in the table the ID
		// range points to.
		switch (getTableIndex(WangruiID)) {
		case 0:
			for(int i = 0; i < Item_Def.datas.length; i++){
				if(Item_Def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;
		case 1:
			for(int i = 0; i < Material_Def.datas.length; i++){
				if(Material_Def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;
		case 2:
			for(int i = 0; i < Piece_def.datas.length; i++){
				if(Piece_def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;
		case 3:
			for(int i = 0; i < Common_Def.datas.length; i++){
				if(Common_Def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;
		case 4:
			for(int i = 0; i < TaskLogDayly_Def.datas.length; i++){
				if(TaskLogDayly_Def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;
		case 5:
			for(int i = 0; i < TaskLogOnce_Def.datas.length; i++){
				if(TaskLogOnce_Def.datas[i].WangRuiID == WangruiID){
					return i;
				}
			}
			break;

		default:
			break;
		}
		
		return -1;
	}

	/**
	 * 若返回为-1代表错误
	 */
	public static int getItemType(int WangruiID){
		// Cards and materials convert their row to a type; for pieces, common items and tasks the
		// WangRui ID itself is returned.
		int ID = getTableItemID(WangruiID);
		if(ID >= 0){
			switch (getTableIndex(WangruiID)) {
			case 0:
				return Item_Def.getItemsType(ID);
			case 1:
				return Material_Def.getMaterialType(ID);
			case 2:
			case 3:
			case 4:
			case 5:
				return WangruiID;
			default:
				break;
			}
		}
		
		return -1;
	}
	
	/**
	 * 判断可不可以刷新
	 */
	public static boolean isCanRefresh(SaveData sd, int type){
		// The cases fall through: type 1 passes with 10 crystal, else a refresh ticket, else a
		// free refresh; type 2 checks the ticket then the free count; type 3 only the free count.
		switch (type) {
		case 1:
			if(sd.userData.getCrystal() >= 10){
				return true;
			}
			// 水晶不足时依次检查刷新券和免费次数
		case 2:
			if(sd.userData.getNum_黑商刷新券() >= 1){
				return true;
			}
		case 3:
			if(sd.userData.getFreeFreshNum() >= 1){
				return true;
			}
			break;

		default:
			break;
		}
		return false;
	}
	
	/**
	 * 重置科技树是否够资源
	 */
	public static boolean isCanResetSkill(SaveData sd, int type){
		// Type 1 passes with 300 crystal or, falling through, a reset ticket; type 2 passes only
		// with a ticket.
		switch (type) {
		case 1:
			if(sd.userData.getCrystal() >= 300){
				return true;
			}
			// 水晶不足时检查重置券
		case 2:
			if(sd.userData.getNum_科技重置券() >= 1){
				return true;
			}

		default:
			break;
		}
		return false;
	}
	
	/**
	 * 是否够资源扫荡
	 */
	public static boolean isCanSweep(SaveData sd, int type, int sweepNum){
		// Type 1 passes with 30 crystal per sweep or enough tickets; type 2 needs one ticket per
		// sweep. For example 3 sweeps need 90 crystal or 3 tickets.
		switch (type) {
		case 1:
			if(sd.userData.getCrystal() >= 30*sweepNum){
				return true;
			}
			// 水晶不足时检查扫荡券
		case 2:
			if(sd.userData.getNum_关卡扫荡券() >= 1*sweepNum){
				return true;
			}
		default:
			break;
		}
		return false;
	}

	/**
	 * 获取修复花费的宝石
	 */
	public static int get修复所需宝石(SaveData sd, long curServerData){
		int requireRepairTime = get总剩余时间(sd, curServerData);
		// 每1200秒一个宝石，另加一个，最多30个
		int totalCrystal = requireRepairTime/1200 + 1;
		// Example: 2500 seconds left costs 2500/1200+1 = 3; nothing left costs 0; from 34800
		// seconds upward the price is capped at 30.
		if(requireRepairTime <= 0){
			totalCrystal = 0;
		}
		else if(totalCrystal >= 30){
			totalCrystal = 30;
		}
		
		return totalCrystal;
		
	}
	
	/**
	 * 获取当前上阵舰船中最长的剩余修复时间（秒）
	 */
	public static int get总剩余时间(SaveData sd, long curServerData) {
		// Only placed ships with a valid storage index count; finished ships give negative times,
		// which never exceed the starting 0.
		int maxRemainTime = 0;

		for(int i = 0; i < sd.shipSlotData.length; i++){
			ShipSlot_Data ssd = sd.shipSlotData[i];
			int shipArraylistID = ssd.getShipArraylistID(sd);
			if(!ssd.isInGrids || ssd.getType() <= 0 || shipArraylistID < 0
					|| shipArraylistID >= sd.storeCardsData.size()){
				continue;
			}
			StorageCard_Data scd = sd.storeCardsData.get(shipArraylistID);
			// finishRepairDate minus now, divided by 1000, gives whole seconds left.
			int requireRepairTime = (int)((scd.finishRepairDate - curServerData)
					/1000L);
			if(requireRepairTime > maxRemainTime){
				maxRemainTime = requireRepairTime;
			}
		}
		return maxRemainTime;
	}
	
	/**
	 * 设置总体修复
	 */
	public static void setRepairTimeFull(SaveData sd, long curServerDate) {
		// Setting each placed ship's finish date to now makes get总剩余时间 report 0.
		for(int i = 0; i < sd.shipSlotData.length; i++){
			ShipSlot_Data ssd = sd.shipSlotData[i];

			if(ssd.isInGrids && ssd.getType() > 0 && ssd.getShipArraylistID(sd) >= 0){
				// 服务器快速修理所有舰船完成修复的标志
				sd.storeCardsData.get(ssd.getShipArraylistID(sd)).finishRepairDate = curServerDate;
			}
		}
	}
	
	/**
	 * 设置战力与指挥官
	 */
	public static void setTotalCombatAndCaptain(SaveData sd) {
		// Rebuilt from zero on every call, summing combat, captain and ship count only over slots
		// with isInGrids set.
		sd.rankData.curTotalCombat = 0;
		sd.rankData.curTotalCaptain = 0;
		sd.rankData.curShipNum = 0;
		for(int i = 0; i < sd.shipSlotData.length; i++){
			if(sd.shipSlotData[i].isInGrids){
				sd.rankData.curTotalCombat += sd.shipSlotData[i].getCombat();
				sd.rankData.curTotalCaptain += sd.shipSlotData[i].getCaptain();
				sd.rankData.curShipNum++;
			}
		}
	}
	
	/**
	 * 
	 * @return byte
	 * 1-碎片不足 2-材料不足 3-金钱不足 4-可以合成 5-时间未到可水晶加速 6-可收取
	 */
	public static byte isCan合成(SaveData sd, int shipType){
		// A pending entry for this ship (remainTime >= 0) returns 5 while time remains or 6 when
		// done; only without one are pieces, materials and gold checked, returning 1, 2, 3 in that
		// order, and 4 when all suffice.
		int shipID =  AllShip_Def.getShipID(shipType);
		for(int i = 0; i < sd.timeComposeData.size(); i++){
			Time_Compose_Data tc = sd.timeComposeData.get(i);
			if(tc.shipID == shipID && tc.remainTime >= 0){
				if(tc.remainTime > 0){
					return 5;
				}
				else if(tc.remainTime == 0){
					return 6;
				}
			}
		}
		
		for(int i = 0; i < Piece_def.getPieceTypeNum(shipType); i++){
			// One of each piece type is enough, matching the single decrement per piece in
			// assembleShip.
			if(Piece_def.getPieceNum(sd, shipType)[i] < 1){
				return 1;
			}
		}
		int material1ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material1;
		int material1Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number1;
		int material2ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material2;
		int material2Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number2;
		int material3ID = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Material3;
		int material3Num = PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Number3;
		if(sd.materialData.materialNum[material1ID] < material1Num
				|| sd.materialData.materialNum[material2ID] < material2Num
				|| sd.materialData.materialNum[material3ID] < material3Num){
			return 2;
		}
		if(sd.userData.getCoin() < PieceSynthesis_Def.datas[AllShip_Def.getShipID(shipType)].Gold){
			return 3;
		}
		return 4;
	}
	
	/**
	 * 根据类型获取存档下用于服务器传递的数据
	 */
	public static SerializableBean getSnapData(SaveData sd, int dataType) {
		// Uses the same type codes as the receive methods; storage cards are 1000 plus their list
		// index, and codes matching nothing return null.
		SerializableBean bean = null;
		switch (dataType) {
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			bean = sd.shipSlotData[dataType - 20];
			break;
		case 40:
			bean = sd.gridData;
			break;
		case 50:
			bean = sd.rankData;
			break;
		case 2000:
		case 2001:
		case 2002:
		case 2003:
		case 2004:
		case 2005:
		case 2006:
		case 2007:
		case 2008:
			bean =  sd.allTeamData[dataType-2000];
			break;

		default:
			// Storage codes outside the list size also return null.
			if(dataType >= 1000 && dataType < 2000
					&& dataType - 1000 < sd.storeCardsData.size()){
				bean =  sd.storeCardsData.get(dataType - 1000);
			}
			break;
		}
		return bean;
		
	}
	
	/**
	 * 设置机体属性
	 */
	public static void setSlotProp(SaveData sd, int slotIndex, int COMBAT, int CAPTAIN, int HP, int AVGATKDIS) {
		// Totals are recomputed because combat and captain of placed slots feed rankData.
		sd.shipSlotData[slotIndex].combat = COMBAT;
		sd.shipSlotData[slotIndex].captain = CAPTAIN;
		sd.shipSlotData[slotIndex].HP = HP;
		sd.shipSlotData[slotIndex].avgAtkDis = AVGATKDIS;
		setTotalCombatAndCaptain(sd);
	}
	
	/**
	 * Empties every equipment box and resets type, ranID and combat; isInGrids and the grid cells
	 * are left unchanged.
	 */
	public static void unloadSlotShip(SaveData sd, int slotID) {
		for(int j = 0; j < sd.shipSlotData[slotID].cannons.length; j++){
			sd.shipSlotData[slotID].cannons[j] = -1;
		}
		for(int j = 0; j < sd.shipSlotData[slotID].weapons.length; j++){
			sd.shipSlotData[slotID].weapons[j] = -1;
		}
		for(int j = 0; j < sd.shipSlotData[slotID].engines.length; j++){
			sd.shipSlotData[slotID].engines[j] = -1;
		}
		sd.shipSlotData[slotID].type = -1;
		sd.shipSlotData[slotID].ranID = 0;
		sd.shipSlotData[slotID].combat = 0;
	}
	
	/**
	 * 缩回船
	 */
	public static void takeShip(SaveData sd, int slotID) {
		// Scans the whole grid for cells holding this slot ID instead of taking them from the
		// caller, then clears isInGrids and recomputes totals.
		for(int i = 0; i < sd.gridData.allGrids.length; i++){
			if (sd.gridData.allGrids[i] == slotID) {
				sd.gridData.slotType[slotID] = -1;
				sd.gridData.allGrids[i] = -1;
			}
		}
		sd.shipSlotData[slotID].isInGrids = false;
		setTotalCombatAndCaptain(sd);
	}
	
	/**
	 * 检查发送给服务器的卡片数据是否与存档一致
	 */
	public static boolean checkSellManyCards(SaveData sd, int storageCardArrayIndex, int number, int type) {
		// True only when the entry at the index holds exactly the given count and type, so a
		// request must describe the whole stack to match.
		StorageCard_Data storeCard = sd.storeCardsData.get(storageCardArrayIndex);
		if(storeCard.num == number && type == storeCard.type){
			return true;
		}
		return false;
	}
	
	
}
