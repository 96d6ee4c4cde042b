/*
 * Task list that keeps only the TaskItems marked in use and hands them to the base List.
 */
package com.brivavan.interstellar.ui.list.impl;

import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.interstellar.ui.list.List;

import java.util.ArrayList;

public class TaskList extends List {
	public int itemSum;

	public TaskList(CollisionArea parentCA) {
		super(parentCA);
	}

	@Override
	public void initData() {

	}

	/**
	 * Drops items whose isInUse is false, so an empty or all-unused input gives an empty list; the
	 * base call always receives 1 and true.
	 */
	public void setListItems(ArrayList<TaskItem> items, int itemHeight,
			boolean Horizontal) {
		ArrayList<TaskItem> targetItems = new ArrayList<TaskItem>();
		for (int i = 0; i < items.size(); i++) {
			TaskItem item = items.get(i);
			if (item.isInUse) {
				targetItems.add(item);
			}
		}
		super.setListItems(targetItems, itemHeight, 1, true);
	}

	/**
	 * Delegates to the two-argument pointerReleased; defaultSelect is not used.
	 */
	public void pointerReleased(float x, float y, int defaultSelect) {
		pointerReleased(x, y);
	}
}
