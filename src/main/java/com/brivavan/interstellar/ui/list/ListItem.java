/*
 * Base for list entries. List assigns id, startPos and itemSize and forwards pointer events to the
 * selected entry. drawItem and setCenter only store the centre, and the other hooks are empty for
 * subclasses to override.
 */
package com.brivavan.interstellar.ui.list;

import com.brivavan.j2me.lcdui.Graphics;

public abstract class ListItem {
	public int id;
	public float startPos;
	public float itemSize = 0;
	public float centerX, centerY;

	public void setSize(float size) {
		this.itemSize = size;
	}

	public void drawItem(Graphics g, float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void setCenter(float x, float y) {
		this.centerX = x;
		this.centerY = y;
	}

	public void pointerDragged(float x, float y) {

	}

	public void pointerPressed(float x, float y) {

	}

	public void pointerReleased(float x, float y, boolean pressed) {

	}

	public void clear() {

	}
}
