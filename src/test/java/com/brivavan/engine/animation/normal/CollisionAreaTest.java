package com.brivavan.engine.animation.normal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionAreaTest {

	@Test
	public void edgesCountForContainsAndIntersectsButNotForInside() {
		CollisionArea a = new CollisionArea(0, 0, 10, 20);
		assertTrue(a.contains(0, 0) && a.contains(10, 20));
		assertFalse(a.inside(0, 10) || a.inside(5, 20));
		assertTrue(a.inside(5, 10));
		assertFalse(a.contains(10.5f, 10) || a.contains(5, -0.5f));
		// a neighbour sharing the right edge touches; one a pixel further does not
		assertTrue(a.intersects(10, 0, 10, 20));
		assertFalse(a.intersects(11, 0, 10, 20));
	}
}
