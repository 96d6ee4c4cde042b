/*
 * One stored card identified by its type and a locally increasing ranID taken from the player's
 * counter. Derived values come from Item_Def, AllShip_Def and PieceSynthesis_Def tables keyed by
 * type, and the upgrade checks weigh coin, material stock and level from the SaveData passed in.
 * getLevel is called throughout because for non-zero kinds it also refreshes the cached level from
 * the shared cardLv table.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.SerializableBean;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.Item_Def;
import com.brivavan.user.interstellar.def.Material_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;

/**
 * 库存卡牌数据
 * */
public class StorageCard_Data extends SerializableBean {
	// 战舰类型id，材料类型id
	public int type;
	// 卡牌本地ID（递增分配）
	public int ranID;
	// 该类卡牌数量
	public int num;
	// 卡牌等级
	public byte level;
	// 新卡牌标志
	public boolean isNew = false;
	// 舰船名称 默认为空
	public String shipName = "";
	// 最后修补日期
	public long lastWBRepairDate;
	// 最后修补比例
	public int lastWBRepairBili = 1000000000;
	// 完成修理时间
	public long finishRepairDate;

	public StorageCard_Data() {
		init();
	}

	public void init() {
	}
	
	/**
	 * Bumps the shared counter before reading it back through getRanCardID.
	 */
	public void setCardRanID(SaveData sd){
		sd.userData.ranCardID++;
		ranID = sd.userData.getRanCardID();
	}

