/*
 * Base class for popup panels that animate open and closed with a scale transform and a dimmed
 * backdrop. Each paint call moves one step through the appear table, scaling about the HUD centre
 * and fading the backdrop up to baseAlpha. After hide(), each call steps through the disappear
 * table instead, shrinking and fading. At the end of that table the panel becomes invisible and,
 * if requested, dismissed. Pointer handlers return false by default, so subclasses override them
 * to take input.
 */
package com.brivavan.interstellar.ui.list;

import com.badlogic.gdx.math.Matrix4;
import com.brivavan.engine.Global;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

public abstract class AbstractPanel {
	
	public Matrix4 transform = new Matrix4();
	/**
	 * These are the per-frame scale factors for opening. They rise past 1.0 and settle back to it,
	 * so the panel overshoots and then rests. bigPanel takes 12 steps against smallPanel's 7.
	 */
	public float[] smallPanel = { 0.0f, 0.8f, 1.0f, 1.05f, 1.1f, 1.05f, 1.025f, 1.0f };
	public float[] bigPanel = { 0.0f, 0.6f, 0.7f, 0.8f, 0.9f, 0.95f, 1.0f, 1.005f, 1.01f, 1.015f, 1.01f, 1.005f, 1.0f };
	/**
	 * This is the table paint uses when opening. Point it at bigPanel for the longer open.
	 */
	public float[] appear = smallPanel;
	public int appearIndex = 0;

	public float[] disappear = { 1.0f, 0.99f, 0.98f, 0.97f, 0.96f, 0.95f, 0.94f, 0.93f };
	public int disappearIndex = 0;
	public float baseAlpha = 0.3f;
	public Callback visibleCallback;

	public Rectangle bounds = new Rectangle();
	public Callback callback = new Callback();
	public boolean mode = true;
	public boolean hiding = false;
	public boolean visible = true;
	public boolean dismissed;
	public boolean shouldDismiss;

	/**
	 * True only once the close animation has advanced at least one frame, so it is still false on
	 * the frame right after hide().
	 */
	public boolean isHiding() {
		return hiding && disappearIndex > 0;
	}

	/**
	 * Advances one table entry per call, so the animation speed follows the frame rate.
	 * Translating by halfHUD*(1-scale) keeps the HUD centre fixed: with halfHUDW 400 and scale 0.8
	 * the shift is 80, and 0.8*400+80 = 400.
	 */
	public void paint(Graphics g, float offx, float offy) {
			if (appearIndex < appear.length - 1) {
				appearIndex++;
				float scale = appear[appearIndex];
				transform.setToScaling(scale, scale, 1.0f);
				transform.setTranslation(Global.halfHUDW * (1 - scale), Global.halfHUDH * (1 - scale), 0);
				g.setTransformMatrix(transform);
				// The backdrop alpha grows linearly with the step. With smallPanel's 8 entries,
				// step 4 gives 0.3*4/7 ≈ 0.17.
				float alp = baseAlpha * appearIndex / (appear.length - 1);
				g.setColor(0x44000000, alp);
				g.fill();
				g.setColor(0xffffff);
			} else {

				// Once the panel is fully open, the backdrop uses the full baseAlpha. It is
				// skipped while hiding because the hiding branch draws its own fading backdrop.
				if (!hiding) {
					g.setColor(0x44000000, baseAlpha);
					g.fill();
					g.setColor(0xffffff);
				}

			}

			if (hiding) {
				if (disappearIndex < disappear.length - 1) {
					disappearIndex++;
					float scale = disappear[disappearIndex];
					transform.setToScaling(scale, scale, 1.0f);
					transform.setTranslation(Global.halfHUDW * (1 - scale), Global.halfHUDH * (1 - scale), 0);
					g.setTransformMatrix(transform);
					// Alpha falls from baseAlpha to zero. At the last of 8 entries it is 0.3 -
					// 0.3*7/7 = 0.
					float alp = baseAlpha - baseAlpha * disappearIndex / (disappear.length - 1);
					g.setColor(0x44000000, alp);
					g.fill();
					g.setColor(0xffffff);
					// This leaves the graphics alpha at the faded value for anything drawn on g
					// afterwards in this frame.
					g.setAlpha(alp);
				} else {
					// Runs once the close table is exhausted, and keeps running on later frames
					// until setVisible(true) clears hiding. setVisible(false) does nothing after
					// the first time because of its change guard.
					if (shouldDismiss) {
						setVisible(false);
						dismiss();
					}else {
						setVisible(false);
					}

					// Alpha 0 makes anything drawn on g after this call invisible.
					g.setAlpha(0);
				}

			}

	}

	public abstract void clear();

	public void logic() {

	}

	public void setMode(boolean mode) {
		this.mode = mode;
	}

	public void setBounds(Rectangle vrect) {
		bounds = vrect;
	}

	public void setBounds(float x, float y, float w, float h) {
		bounds.setBounds(x, y, w, h);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Callback closeCallback = null;

	public void setCloseCallback(Callback closeCallback) {
		this.closeCallback = closeCallback;
	}

	public boolean pointerPressed(float x, float y) {
		return false;
	}

	public boolean pointerReleased(float x, float y) {
		return false;
	}

	public boolean pointerDragged(float x, float y) {
		return false;
	}

	/**
	 * A call made while a hide is already running is ignored. closeCallback is cleared after
	 * firing, so it fires at most once unless it is set again.
	 */
	public void hide(boolean dismiss) {
		if(!hiding){
			if (closeCallback != null) {
				closeCallback.callback(0);
				closeCallback = null;
			}
			hiding = true;
			shouldDismiss = dismiss;
			disappearIndex = 0;
		}
	}
	public long visibleTime;
	/**
	 * Acts only on a real change. visibleCallback gets 0 for shown and 1 for hidden. Showing
	 * restarts the open animation and cancels hiding, while disappearIndex is reset only by
	 * hide().
	 */
	public void setVisible(boolean visible) {
		if(this.visible!=visible){
			this.visible = visible;
			if (visibleCallback != null) {
				visibleCallback.callback(visible ? 0 : 1);
			}
			visibleTime = System.currentTimeMillis();
			if (visible) {
				appearIndex = 0;
				hiding = false;
			}
		}
	}

	public void setVisibleCallback(Callback callback) {
		this.visibleCallback = callback;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets visible directly instead of through setVisible, so visibleCallback is not told and
	 * visibleTime is not updated.
	 */
	public void dismiss() {
		if (callback != null) {
			callback.free = true;
		}
		visible = false;
		dismissed = true;
	}

	/**
	 * mode defaults to true, so any visible panel reports blocking until setMode(false) is called.
	 */
	public boolean block() {
		return visible && mode;
	}

}
