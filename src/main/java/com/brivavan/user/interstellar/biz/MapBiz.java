/*
 * Keeps ship health in sync between a player's stored ship cards and world-map cells, charges
 * metal for repairs, and sets each team's map state when it is sent, moved, placed in a cell or
 * recalled. Health is an int ratio in billionths, where 1000000000 is full. Entering a cell copies
 * the team's ship ratios into the cell (teamHpToCell); leaving or recalling copies them back
 * (cellHpToTeam) before the cell data is cleared, so that order must be kept.
 */
package com.brivavan.user.interstellar.biz;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.user.interstellar.data.AllTeam_Data;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.AllShip_Def;
import com.brivavan.user.interstellar.def.PieceSynthesis_Def;
import com.brivavan.worldbattle.C_CellOut;
import com.brivavan.worldbattle.C_InitCombatTeam;
import com.brivavan.worldbattle.C_RequestCellIn;
import com.brivavan.worldbattle.CellData;
import com.brivavan.worldbattle.CellShip;
import com.brivavan.worldbattle.CombatTeam_Data;
import com.brivavan.worldbattle.Coordinate;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.ResponseCellIn;
import com.brivavan.worldbattle.ResponseMove;
import com.brivavan.worldbattle.S_MapCellOut;
import com.brivavan.worldbattle.S_Use_build;

import java.util.ArrayList;
import java.util.HashMap;

public class MapBiz extends MapBiz_C {

	/**
	 * Each byte is used directly as a ship slot ID; every slot is first settled up to
	 * endServerTime so the cost reflects current health.
	 */
	public static int getRepairShipValue(SaveData sd, ArrayList<Byte> teamIDs, long endServerTime) {
		for (byte shipSlotID : teamIDs) {
			setSlotShipsBili(sd, shipSlotID, endServerTime);
		}
		int value = 0;
		for (byte slotID : teamIDs) {
			if (slotID >= 0) {
				int index = sd.shipSlotData[slotID].getShipArraylistID(sd);
				if (index < 0 || index >= sd.storeCardsData.size())
					continue;
				if (sd.storeCardsData == null || sd.storeCardsData.size() <= 0)
					continue;
				StorageCard_Data d = sd.storeCardsData.get(index);
				int shipID = PieceSynthesis_Def.getShipID(d.type);
				// For example, a ratio of 400000000 is 0.4, and with MetalRepair 250 the cost is
				// ceil(250 * 0.6) = 150.
				float shipBili = d.lastWBRepairBili / 1000000000f;// 该船的血量百分比
				if (shipBili <= 0)
					shipBili = 0;
				int repairMetal = MathUtils.ceil(PieceSynthesis_Def.datas[shipID].MetalRepair * (1 - shipBili));
				value += repairMetal;
			}
		}
		return value;
	}

	/**
	 * Charges the whole cost or nothing; when metal is short it returns false, but the settlement
	 * done inside getRepairShipValue has still happened.
	 */
	public static boolean repairShips(SaveData sd, ArrayList<Byte> teamIDs, long endServerTime) {
		int metalValue = getRepairShipValue(sd, teamIDs, endServerTime);
		if (metalValue <= sd.userData.commonUser.metal) {
			sd.userData.commonUser.metal -= metalValue;
			for (byte slotID : teamIDs) {
				recoverWBbili(sd, slotID, endServerTime);
			}
			return true;
		}
		return false;
	}

