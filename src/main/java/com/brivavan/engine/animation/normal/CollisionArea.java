package com.brivavan.engine.animation.normal;

import com.brivavan.engine.util.Rectangle;

/**
 * A typed rectangle stored in a frame: a hit box, or a place where a screen puts a button, a panel
 * or a text. x and y are its top-left corner, relative to the frame's origin until it is moved
 * onto the screen (see Frame.getReformedCollisionAreas).
 */
public class CollisionArea extends Rectangle {
	/** Free tag from the sprite file, used by Frame.getCollisionAreas(int type). */
	public int type;

	public CollisionArea() {
	}

	public CollisionArea(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public float getY() {
		return y;
	}

	/**
	 * Edges count as inside: a 10 px wide area at x 0 contains both 0 and 10.
	 */
	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	/**
	 * Strictly inside: a point on an edge is not inside, so two areas that share an edge never
	 * both take the same touch.
	 */
	public boolean inside(float px, float py) {
		return px > x && px < x + width && py > y && py < y + height;
	}

	/**
	 * True when this area and the given rectangle overlap; touching edges count as overlapping.
	 */
	public boolean intersects(float rx, float ry, float rw, float rh) {
		return x <= rx + rw && rx <= x + width && y <= ry + rh && ry <= y + height;
	}

	/** A new area with the same type and bounds, so moving it leaves this one in place. */
	@Override
	public CollisionArea clone() {
		CollisionArea c = new CollisionArea(x, y, width, height);
		c.type = type;
		return c;
	}
}
