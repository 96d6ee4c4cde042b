/*
 * Coordinate arithmetic for a hexagonal grid stored as offset rows, where a cell's upper and lower
 * neighbours depend on whether its row y is even. For even y those neighbours sit at x-1 and x;
 * for odd y, at x and x+1. Six private step helpers encode this rule, and every public method
 * builds on them: neighbour lookup, the direction between two adjacent cells, filled hexes of a
 * given radius, and three-lane strips pushed in one direction. Sides are numbered 0 to 5 clockwise
 * from left, and the wrap-around in getThreeCoordinates depends on that order.
 */
package com.ixrerel.role.hegemonygrid;

import com.brivavan.worldbattle.Coordinate;

import java.util.ArrayList;

public class CellUtil {
	private static Coordinate leftKey(int xIndex, int yIndex) {
		int leftXindex = xIndex - 1;int leftYindex = yIndex;

		return new Coordinate(leftXindex, leftYindex);
	}

	private static Coordinate leftTopKey(int xIndex, int yIndex) {
		// Java's % gives -1 for negative odd y, which is still not 0, so negative rows follow the
		// same parity rule.
		int leftTopXindex = yIndex % 2 == 0 ? xIndex - 1 : xIndex;int leftTopYindex = yIndex + 1;

		return new Coordinate(leftTopXindex , leftTopYindex);
	}

	private static Coordinate rightTopKey(int xIndex, int yIndex) {
		int rightTopXindex = yIndex % 2 == 0 ? xIndex : xIndex + 1;int rightTopYindex = yIndex + 1;

		return new Coordinate(rightTopXindex, rightTopYindex);
	}

	private static Coordinate rightKey(int xIndex, int yIndex) {
		int rightXindex = xIndex + 1;int rightYindex = yIndex;

		return new Coordinate(rightXindex, rightYindex);
	}

	private static Coordinate rightBottomKey(int xIndex, int yIndex) {
		int rightBottomXindex = yIndex % 2 == 0 ? xIndex : xIndex + 1;
		int rightBottomYindex = yIndex - 1;

		return new Coordinate(rightBottomXindex, rightBottomYindex);
	}

	private static Coordinate leftBottomKey(int xIndex, int yIndex) {
		int leftBottomXindex = yIndex % 2 == 0 ? xIndex - 1 : xIndex;
		int leftBottomYindex = yIndex - 1;

		return new Coordinate(leftBottomXindex, leftBottomYindex);
	}

	/**
	 * Returns the centre and then each ring out to radius, 1+3r(r+1) cells in total; a radius of 0
	 * or less returns only the centre.
	 */
	public static ArrayList<Coordinate> getCoordinates(int x, int y, int radius) {
		ArrayList<Coordinate> keys = new ArrayList<Coordinate>();
		keys.add(new Coordinate(x, y));
		// Each ring starts one cell outside the ring, at (x-i, y), which is itself on the ring and
		// is not added yet; the last step of the walk lands back on it and adds it. Example,
		// radius 1 around (0,0): (-1,1), (0,1), (1,0), (0,-1), (-1,-1), (-1,0).
		for (int i = 1; i <= radius; i++) {
			Coordinate curXYindex = new Coordinate(x - i, y);
			/**
			 * 从左侧起点沿六个方向绕一圈， 两层for循环
			 */
			for (int j = 0; j < i*6; j++) {
				// j/i picks the direction, so each of the six directions is followed for i steps
				// in turn.
				if ((j / i) == 0) {
					Coordinate rightTopKey = rightTopKey(curXYindex.getX(), curXYindex.getY());
					keys.add(rightTopKey);
					curXYindex = rightTopKey;
				} else if ((j / i) == 1) {
					Coordinate rightKey = rightKey(curXYindex.getX(), curXYindex.getY());
					keys.add(rightKey);
					curXYindex = rightKey;
				} else if ((j / i) == 2) {
					Coordinate rightBottomKey = rightBottomKey(curXYindex.getX(), curXYindex.getY());
					keys.add(rightBottomKey);
					curXYindex = rightBottomKey;
				} else if ((j / i) == 3) {
					Coordinate leftBottomKey = leftBottomKey(curXYindex.getX(), curXYindex.getY());
					keys.add(leftBottomKey);
					curXYindex = leftBottomKey;
				} else if ((j / i) == 4) {
					Coordinate leftKey = leftKey(curXYindex.getX(), curXYindex.getY());
					keys.add(leftKey);
					curXYindex = leftKey;
				} else if ((j / i) == 5) {
					Coordinate leftTopKey = leftTopKey(curXYindex.getX(), curXYindex.getY());
					keys.add(leftTopKey);
					curXYindex = leftTopKey;
				}
			}
		}
		return keys;
	}

	public static final byte SIDE_左边 = 0, SIDE_左上 = 1, SIDE_右上 = 2, SIDE_右边 = 3, SIDE_右下 = 4, SIDE_左下 = 5;

