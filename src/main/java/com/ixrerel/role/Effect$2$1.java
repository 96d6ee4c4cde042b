/*
 * Deferred step for a building-use reply. When show runs, it copies each map cell returned by the
 * server into the matching grid already in allHGrids. It then forwards the original request to
 * MapBiz.useBuilding.
 */
package com.ixrerel.role;

import com.brivavan.interstellar.net.Message;
import com.brivavan.user.interstellar.biz.MapBiz;
import com.brivavan.worldbattle.C_UseBuilding;
import com.brivavan.worldbattle.MapCell;
import com.brivavan.worldbattle.S_Use_build;
import com.ixrerel.role.hegemonygrid.HegemonyGrid;
import com.ixrerel.role.hegemonygrid.Sta_Hegemony;
import com.ixrerel.ui.UI_WorldBattle_Map;

class Effect$2$1 extends DelayShow {
	final Effect$2 parentEvent;

	Effect$2$1(Effect$2 parentEvent, Message message, C_UseBuilding useBuilding) {
	    super();
	    this.parentEvent = parentEvent;
	    this.message = message;
	    this.useBuilding = useBuilding;
	}

	public void show() {
	    super.show();
	    S_Use_build s_useBuild = (S_Use_build) message.getBody();
	    // A null cell list skips the grid update, but useBuilding is still called.
	    if (s_useBuild.getCells() != null) {
		for (int j = 0; j < s_useBuild.getCells().size(); j++) {
		    MapCell mc = s_useBuild.getCells().get(j);
		    // The cell's x and y are turned into the same key that allHGrids is indexed by.
		    int key = Sta_Hegemony.XYtoKey(mc.getX(), mc.getY());
		    // Cells with no existing grid are skipped rather than added, so only grids already
		    // shown get updated.
		    if (Sta_Hegemony.isGridExist(key, UI_WorldBattle_Map.allHGrids)) {
			HegemonyGrid hg = UI_WorldBattle_Map.allHGrids.get(key);
			hg.setMapCell(mc);
		    }
		}

	    }
	    MapBiz.useBuilding(Effect.savedata[0], useBuilding);
	}

	private final Message message;
	private final C_UseBuilding useBuilding;
}
