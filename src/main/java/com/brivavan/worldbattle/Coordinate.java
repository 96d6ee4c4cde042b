package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

/**
 * A world-map cell position. Two coordinates are equal when x and y are.
 */
public class Coordinate extends SerializableBean {
	public int x, y;

	public Coordinate() {
	}

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Coordinate)) {
			return false;
		}
		Coordinate c = (Coordinate) o;
		return x == c.x && y == c.y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}
}
