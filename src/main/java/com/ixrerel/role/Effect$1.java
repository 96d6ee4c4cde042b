/*
 * Callback for a repair request sent from a building use. On success it wraps the reply in an
 * Effect$1$1, attaches that as the delayShow of a new type-192 Effect, and queues the effect in
 * Effect.effects. It then resets the world map status. Failure does nothing.
 */
package com.ixrerel.role;

import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.worldbattle.C_RepairShips;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;

class Effect$1 implements FrontEvent {

	public void handlerSucess(Object agls[], Message message) {
	    DelayShow ds = new Effect$1$1(this, message, repairShips);
	    Sta_Hegemony.setXY(ubp.sourceMapX, ubp.sourceMapY);
	    Sta_Hegemony.setXY(ubp.targetMapX, ubp.targetMapY);
	    Effect efc = null;
	    // Only buildingID 0 builds an effect. Any other id leaves efc null, so the deferred repair
	    // is never queued.
	    switch (ubp.buildingID) {
	    case 0:
		efc = new Effect(192, ubp.buildingID, ubp.targetMapX, ubp.targetMapY,
			ubp.useType, ubp.startX, ubp.startY);
		efc.delayShow = ds;
		Effect.effects.add(efc);
		break;
	    }
	    // Runs for every buildingID, so the map leaves its current mode even when no effect was
	    // queued.
	    InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
	}

	public void handlerFail(Object agls[], Message message) {
	}

	Effect$1(UseBuildingProp usebuildingprop, C_RepairShips c_repairships) {
	    ubp = usebuildingprop;
	    repairShips = c_repairships;
	}

	private final UseBuildingProp ubp;
	private final C_RepairShips repairShips;
}
