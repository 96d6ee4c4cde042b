package com.brivavan.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * A stage of the given size in world units, seen through an orthographic camera that shows all of
 * it on the whole screen, with a root group at its origin. It takes input as an InputProcessor and
 * claims no event itself; subclasses decide what to do with them.
 */
public class Stage extends InputAdapter {
	protected final OrthographicCamera camera;
	protected final Group root = new Group();
	protected final float width;
	protected final float height;
	private final Vector3 tmp = new Vector3();

	/**
	 * @param keepAspectRatio
	 *            false stretches width x height over the screen; true keeps the screen's aspect
	 *            ratio by making the stage longer on the one side where the screen is longer, so
	 *            the whole of width x height stays visible undistorted.
	 */
	public Stage(float width, float height, boolean keepAspectRatio) {
		if (keepAspectRatio) {
			float screenWidth = Gdx.graphics.getWidth();
			float screenHeight = Gdx.graphics.getHeight();
			if (screenHeight / screenWidth < height / width) {
				// The screen is wider than the stage, so the stage grows to the right.
				width = height * screenWidth / screenHeight;
			} else {
				height = width * screenHeight / screenWidth;
			}
		}
		this.width = width;
		this.height = height;
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
		camera.update();
	}

	/** Height of the stage in world units. */
	public float getHeight() {
		return height;
	}

	/**
	 * Puts into out the stage point under the screen point (x, y) (pixels, y down from the top of
	 * the window), as the camera sees it since its last update. Stage y grows upwards.
	 */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		camera.unproject(tmp.set(x, y, 0));
		out.set(tmp.x, tmp.y);
	}

	/** Applies the camera's current position and zoom. */
	public void draw() {
		camera.update();
	}
}
