/*
 * Moves a sprite in a straight line from a grid cell's centre toward one of the six sides, leaving
 * smoke and lighting cells on its path as it goes. The constructor stores the key, side and cells
 * before calling init, because initProp reads them to place the sprite and set its heading and
 * lifetime. Each run ages and fades the effect through the base class, moves it, emits smoke, and
 * then lights the path cells for the current time slot in the shared grid map.
 */
package com.ixrerel.role.hegemonygrid;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.worldbattle.MapCell;
import com.ixrerel.role.plane.Plane_Smoke;
import com.ixrerel.ui.UI_WorldBattle_Map;
import com.ixrerel.utils.GameMath;

import java.util.List;

public class Strategy_Zhencha extends Strategy {

	public Strategy_Zhencha(byte strategyID, byte side, int curKey, List<MapCell> cells) {
		this.strategyID = strategyID;
		this.side = side;
		this.curKey = curKey;
		this.cells = cells;
		init(strategyID);
	}

	@Override
	public void init(byte strategyID) {
		this.initImage(strategyID);
		this.initProp(strategyID);
	}

	@Override
	public void initImage(byte strategyID) {
		curArea = curImg.getAction(0).getFrameId(0).getReformedCollisionAreas(0, 0);
	}

	@Override
	public void initProp(byte strategyID) {
		x = Sta_Hegemony.setXY(curKey)[0];
		y = Sta_Hegemony.setXY(curKey)[1];
		speed = 10;
		rota = Sta_Hegemony.getRota2(side);
		speedX = speed * MathUtils.cosDeg(rota);
		speedY = speed * MathUtils.sinDeg(rota);
		// With speed 10 this gives a lifetime of 98 ticks, covering 980 units, and perExistTime of
		// 9 ticks, which is the length of each lighting slot.
		totalExistTime = (int) (980f / speed);
		perExistTime = (int) (totalExistTime / 10f);
	}

	@Override
	public void run() {
		super.run();
		move();
		runPenYan(1);
		runUpdateGrids();
	}

	// 每段时间点亮侦察路径上的三个格子
	private void runUpdateGrids() {
		if (cells != null) {
			// Each slot of perExistTime ticks, offset by 7, lights three consecutive cells. Java
			// division truncates toward zero, so ticks 1..15 give slot 0 (cells 0-2), ticks 16..24
			// give slot 1 (cells 3-5), and tick 98 gives slot 10 (cells 30-32). Indices past the
			// end of the list are skipped, and a cell is set again on every tick of its slot.
			int curkey0 = (existTime - 7) / perExistTime * 3, curkey1 = (existTime - 7) / perExistTime * 3 + 1, curkey2 = (existTime - 7) / perExistTime * 3 + 2;
			int key0, key1, key2;
			if (curkey0 >= 0 && curkey0 < cells.size()) {
				key0 = Sta_Hegemony.XYtoKey(cells.get(curkey0).x, cells.get(curkey0).y);
				// Path cells that have no grid in the shared map are skipped.
				if (Sta_Hegemony.isGridExist(key0, UI_WorldBattle_Map.allHGrids)) {
					UI_WorldBattle_Map.allHGrids.get(key0).setMapCell(cells.get(curkey0));
					UI_WorldBattle_Map.allHGrids.get(key0).showStatus = Sta_Hegemony.GRIDSHOWSTATUS_亮;
				}
			}
			if (curkey1 >= 0 && curkey1 < cells.size()) {
				key1 = Sta_Hegemony.XYtoKey(cells.get(curkey1).x, cells.get(curkey1).y);
				if (Sta_Hegemony.isGridExist(key1, UI_WorldBattle_Map.allHGrids)) {
					UI_WorldBattle_Map.allHGrids.get(key1).setMapCell(cells.get(curkey1));
					UI_WorldBattle_Map.allHGrids.get(key1).showStatus = Sta_Hegemony.GRIDSHOWSTATUS_亮;
				}
			}
			if (curkey2 >= 0 && curkey2 < cells.size()) {
				key2 = Sta_Hegemony.XYtoKey(cells.get(curkey2).x, cells.get(curkey2).y);
				if (Sta_Hegemony.isGridExist(key2, UI_WorldBattle_Map.allHGrids)) {
					UI_WorldBattle_Map.allHGrids.get(key2).setMapCell(cells.get(curkey2));
					UI_WorldBattle_Map.allHGrids.get(key2).showStatus = Sta_Hegemony.GRIDSHOWSTATUS_亮;
				}
			}
		}
	}

	public void runPenYan(int zhen) {
		// zhen must be non-zero, because a zero argument throws ArithmeticException. With zhen of
		// 1, smoke is emitted every tick.
		if (existTime % zhen == 0) {
			for (int i = 0; i < curArea.length; i++) {
				// Each collision area's centre is turned into an angle and a radius from the
				// sprite origin. The angle is offset by the heading, and the smoke is placed at
				// that radius from (x, y).
				float rota2 = GameMath.setRota(GameMath.getAngel(0, 0, curArea[i].centerX(), curArea[i].centerY()) - rota);
				float r = (float) Math.sqrt(curArea[i].centerX() * curArea[i].centerX() + curArea[i].centerY() * curArea[i].centerY());
				Plane_Smoke.addSmoke(10020, x + MathUtils.cosDeg(rota2) * r, y + MathUtils.sinDeg(rota2) * r, rota, 0.3f, 0.3f, 0.4f);
			}
		}
	}

	@Override
	public void move() {
		moveLine();
	}

	@Override
	public void check() {

	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// Alpha is reset to 1 after drawing so the fade does not carry into later painting on the
		// same Graphics.
		g.setAlpha(alpha);
		curImg.getAction(0).getFrameId(0).paintFrame(g, x, y, rota, true, 1f, 1f);
		g.setAlpha(1);
	}

}
