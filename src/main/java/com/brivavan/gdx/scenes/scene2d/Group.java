package com.brivavan.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A scene2d group; a stage's root is one. Also maps a point from a parent's coordinates into a
 * child's own.
 */
public class Group extends com.badlogic.gdx.scenes.scene2d.Group {

	/**
	 * Puts into out the point (x, y), given in the coordinates of child's parent, in child's local
	 * coordinates (its position, scale and rotation undone).
	 */
	public static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
		child.parentToLocalCoordinates(out.set(x, y));
	}
}
