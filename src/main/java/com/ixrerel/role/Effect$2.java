/*
 * Callback for a building-use request. On success it converts the source and target map positions
 * through Sta_Hegemony.setXY into start and end coordinates. It picks an effect type from
 * buildingID, attaches an Effect$2$1 as its delayShow, and queues the effect. The grid update and
 * the MapBiz call happen only when that effect shows. Failure does nothing.
 */
package com.ixrerel.role;

import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.worldbattle.C_UseBuilding;
import com.ixrerel.main.InterstellarCover;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.ui.UI_WorldBattle_Map_Variable;

class Effect$2 implements FrontEvent {

	public void handlerSucess(Object agls[], Message message) {
	    DelayShow ds = new Effect$2$1(this, message, useBuilding);
	    // setXY returns a float array whose elements 0 and 1 are used as the x and y of the
	    // effect's start and end.
	    float xy_start[] = Sta_Hegemony.setXY(ubp.sourceMapX, ubp.sourceMapY);
	    float xy_end[] = Sta_Hegemony.setXY(ubp.targetMapX, ubp.targetMapY);
	    Effect efc = null;
	    int efcType;
	    // Buildings 1 and 2 get type 180 at scale 0.5. Buildings 3 and 4 get type 190 at scale
	    // 1.0. Any other id creates no effect, so the deferred update never runs.
	    switch (ubp.buildingID) {
	    case 1:
	    case 2:
		efcType = 180;
		efc = new Effect(efcType, ubp.buildingID, ubp.targetMapX, ubp.targetMapY,
			ubp.sourceMapX, ubp.sourceMapY, ubp.useType, xy_start[0], xy_start[1],
			xy_end[0], xy_end[1], 0.5F, 0.5F, ubp.rota, ubp.length);
		efc.delayShow = ds;
		Effect.effects.add(efc);
		break;

	    case 3:
	    case 4:
		efcType = 190;
		efc = new Effect(efcType, ubp.buildingID, ubp.targetMapX, ubp.targetMapY,
			ubp.sourceMapX, ubp.sourceMapY, ubp.useType, xy_start[0], xy_start[1],
			xy_end[0], xy_end[1], 1.0F, 1.0F, ubp.rota, ubp.length);
		efc.delayShow = ds;
		Effect.effects.add(efc);
		break;
	    }
	    // The map status is reset for every buildingID, including ids that queued nothing.
	    InterstellarCover.worldBattle_Map.setStatus_map(UI_WorldBattle_Map_Variable.STATUS_MAP_无);
	}

	public void handlerFail(Object agls[], Message message) {
	}

	Effect$2(UseBuildingProp usebuildingprop, C_UseBuilding c_usebuilding) {
	    ubp = usebuildingprop;
	    useBuilding = c_usebuilding;
	}

	private final UseBuildingProp ubp;
	private final C_UseBuilding useBuilding;
}