	public void initFirstCard(int TYPE,SaveData SD) {
		type = TYPE;
		// Called for its side effect: non-zero kinds copy their shared level into level.
		getLevel(SD);
		num = 1;
		isNew = true;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public byte getLevel(SaveData SD) {
		// 非舰船卡牌的等级取自统一的卡牌等级表
		if(getKind() != 0){
			// Kind 0 keeps its own level field; every other kind overwrites level with the entry
			// for its Item_Def ID, so all cards of one item share a level.
			return level = SD.cardlvData.getCardLv()[Item_Def.getItemsID(getType())];
		}
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getRanID() {
		return ranID;
	}

	public byte getKind() {
		return StaticsFunction.getKind(getType());
	}

	public byte getLabel() {
		return StaticsFunction.getLabel(getType());
	}

	public int getDefID() {
		return Item_Def.getItemsID(getType());
	}

	public int getQuality() {
		int itemID = Item_Def.getItemsID(getType());
		// Negative item IDs are not looked up; quality falls back to 1.
		return itemID >= 0 ? Item_Def.datas[itemID].Quality : 1;
	}

	public String getName() {
		return Item_Def.getName(Item_Def.getItemsID(getType()));
	}

	public String getShipName() {
		return shipName;
	}

	public String getShowShipName() {
		String snapShipName = "";
		// A null or empty custom name falls back to the item name; language codes other than 0, 1
		// and 2 leave the result empty.
		if (getShipName() != null && !getShipName().equals("")) {
			switch (Sys.getLan()) {
			case 2:
				snapShipName = getShipName();
				break;
			case 0:
			case 1:
				if (getShipName().charAt(getShipName().length() - 1) == '号') {
					snapShipName = getShipName().substring(0,
							getShipName().length() - 1)
							+ StaticsVariables.curLan.hao;
				} else if (getShipName().charAt(getShipName().length() - 1) == '號') {
					snapShipName = getShipName().substring(0,
							getShipName().length() - 1)
							+ StaticsVariables.curLan.hao;
				} else {
					snapShipName = getShipName() + StaticsVariables.curLan.hao;
				}
				break;
			}
		} else {
			snapShipName = getName();
		}
		return snapShipName;
	}

	/**
	 * 获取升级所需金币额
	 * */
	public int getRequiredGold(SaveData sd) {
		if (StaticsFunction.getKind(getType()) == 0) {
			int ShipUpgradeIndex = AllShip_Def.getShipID(getType());
			// Kind 0 pays BaseGold plus a fifth of level times BaseGold with integer division,
			// e.g. BaseGold 1000 at level 3 gives 1000 + 3000/5 = 1600.
			return PieceSynthesis_Def.datas[ShipUpgradeIndex].BaseGold + ((getLevel(sd)*PieceSynthesis_Def.datas[ShipUpgradeIndex].BaseGold)/5);

		} else if (StaticsFunction.getKind(type) == 1) {
			// Kind 1 doubles level × quality × 500, e.g. level 2, quality 3 gives 3000 × 2 = 6000,
			// while other kinds pay just 3000.
			return (int) (((float) getLevel(sd) * (float) getQuality() * 500f)) * 2;
		} else {
			return (int) (((float) getLevel(sd) * (float) getQuality() * 500f));
		}
	}

	/**
	 * 获取目标等级需要的材料类型
	 * */
	public int getRequireMaterialType(SaveData sd,int NO) {
		// NO 1 derives the type from quality, 2 from kind, 3 from the level band, e.g. level 9
		// gives 9/5 + 17 = 18; any other NO returns 0.
		switch(NO)
		{
		case 1:
			return getQuality() - 1;
		case 2:
			return getKind() + 5;
		case 3:
			return getLevel(sd) / 5 + 17;
		}
		return 0;
	}

	/**
	 * 获取目标等级需要的材料数量
	 */
	public int getRequireMaterialNum(SaveData sd,int NO) {
		switch(NO)
		{
		case 1:
			// (level + 1)/5 is integer division, so counts step up at levels 4, 9, 14 and 19; e.g.
			// level 4, quality 2 gives (1×4 + 6) × BaseNumber = 10 × BaseNumber.
			return (int) (((float) ((getLevel(sd) + 1) / 5) * 4 + getQuality() * 3) * Item_Def.datas[getDefID()].BaseNumber);
		case 2:
			return (int) (((float) ((getLevel(sd) + 1) / 5) * 1 + getQuality() * 1) * Item_Def.datas[getDefID()].ExclusiveNumber);
		case 3:
			return getQuality() * Item_Def.datas[getDefID()].SpecialNumber;
		}
		return 0;
	}

	/**
	 * 是否可升级
	 * */
	public boolean isCanLvUp(SaveData sd) {
		if (getRequiredGold(sd) > sd.userData.getCoin()) {
			return false;
		}
		if (getLevel(sd) >= 20) {
			return false;
		}
		
		// 到等级变化（5的倍数），则需要检测3种材料
		if (getLevel(sd) % 5 == 4) {
			// Levels 4, 9, 14 and 19 also need the third, level-band material; other levels need
			// only the first two.
			if (getRequireMaterialNum(sd,1) > sd.materialData.getMaterialNum()[Material_Def.getMaterialID(getRequireMaterialType(sd,1))])
				return false;
			if (getRequireMaterialNum(sd,2) > sd.materialData.getMaterialNum()[Material_Def.getMaterialID(getRequireMaterialType(sd,2))])
				return false;
			if (getRequireMaterialNum(sd,3) > sd.materialData.getMaterialNum()[Material_Def.getMaterialID(getRequireMaterialType(sd,3))])
				return false;
		} else {
			if (getRequireMaterialNum(sd,1) > sd.materialData.getMaterialNum()[Material_Def.getMaterialID(getRequireMaterialType(sd,1))])
				return false;
			if (getRequireMaterialNum(sd,2) > sd.materialData.getMaterialNum()[Material_Def.getMaterialID(getRequireMaterialType(sd,2))])
				return false;
		}
		return true;
	}

	/**
	 * 获取展示数量
	 * */
	public int getShowCardNum(SaveData sd) {
		// Starts from the owned count and subtracts one per matching equipped position in every
		// slot, plus one when a slot holds this very card by type and ranID; e.g. 3 owned with
		// this type in two weapon positions shows 1.
		int num = getNum();
		for (int j = 0; j < sd.shipSlotData.length; j++) {
			// 已装配在舰船栏中的该类卡牌不计入展示数量
			for (int i = 0; i < sd.shipSlotData[j].getCannons().length; i++) {
				if (sd.shipSlotData[j].getCannons()[i] == getType()) {
					num--;
				}
			}
			for (int i = 0; i < sd.shipSlotData[j].getWeapons().length; i++) {
				if (sd.shipSlotData[j].getWeapons()[i] == getType()) {
					num--;
				}
			}
			// 引擎位0和1为默认引擎，不计入
			for (int i = 0; i < sd.shipSlotData[j].getEngines().length; i++) {
				if ((sd.shipSlotData[j].getEngines()[i] == getType())
						&& i != 0
						&& i != 1) {
					num--;
				}
			}
			if (sd.shipSlotData[j].getType() == getType()
					&& sd.shipSlotData[j].getRanID() == getRanID()) {
				num--;
			}

		}
		return num;
	}
}
