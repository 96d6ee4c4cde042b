/*
 * Finds, in the shared equips list, the first kind 11 piece or the last non-kind-11 piece that
 * equalShip matches to a ship, and returns its ID. A null ship or no match gives 0.
 */
package com.ixrerel.role.equipment;

import com.ixrerel.role.ship.AllShip;

public abstract class AllEquipmentGetSet extends AllEquipmentVariable {
	public void 全局方法(){
		
	}
	public static int firstEngineID(AllShip curship){
		if(curship != null){
			for(int j = 0; j < equips.size(); j++){
				AllEquipment equip = equips.get(j);
				if(equip.getKind() == 11 && equip.equalShip(curship)){
					return equip.ID;
				}
			}
		}
		return 0;
	}
	public static int lastModuleID(AllShip curship){
		if(curship != null){
			for(int j = equips.size() - 1; j >= 0; j--){
				AllEquipment equip = equips.get(j);
				if(equip.getKind() != 11 && equip.equalShip(curship)){
					 return equip.ID;
				}
			}
		}
		return 0;
	}
}
