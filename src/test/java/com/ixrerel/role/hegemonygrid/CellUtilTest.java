package com.ixrerel.role.hegemonygrid;

import static org.junit.Assert.assertEquals;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.worldbattle.Coordinate;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

/**
 * The map's hex rules: the neighbours, sides, rings and spy lines the stand-in computes with
 * CellUtil must be the cells the client's map (Sta_Hegemony) draws, taps and walks, on even, odd
 * and negative odd rows.
 */
public class CellUtilTest {
	private static final int[][] CELLS = { { 0, 0 }, { 3, 1 }, { -4, -1 }, { 7, -2 }, { -40, -39 } };

	@Test
	public void sidesAreTheMapsNeighboursAndComeBack() {
		for (int[] c : CELLS) {
			int[] around = Sta_Hegemony.getAroudGridsKey(Sta_Hegemony.XYtoKey(c[0], c[1]));
			for (byte side = 0; side < 6; side++) {
				Coordinate n = CellUtil.getCoordinate(c[0], c[1], side);
				assertEquals(around[side], Sta_Hegemony.XYtoKey(n.x, n.y));
				assertEquals(side, CellUtil.getSide(c[0], c[1], n.x, n.y));
				assertEquals(new Coordinate(c[0], c[1]), CellUtil.getReverseCoordinate(n.x, n.y, side));
			}
			// a cell two away is no neighbour: it reads as the right side
			assertEquals(CellUtil.SIDE_右边, CellUtil.getSide(c[0], c[1], c[0] - 2, c[1]));
			// a tap on a cell's centre is that cell
			float[] xy = Sta_Hegemony.setXY(c[0], c[1]);
			assertEquals(Sta_Hegemony.XYtoKey(c[0], c[1]), Sta_Hegemony.pressKey(xy[0], xy[1]));
		}
	}

	@Test
	public void ringsHoldEveryCellWithinTheRadiusOnce() {
		for (int[] c : CELLS) {
			HashSet<Coordinate> ring1 = new HashSet<Coordinate>(CellUtil.getCoordinates(c[0], c[1], 1));
			HashSet<Coordinate> near = new HashSet<Coordinate>(CellUtil.getNearSixKey(c[0], c[1]));
			near.add(new Coordinate(c[0], c[1]));
			assertEquals(near, ring1);
			for (int r = 0; r <= 3; r++) {
				ArrayList<Coordinate> cells = CellUtil.getCoordinates(c[0], c[1], r);
				assertEquals(1 + 3 * r * (r + 1), new HashSet<Coordinate>(cells).size());
				// radius r is radius r-1 and every neighbour of it
				HashSet<Coordinate> grown = new HashSet<Coordinate>();
				for (Coordinate in : CellUtil.getCoordinates(c[0], c[1], Math.max(r - 1, 0))) {
					grown.add(in);
					if (r > 0) {
						grown.addAll(CellUtil.getNearSixKey(in.x, in.y));
					}
				}
				assertEquals(grown, new HashSet<Coordinate>(cells));
			}
		}
	}

	@Test
	public void spyLinesRunFromTheThreeCellsFacingTheSide() {
		ArrayList<Coordinate> lines = CellUtil.getCoordinates(3, 1, CellUtil.SIDE_左边, 4);
		assertEquals(1 + 3 * 4, lines.size());
		assertEquals(new Coordinate(3, 1), lines.get(0));
		ArrayList<Coordinate> three = CellUtil.getThreeCoordinates(3, 1, CellUtil.SIDE_左边);
		assertEquals(three.get(0), lines.get(1));
		assertEquals(three.get(1), lines.get(5));
		assertEquals(three.get(2), lines.get(9));
		// each line goes on towards the side: the middle one straight left
		assertEquals(new Coordinate(-1, 1), lines.get(8));
		assertEquals(1, CellUtil.getCoordinates(3, 1, CellUtil.SIDE_左边, 0).size());
	}

	@Test
	public void aTapOnTheMiddleMapIsTheNearestNodeAndTheHexStepsCount() {
		CollisionArea[] area = { null, null, null, new CollisionArea(100, 100, 200, 200) };
		for (int[] c : CELLS) {
			// more than half a node right of a node, or towards the next row, is the next node
			float[] xy = Sta_Hegemony.setMiddleMapXY(c[0], c[1], area);
			assertEquals(Sta_Hegemony.XYtoKey(c[0] + 1, c[1]), Sta_Hegemony.setMiddleKey(xy[0] + 0.6f * Sta_Hegemony.middleMapGridW, xy[1], area));
			xy = Sta_Hegemony.setMiddleMapXY(c[0], c[1] + 1, area);
			assertEquals(Sta_Hegemony.XYtoKey(c[0], c[1] + 1), Sta_Hegemony.setMiddleKey(xy[0], xy[1] + 0.4f * Sta_Hegemony.middleMapGridH, area));
		}
		// row 1 col 0 to row 0 col 3 is three steps; row 0 col 0 to row 1 col 3 is four
		assertEquals(3, Sta_Hegemony.getDisKey(Sta_Hegemony.XYtoKey(0, 1), Sta_Hegemony.XYtoKey(3, 0)));
		assertEquals(4, Sta_Hegemony.getDisKey(Sta_Hegemony.XYtoKey(0, 0), Sta_Hegemony.XYtoKey(3, 1)));
	}
}
