/*
 * Deferred step for a ship-repair reply, run when its owning Effect calls show through DelayShow.
 * It repairs the listed ships of the request's team through MapBiz, then opens dialog -40.
 */
package com.ixrerel.role;

import com.brivavan.interstellar.net.Message;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.worldbattle.C_RepairShips;
import com.brivavan.worldbattle.S_RepairShips;
import com.ixrerel.ui.UI_WorldBattle_Map;

class Effect$1$1 extends DelayShow {
	final Effect$1 parentEvent;

	Effect$1$1(Effect$1 parentEvent, Message message, C_RepairShips repairShips) {
	    super();
	    this.parentEvent = parentEvent;
	    this.message = message;
	    this.repairShips = repairShips;
	}

	public void show() {
	    super.show();
	    S_RepairShips body = (S_RepairShips) message.getBody();
	    // If no sprite exists for this teamId, the repair call is skipped, but the dialog below is
	    // still opened.
	    if (UI_WorldBattle_Map.hSprites[repairShips.teamId] != null) {
		// When teamState is 0, no map cell data is passed. Otherwise the grid is looked up in
		// allHGrids by the sprite's key, and that grid's map cell data goes to the repair.
		if (UI_WorldBattle_Map.hSprites[repairShips.teamId].combatdata.teamState == 0)
		    MapBiz.repairTeamShips(Effect.savedata[0], repairShips.teamId,
			    repairShips.teamShipIndexs, null);
		else
		    MapBiz.repairTeamShips(
			    Effect.savedata[0],
			    repairShips.teamId,
			    repairShips.teamShipIndexs,
			    UI_WorldBattle_Map.allHGrids
				    .get(Integer
					    .valueOf(UI_WorldBattle_Map.hSprites[repairShips.teamId].key))
				    .getMapCell().data);
	    }
	    Effect.setDialog((byte) -40);
	}

	private final Message message;
	private final C_RepairShips repairShips;
}