	/**
	 * Unlike the slot overload, shipIndexs are positions in the team's teamShips array, and
	 * settlement uses the current system time.
	 */
	public static int getRepairShipValue(SaveData sd, byte teamID, ArrayList<Integer> shipIndexs) {
		sentOrRecallTeamSetTeamAllShipsBili(sd, teamID, System.currentTimeMillis());
		int value = 0;
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
			if (slotID >= 0) {
				int index = sd.shipSlotData[slotID].getShipArraylistID(sd);
				if (index < 0 || index >= sd.storeCardsData.size())
					continue;
				if (sd.storeCardsData == null || sd.storeCardsData.size() <= 0)
					continue;
				if (!shipIndexs.contains(i))
					continue;
				StorageCard_Data d = sd.storeCardsData.get(index);
				int shipID = PieceSynthesis_Def.getShipID(d.type);
				float shipBili = d.lastWBRepairBili / 1000000000f;// 该船的血量百分比
				if (shipBili <= 0)
					shipBili = 0;
				int repairMetal = MathUtils.ceil(PieceSynthesis_Def.datas[shipID].MetalRepair * (1 - shipBili));
				value += repairMetal;
			}
		}
		return value;
	}

	/**
	 * Sets full health on the saved cards only; indexes outside the team array are skipped, and no
	 * metal is charged here.
	 */
	public static void repairTeamShips(SaveData sd, byte teamID, ArrayList<Integer> shipIndexs) {
		for (int i : shipIndexs) {
			if (i < 0 || i >= sd.allTeamData[teamID].teamShips.length)
				continue;
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
			if (slotID >= 0) {
				int index = sd.shipSlotData[slotID].getShipArraylistID(sd);
				if (index < 0 || index >= sd.storeCardsData.size())
					continue;
				if (sd.storeCardsData == null || sd.storeCardsData.size() <= 0)
					continue;
				StorageCard_Data d = sd.storeCardsData.get(index);
				d.lastWBRepairBili = 1000000000;// 设为100%
			}
		}
	}

	/**
	 * Repairs the cell copies matched by teamShipIndex, then recomputes the cell's overall ratio.
	 */
	public static void repairTeamShips(CellData cellData, ArrayList<Integer> shipIndexs) {
		for (CellShip cs : cellData.cellShips) {
			if (shipIndexs.contains(cs.teamShipIndex))
				cs.curHpBili = 1000000000;// 设为100%
		}
		cellData.totalBloodBili = MapBiz.getTotalBloodBili(cellData);
	}

	/**
	 * Charges metal, then repairs both the saved cards and, when the team sits in a cell, the cell
	 * copies, so the two stay equal; when metal is short nothing is repaired.
	 */
	public static void repairTeamShips(SaveData sd, byte teamID, ArrayList<Integer> shipIndexs,CellData cellData) {
		int metalValue = getRepairShipValue(sd, teamID, shipIndexs);
		if (metalValue <= sd.userData.commonUser.metal) {
			sd.userData.commonUser.metal -= metalValue;
			MapBiz.repairTeamShips(sd, teamID, shipIndexs);
			if(cellData!=null){
				MapBiz.repairTeamShips(cellData, shipIndexs);
			}
		}
	}

	/**
	 * Weights each ship by its max HP; for example, 1000 HP at 500000000 and 3000 HP at full give
	 * 3500 of 4000, which is 875000000.
	 */
	public static int getTotalBloodBili(CellData cellData) {
		int totalHp = 0;
		int curHp = 0;
		for (CellShip cs : cellData.cellShips) {
			totalHp += cs.maxShipHp;
			curHp += (int) (cs.curHpBili * 1.0 / 1000000000L * cs.maxShipHp);
		}
		int billi = (int) (curHp * 1.0 / totalHp * 1000000000);
		return billi;
	}

	/**
	 * Only each team's flagship gains health; teams without a flagship are skipped.
	 */
	public static void addTeamHpBili(SaveData sd, S_Use_build item, int buildAddHp, float buildAddBili) {
		for (Byte b : item.updateTeamIds) {
			byte teamId = b;
			AllTeam_Data atd = sd.allTeamData[teamId];
			int slotID = atd.flagSlotID;
			if (slotID < 0)
				continue;// 该船队没有旗舰
			int shipIndex = sd.shipSlotData[slotID].getShipArraylistID(sd);
			if (shipIndex < 0 || shipIndex >= sd.storeCardsData.size())
				continue;
			if (sd.storeCardsData.size() < 0)
				break;
			StorageCard_Data scd = sd.storeCardsData.get(shipIndex);
			// The gain is capped right after at full health.
			scd.lastWBRepairBili += getBuildUseHpBili(buildAddHp, sd.shipSlotData[slotID].HP, buildAddBili);// 更新血量比例
			if (scd.lastWBRepairBili > 1000000000) {
				scd.lastWBRepairBili = 1000000000;// 满血为1000000000
			}
		}
	}

	/**
	 * Adds the flat HP as a fraction of max HP to the given ratio; for example, 500 HP on 2000 max
	 * plus 0.5 gives 750000000.
	 */
	public static int getBuildUseHpBili(int buildValue, int hp, float blood_bili) {
		return (int) ((blood_bili + buildValue * 1.0 / hp) * 1000000000);
	}

	/**
	 * Replaces the cell's ship list with a fresh copy of every filled slot, stamping each with the
	 * current time and its teamShips position for the later copy back.
	 */
	public static void teamHpToCell(SaveData sd, int teamID, MapCell c) {
		ArrayList<CellShip> cellShips = new ArrayList<CellShip>();
		long curServerTime = System.currentTimeMillis();
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
			if (slotID >= 0) {
				int index = sd.shipSlotData[slotID].getShipArraylistID(sd);
				if (index < 0 || index >= sd.storeCardsData.size())
					continue;
				if (sd.storeCardsData.size() < 0)
					continue;
				StorageCard_Data scd = sd.storeCardsData.get(index);
				CellShip cs = new CellShip();
				cs.curHpBili = scd.lastWBRepairBili;
				cs.lastSettleTime = curServerTime;
				cs.maxShipHp = sd.shipSlotData[slotID].HP;
				cs.shipUpgradeIndex = AllShip_Def.getShipID(scd.type);
				cs.teamShipIndex = i;
				cellShips.add(cs);
			}
		}
		c.data.cellShips = cellShips;
		c.data.curAllTeamCombat = sd.allTeamData[teamID].getCombat(sd);
	}

	/**
	 * Indexes cell ships by teamShips position; a team ship with no cell entry keeps its saved
	 * health, and a duplicate index keeps the last entry.
	 */
	public static void cellHpToTeam(SaveData sd, int teamID, MapCell c) {
		HashMap<Integer, CellShip> cellShipMap = new HashMap<Integer, CellShip>(c.data.cellShips.size());
		for (CellShip cs : c.data.cellShips) {
			cellShipMap.put(cs.teamShipIndex, cs);
		}
		for (int i = 0; i < sd.allTeamData[teamID].teamShips.length; i++) {
			CellShip cs = cellShipMap.get(i);
			if (cs != null) {
				int slotID = sd.allTeamData[teamID].teamShips[i].slotID;
				if (slotID >= 0) {
					int index = sd.shipSlotData[slotID].getShipArraylistID(sd);
					if (index < 0 || index >= sd.storeCardsData.size())
						continue;
					if (sd.storeCardsData.size() < 0)
						continue;
					StorageCard_Data scd = sd.storeCardsData.get(index);
					scd.lastWBRepairBili = cs.curHpBili;
					scd.lastWBRepairDate = cs.lastSettleTime;
				}
			}
		}
	}

	/**
	 * A teamState of 0 means the move into the cell was refused, so nothing changes.
	 */
	public static void requestInCell(SaveData sd, C_RequestCellIn request, ResponseCellIn res) {
		if (res.teamState != 0) {
			CombatTeam_Data ctd = sd.allTeamData[request.teamId].combatTeamData;
			ctd.map_color = res.mapCell.color;
			ctd.map_side = (byte) request.side;
			ctd.teamState = (byte) res.teamState;
			sentOrRecallTeamSetTeamAllShipsBili(sd, (byte) request.teamId, System.currentTimeMillis());
			MapBiz.teamHpToCell(sd, request.teamId, res.mapCell);
		}
	}

	public static void cellOut(SaveData sd, C_CellOut request, S_MapCellOut res) {
		sd.allTeamData[request.teamId].combatTeamData.teamState = 0;
		MapBiz.cellHpToTeam(sd, request.teamId, res.item.cell);
		// Cleared only after the copy back, since cellHpToTeam reads this data.
		res.item.cell.data = null;
	}

	/**
	 * Settles health at the request time before the team is placed; editStatus 1 and repair speed
	 * 0 are undone by recallCombatTeam.
	 */
	public static void initCombatTeam(SaveData sd, C_InitCombatTeam request, int x, int y, byte initType) {
		MapBiz.sentOrRecallTeamSetTeamAllShipsBili(sd, request.teamId, request.curServerDate);
		sd.allTeamData[request.teamId].combatTeamData.map_color = initType;
		sd.allTeamData[request.teamId].combatTeamData.map_x = x;
		sd.allTeamData[request.teamId].combatTeamData.map_y = y;
		sd.allTeamData[request.teamId].combatTeamData.map_teamId = request.teamId;
		sd.allTeamData[request.teamId].editStatus = 1;
		sd.allTeamData[request.teamId].lastWBRepairSpeed = 0;
	}

	/**
	 * A cell is released only when it holds this player's own team in state 2, so another player's
	 * battle is left alone.
	 */
	public static void recallCombatTeam(SaveData sd, C_InitCombatTeam request, MapCell c) {
		if (c != null) {
			// cell state 2: the team is fighting in this cell; 1: back to normal
			if (c.state == 2
					&& c.data.curPlayerId == sd.userData.getUser_id()
					&& c.data.curPlayerTeamID == request.teamId) {
				c.state = 1;
				MapBiz.cellHpToTeam(sd, request.teamId, c);
				c.data = null;
			}
		}
		recallCombatTeam(sd, request.teamId, request.curServerDate);
	}

	/**
	 * Settles health, then clears the map position and restores edit status and repair speed.
	 */
	public static void recallCombatTeam(SaveData sd, byte teamId, long curServerTime) {
		MapBiz.sentOrRecallTeamSetTeamAllShipsBili(sd, teamId, curServerTime);
		sd.allTeamData[teamId].combatTeamData.map_x = 0;
		sd.allTeamData[teamId].combatTeamData.map_y = 0;
		sd.allTeamData[teamId].combatTeamData.teamState = 0;
		sd.allTeamData[teamId].editStatus = 0;
		sd.allTeamData[teamId].lastWBRepairSpeed = 1;
	}

	public static void afterBattleResetCombatTeam(SaveData sd, byte teamId, int[] hps, long curServerTime) {
		MapBiz.afterBattleSetTeamAllShipsBili(sd, teamId, hps, curServerTime);
	}

	public static void getMapCellInfo(SaveData sd) {

	}

	public static void getAllTeamMapCellInfo(SaveData sd) {

	}

	/**
	 * Takes action value, energy and settle time from the server response as they are, replacing
	 * local values.
	 */
	public static void requestMove(SaveData sd, int teamIndex, ResponseMove requestTarget) {
		CombatTeam_Data ctd = sd.allTeamData[teamIndex].combatTeamData;
		ctd.map_x = requestTarget.getEndCell().x;
		ctd.map_y = requestTarget.getEndCell().y;
		ctd.map_color = requestTarget.getEndCell().color;
		ctd.map_side = requestTarget.teamSide;
		sd.userData.actionValue = requestTarget.actionValue;
		sd.userData.commonUser.energy = requestTarget.energy;
		sd.userData.actionLastSettleTime = requestTarget.actionLastSettleTime;
		// Each passed cell holding a planet owned by another guild counts toward the daily task.
		for (MapCell mapCell : requestTarget.cells) {
			if(mapCell.plantData!=null){
				if(mapCell.plantData.ownerGuildId!=sd.userData.guildId)
					TaskBiz.addDailyMapSeeEnemyPlanetNum(sd, 0, mapCell.x, mapCell.y);
			}
		}
	}

	/**
	 * Locking userData makes the check and deduction one step for callers that lock the same
	 * object; 10 crystal buys 300 action value.
	 */
	public static boolean buyActionValue(SaveData sd) {
		synchronized (sd.userData) {
			boolean result = false;
			if (sd.userData.commonUser.crystal >= 10) {
				sd.userData.commonUser.crystal -= 10;
				sd.userData.actionValue += 300;
				result = true;
			}
			return result;
		}
	}

	public static void sendTeam(SaveData sd, byte teamId, Coordinate currentPoint) {
		// Sending costs 10 energy; with less, nothing changes and no result is returned.
		if (sd.userData.commonUser.energy >= 10) {
			sd.allTeamData[teamId].editStatus = 1;
			sd.allTeamData[teamId].combatTeamData.map_x = currentPoint.x;
			sd.allTeamData[teamId].combatTeamData.map_y = currentPoint.y;
			sd.allTeamData[teamId].combatTeamData.teamState = 0;
			sd.userData.commonUser.energy -= 10;
		}
	}
}
