/*
 * Carries the enemy's map cell at the start of a world-battle fight.
 */
package com.brivavan.worldbattle;

public class StartWBFight {
	public MapCell enemyCell;

	public MapCell getEnemyCell() {
		return enemyCell;
	}

	public void setEnemyCell(MapCell enemyCell) {
		this.enemyCell = enemyCell;
	}

}
