package com.brivavan.android;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.brivavan.gdx.scenes.scene2d.Stage;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * The engine's stage: a Stage drawn through its own Graphics batch, which draws y-down over the
 * stage's height and projects through the stage's camera.
 */
public class CatStage extends Stage {
	private final Graphics batch;

	public CatStage(int width, int height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		batch = new Graphics();
		batch.setScreen((int) this.width, (int) this.height);
		batch.setCamera(camera);
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public Graphics getSpriteBatch() {
		return batch;
	}

	/** Applies the camera and hands its projection to the batch for this frame's drawing. */
	@Override
	public void draw() {
		super.draw();
		batch.setProjectionMatrix(camera.combined);
	}
}
