package com.brivavan.engine.util;

/**
 * An axis-aligned rectangle with y growing downwards: (x, y) is the top-left corner, so bottom()
 * is y + height.
 */
public class Rectangle {
	public float x, y, width, height;

	public Rectangle() {
	}

	public Rectangle(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}

	public float right() {
		return x + width;
	}

	public float bottom() {
		return y + height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The width cut to an int: 10.9 gives 10. */
	public int getIntWidth() {
		return (int) width;
	}

	public int getIntHeight() {
		return (int) height;
	}
}