	/**
	 * 从from 到 to A点 到 B点的方向，不相邻时返回右边
	 * @param fromX    从哪个点 X
	 * @param fromY	从哪个点 Y
	 * @param toX		去哪个点 X
	 * @param toY       去哪个点 Y
	 */
	public static byte getSide(int fromX, int fromY, int toX, int toY) {
		// Starting from SIDE_右边 means the same cell, as well as a non-adjacent one, also yields
		// right.
		byte result = SIDE_右边;
		if (toX == fromX - 1 && toY == fromY) {
			result = SIDE_左边;
		} else if (toX == (fromY % 2 == 0 ? fromX - 1 : fromX) &&
				toY == fromY + 1) {
			result = SIDE_左上;
		} else if (toX == (fromY % 2 == 0 ? fromX : fromX + 1) &&
				   toY == fromY + 1) {
			result = SIDE_右上;
		} else if (toX == fromX + 1 &&
				   toY == fromY) {
			result = SIDE_右边;
		} else if (toX == (fromY % 2 == 0 ? fromX : fromX + 1) &&
				   toY == fromY - 1) {
			result = SIDE_右下;
		} else if (toX == (fromY % 2 == 0 ? fromX - 1 : fromX) &&
				   toY == fromY - 1) {
			result = SIDE_左下;
		}
		return result;
	}

	/**
	 * 获取指定方向的反方向上的格子坐标
	 */
	public static Coordinate getReverseCoordinate(int x, int y, byte srcSide) {
		return getCoordinate(x, y, getReverseSide(srcSide));
	}
	
	/**
	 * Maps each side to its opposite, three positions away in the 0 to 5 order. Any value outside
	 * that range throws.
	 */
	private static byte getReverseSide(byte srcSide){
		switch (srcSide) {
		case SIDE_左边:
			srcSide = SIDE_右边;
			break;
		case SIDE_左上:
			srcSide = SIDE_右下;
			break;
		case SIDE_右上:
			srcSide = SIDE_左下;
			break;
		case SIDE_右边:
			srcSide = SIDE_左边;
			break;
		case SIDE_右下:
			srcSide = SIDE_左上;
			break;
		case SIDE_左下:
			srcSide = SIDE_右上;
			break;
		default:
			throw new RuntimeException(
					"获取反方向，不正确的源方向");
		}
		return srcSide;
	}

	/**
	 * 获取指定方向的格子坐标
	 */
	public static Coordinate getCoordinate(int x, int y, byte srcSide) {
		Coordinate coo = null;

		switch (srcSide) {
		case SIDE_左边:
			coo = leftKey(x, y);
			break;
		case SIDE_左上:
			coo = leftTopKey(x, y);
			break;
		case SIDE_右上:
			coo = rightTopKey(x, y);
			break;
		case SIDE_右边:
			coo = rightKey(x, y);
			break;
		case SIDE_右下:
			coo = rightBottomKey(x, y);
			break;
		case SIDE_左下:
			coo = leftBottomKey(x, y);
			break;
		default:
			throw new RuntimeException(
					"获取后退格子坐标错误，不正确的源方向");
		}

		return coo;
	}

	public static ArrayList<Coordinate> getThreeCoordinates(int x, int y, byte side) {
		// The neighbouring sides wrap around the 0 to 5 order. Example: side 0 gives back 5 and
		// next 1, so the result is left-bottom, left, left-top.
		byte back = (byte) 	(side - 1);
		byte next = (byte) (side + 1);

		if(back < 0) back = SIDE_左下;
		if(next > SIDE_左下) next = SIDE_左边;

		ArrayList<Coordinate> list = new ArrayList<Coordinate>(3);
		list.add(getCoordinate(x, y, back));
		list.add(getCoordinate(x, y, side));
		list.add(getCoordinate(x, y, next));

		return list;
	}

	/**
	 * Lists the neighbours in the same clockwise order that the ring walk in getCoordinates uses.
	 */
	public static ArrayList<Coordinate> getNearSixKey(int x, int y) {
		ArrayList<Coordinate> keys = new ArrayList<Coordinate>();
		// 右上
		keys.add(rightTopKey(x, y));
		// 右
		keys.add(rightKey(x, y));
		// 右下
		keys.add(rightBottomKey(x, y));
		// 左下
		keys.add(leftBottomKey(x, y));
		// 左
		keys.add(leftKey(x, y));
		// 左上
		keys.add(leftTopKey(x, y));
		return keys;
	}

	/**
	 * Prints a height-3 strip heading left-up from (4,-7).
	 */
	public static void main(String[] args) {
		ArrayList<Coordinate> list = getCoordinates(4, -7, SIDE_左上, 3);

		for (Coordinate c : list) {
			System.out.println(c.x + " " + c.y);
		}
	}

	/**
	 * Returns the source and, when height is positive, three parallel lanes starting at the side's
	 * neighbour and its two adjacent neighbours. Each lane runs height cells in the side
	 * direction, for 1+3*height cells in total, listed lane by lane.
	 */
	public static ArrayList<Coordinate> getCoordinates(int srcX, int srcY, byte side, int height) {
		ArrayList<Coordinate> list = new ArrayList<Coordinate>();

		list.add(new Coordinate(srcX, srcY));

		if(height > 0){
			ArrayList<Coordinate> fromCoo = getThreeCoordinates(srcX, srcY, side);
			for(int j=0;j<fromCoo.size();j++){
   				Coordinate temp = fromCoo.get(j);
   				list.add(temp);
   				for(int i=1; i<height; i++){
   					Coordinate coo = getCoordinate(temp.x, temp.y, side);
   					list.add(coo);
   					temp = coo;
   				}
   			}

			return list;
		}else {
			return list;
		}
	}
}
