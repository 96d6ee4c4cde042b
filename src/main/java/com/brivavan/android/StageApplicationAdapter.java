/*
 * Runs a libGDX application with a panning, zooming world stage, a fixed HUD stage and any extra
 * stages added later. create builds both stages with touch overrides that unproject screen input
 * and forward it to the final touchDown/touchDragged/touchUp, which keep per-pointer arrays and
 * then call the overridable p* hooks. All input reaches one MultiInputProcessor, together with a
 * GestureDetector for pinch zoom. Each render frame runs step and preRender, eases scale toward
 * targetPinchZoom and the camera toward targetPosition, draws the world, the HUD and then the
 * extra stages, and sleeps to hold the frame rate. After each camera change the position is
 * clamped to the limit rectangle, and screenOffsetX/Y and the sprite batch clip are recomputed.
 */
package com.brivavan.android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.engine.animation.normal.ActionGroup;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.gdx.scenes.scene2d.Group;
import com.brivavan.gdx.scenes.scene2d.Stage;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.util.ScreenCapture;

import java.io.IOException;
import java.util.Vector;

public abstract class StageApplicationAdapter implements ApplicationListener {
	/**
	 * Set by the constructor to the adapter most recently built.
	 */
	public static StageApplicationAdapter instance;
	/**
	 * Processors are registered in create in this order: HUD, root, then the gesture detector.
	 */
	private MultiInputProcessor multiInputProcessor = new MultiInputProcessor();

	public CatStage root;
	public CatStage HUD;

	public OrthographicCamera HUDCamera;
	public OrthographicCamera camera;

	/**
	 * Read only when create builds the two CatStages, so changing it afterwards does not affect
	 * existing stages.
	 */
	public static boolean keepAspectRatio = false;
	/**
	 * Set true whenever _setCameraPos runs or render is stepping the camera, and cleared by render
	 * on frames where the camera already sits at its target.
	 */
	public static boolean screenMoved = false;
	/**
	 * World zoom factor. setScreenScale keeps camera.zoom at 1 / scale, so scale 2 gives zoom 0.5
	 * and shows half as much world.
	 */
	public float scale = 1.0f;
	/**
	 * Device-pixel shift of the world view, recomputed after every camera move and passed to the
	 * root sprite batch clip.
	 */
	public int screenOffsetX;
	public int screenOffsetY;
	/**
	 * Camera destination in camera coordinates (y up). Each render frame steps the camera toward
	 * it.
	 */
	public Vector2 targetPosition = new Vector2();
	private boolean limitRect = true;
	/**
	 * True from moveCamera until render snaps the camera onto the target. While it is true,
	 * _setCameraPos does not overwrite targetPosition.
	 */
	private boolean movingCamera;
	private float camLineSpeed;
	/**
	 * Rectangle in world units that the visible area is clamped to while limitRect is true.
	 */
	public int limitX, limitY, limitWidth, limitHeight;
	public Vector<Stage> stages = new Vector<Stage>();

	public static int renderTimes = 0;

	public static boolean LOG_FPS = false;
	private long lastFpsTime;
	/**
	 * With fps 60, dur is 1000 / 60 = 16 ms through integer division. render treats dur as the
	 * time budget per frame.
	 */
	private int fps = 60;
	private long lastTime;
	private int dur = 1000 / fps;

	/**
	 * Length of every per-pointer array. Pointer indices at or above it are dropped by all touch
	 * handlers.
	 */
	public int maxPointsSum = 10;
	public boolean[] pointerPressed = new boolean[maxPointsSum];
	/**
	 * Where each pointer went down, in screen coordinates with y up. touchUp resets the entry to
	 * (0, 0).
	 */
	public Vector2[] downPoints = new Vector2[maxPointsSum];
	/**
	 * Previous drag position of each pointer, in camera-relative coordinates. touchDragged pans
	 * the camera by the difference from this value.
	 */
	public Vector2[] dragPoints = new Vector2[maxPointsSum];
	public Vector2[] pointsStatus = new Vector2[maxPointsSum];
	public Vector2 downPt;
	public Vector2 dragPt;
	public Vector2 upPt;
	/**
	 * Count of pointers currently down. It rises in touchDown, falls in touchUp without going
	 * below zero, and step resets it when nothing touches the screen.
	 */
	public int currPoints;
	public boolean enableDrag;
	private int lastPointer;
	public boolean xDrag = true;
	public boolean yDrag = true;
	public boolean enablePinchZoom;
	/**
	 * Scale captured when a second pointer lands. The pinch gesture multiplies it by the
	 * finger-distance ratio.
	 */
	public float startScale;
	public float pinchSpeed = 0.025f;
	public float maxPinchZoom = 5f;
	public float minPinchZoom = 1f;
	public float targetPinchZoom = 1.0f;

	/**
	 * Fills every Vector2 slot so the touch handlers can call set on any index below maxPointsSum
	 * without a null check.
	 */
	public StageApplicationAdapter() {
		for (int i = 0; i < this.downPoints.length; i++) {
			downPoints[i] = new Vector2();
		}
		for (int i = 0; i < this.dragPoints.length; i++) {
			dragPoints[i] = new Vector2();
		}
		for (int i = 0; i < this.pointsStatus.length; i++) {
			pointsStatus[i] = new Vector2();
		}
		downPt = new Vector2();
		dragPt = new Vector2();
		upPt = new Vector2();
		StageApplicationAdapter.instance = this;
	}

	/**
	 * initGameSettings runs before any stage is built. Stages, cameras and input routing are
	 * created next, and the limit rectangle and scale are set last because they read camera and
	 * root.
	 */
	@Override
	public void create() {
		initGameSettings();
		root = new CatStage(Global.scrWidth, Global.scrHeight, keepAspectRatio) {
			final Vector2 point = new Vector2();
			final Vector2 coords = new Vector2();

			@Override
			public boolean keyDown(int keycode) {
				StageApplicationAdapter.this.keyDown(keycode);
				// The subclass hook sees the key first, then the stage processes it as usual.
				return super.keyDown(keycode);
			}

			@Override
			public boolean keyTyped(char character) {
				StageApplicationAdapter.this.keyTyped(character);
				return super.keyTyped(character);
			}

			@Override
			public boolean keyUp(int keycode) {
				StageApplicationAdapter.this.keyUp(keycode);
				return super.keyUp(keycode);
			}

			@Override
			public final boolean touchDown(int x, int y, int pointer, int button) {
				// Pointers beyond the tracked arrays are ignored, which keeps the array writes in
				// the handlers in range.
				if (pointer >= maxPointsSum)
					return false;
				// Refreshes the camera matrices so toStageCoordinates unprojects against the
				// current position and zoom.
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(root, coords.x, coords.y, point);
				StageApplicationAdapter.this.touchDown(point.x, point.y, pointer);
				// Returning false lets the same event continue to the other registered processors.
				return false;
			}

			@Override
			public final boolean touchDragged(int x, int y, int pointer) {
				if (pointer >= maxPointsSum)
					return false;
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(root, coords.x, coords.y, point);
				StageApplicationAdapter.this.touchDragged(point.x, point.y, pointer);
				return false;
			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) {
				if (pointer >= maxPointsSum)
					return false;
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(root, coords.x, coords.y, point);
				StageApplicationAdapter.this.touchUp(point.x, point.y, pointer);
				return false;
			}
		};
		camera = root.getCamera();
		targetPosition.set(camera.position.x, camera.position.y);
		HUD = new CatStage(Global.HUDWidth, Global.HUDHeight, keepAspectRatio) {
			final Vector2 point = new Vector2();
			final Vector2 coords = new Vector2();

			@Override
			public final boolean touchDown(int x, int y, int pointer, int button) {
				if (pointer >= maxPointsSum)
					return false;
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(this.root, coords.x, coords.y, point);
				// The y value is flipped against HUDHeight before the HUD hook gets it. With
				// HUDHeight 480, a point at 100 arrives as 380.
				StageApplicationAdapter.this.pHUDToucDown(point.x, Global.HUDHeight - point.y, pointer);
				return false;
			}

			@Override
			public final boolean touchDragged(int x, int y, int pointer) {
				if (pointer >= maxPointsSum)
					return false;
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(this.root, coords.x, coords.y, point);
				StageApplicationAdapter.this.pHUDTouchDragged(point.x, Global.HUDHeight - point.y, pointer);
				return false;
			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) {
				if (pointer >= maxPointsSum)
					return false;
				StageApplicationAdapter.this.camera.update();
				toStageCoordinates(x, y, coords);
				Group.toChildCoordinates(this.root, coords.x, coords.y, point);
				StageApplicationAdapter.this.pHUDTouchUp(point.x, Global.HUDHeight - point.y, pointer);
				return false;
			}
		};
		HUDCamera = HUD.getCamera();
		// Places the HUD camera so its view covers x from 0 to HUDWidth, and aligns its top edge
		// with scrHeight.
		HUDCamera.position.x = Global.halfHUDW;
		HUDCamera.position.y = Global.scrHeight - Global.halfHUDH;

		Gdx.input.setInputProcessor(multiInputProcessor);

		registerInputProcessor(HUD);
		registerInputProcessor(root);
		// Pinch target = startScale * distance / initialDistance, clamped to the pinch range. For
		// example, startScale 1 with fingers spreading from 200 to 300 gives 1.5. When pinch zoom
		// is off the event is ignored, and render eases scale toward the target.
		registerInputProcessor(new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean zoom(float initialDistance, float distance) {
				if (enablePinchZoom) {
					targetPinchZoom = startScale * distance / initialDistance;
					if (targetPinchZoom > maxPinchZoom) {
						targetPinchZoom = maxPinchZoom;
					} else if (targetPinchZoom < minPinchZoom) {
						targetPinchZoom = minPinchZoom;
					}
				}
				return false;
			}
		}));

		// The default limit equals the screen, which also sets minPinchZoom to scrWidth / scrWidth
		// = 1.
		setLimitRect(0, 0, Global.scrWidth, Global.scrHeight);
		setScreenScale(1f);
	}

	public void registerInputProcessor(InputProcessor processor) {
		multiInputProcessor.registerInputProcessor(processor);
	}

	public void unregisterInputProcessor(InputProcessor processor) {
		multiInputProcessor.unregisterInputProcessor(processor);
	}

	/**
	 * Reclamps the camera right away, because a new zoom changes how far the centre may move
	 * inside the limit rectangle.
	 */
	public void setScreenScale(float scale) {
		this.scale = scale;
		camera.zoom = 1 / scale;

		setScreenOffset();
	}

	public void setScreenOffset() {
		if (limitRect) {
			// camLimitX1 is the leftmost allowed camera centre: limitX plus half the visible
			// width. camLimitX2 works out to 2 * limitX + limitWidth - camLimitX1. With limitX 0,
			// limitWidth 800 and scale 2 (visible width 400), the centre stays between 200 and
			// 600. At scale 1 both bounds are 400.
			float camLimitX1 = Global.scrWidth / 2 / scale + limitX;
			float locX = limitX + limitWidth / 2 - camLimitX1;
			float camLimitX2 = locX + limitX + limitWidth / 2;

			// y grows upward, so camLimitY1 is the highest allowed centre and camLimitY2 the
			// lowest, lower by limitHeight minus the visible height. If the limit is smaller than
			// the view, the first comparison wins and the camera sits on bound 1.
			float camLimitY1 = Global.scrHeight - Global.scrHeight / 2 / scale - limitY;
			float camLimitY2 = camLimitY1 - (limitHeight - Global.scrHeight / scale);

			if (camera.position.x < camLimitX1)
				camera.position.x = camLimitX1;
			else if (camera.position.x > camLimitX2)
				camera.position.x = camLimitX2;

			if (camera.position.y > camLimitY1)
				camera.position.y = camLimitY1;
			else if (camera.position.y < camLimitY2)
				camera.position.y = camLimitY2;
		}
		// At scale 1 with the camera centred on scrWidth / 2, the offset is DEV_WIDTH / 2 -
		// DEV_WIDTH / 2 = 0. Moving the camera 10 world units right, with DEV_WIDTH equal to
		// scrWidth, gives -10.
		screenOffsetX = Global.DEV_WIDTH / 2 - (int) (Global.DEV_WIDTH / 2 * scale + ((camera.position.x - Global.scrWidth / 2) * Global.DEV_WIDTH / Global.scrWidth * scale));
		screenOffsetY = Global.DEV_HEIGHT / 2 - (int) (Global.DEV_HEIGHT / 2 * scale + ((camera.position.y - Global.scrHeight / 2) * Global.DEV_HEIGHT / Global.scrHeight * scale));

		root.getSpriteBatch().setClipScale(screenOffsetX, screenOffsetY, scale, scale);
	}

	@Deprecated
	public Rectangle getScreenRectangle() {
		float zoom = camera.zoom;
		float stageHt = root.getHeight();
		float oneScreen = Global.scrHeight * zoom;
		float left = Global.halfScrW * zoom;
		float right = limitWidth - Global.halfScrW * zoom;
		float top = stageHt - oneScreen / 2;
		float bottom = stageHt - limitHeight + oneScreen / 2;
		return new Rectangle(left, top, right - left, bottom - top);
	}

	/**
	 * Lowest camera-centre y for the current zoom. With stage height 480, limitHeight 960 and zoom
	 * 1: 480 - 960 + 240 = -240.
	 */
	public float getBottom() {
		float zoom = camera.zoom;
		float stageHt = root.getHeight();
		float oneScreen = Global.scrHeight * zoom;
		float bottom = stageHt - limitHeight + oneScreen / 2;
		return bottom;
	}

	/**
	 * Moves the camera vertically so the game-space y lines up with a HUD y. The formula depends
	 * on whether zoom is at most 1. For example, at zoom 0.5 with game 300, hud 200 and bottom 0,
	 * y = 300 - 200 * 0.25 = 250. It goes through _setCameraPos, so there is no flip and the
	 * result is clamped.
	 */
	public void setZoomCenterY(int game, int hud) {

		float x = camera.position.x;
		float zoom = camera.zoom;
		float bottom = getBottom();

		if (zoom <= 1) {
			_setCameraPos(x, (game - hud * zoom * zoom + bottom));
		} else {
			_setCameraPos(x, (game / zoom - hud + bottom));
		}
	}

	public float getTop() {
		float zoom = camera.zoom;
		float stageHt = root.getHeight();
		float top = stageHt - Global.scrHeight * zoom / 2;
		return top;
	}

	/**
	 * Converts world to HUD space by subtracting the left/top edge of the view and dividing by
	 * zoom. With zoom 1, camera x 500 and halfScrW 400, world x 600 maps to 500. convertHUD2Pt
	 * undoes this, and both return a new vector on each call.
	 */
	public Vector2 convertPt2HUD(float x, float y) {
		Vector2 hud = new Vector2();
		float camLeftX = Global.halfScrW * camera.zoom;
		float canLeftY = Global.scrHeight - Global.halfScrH * camera.zoom;
		hud.x = (x - (camera.position.x - camLeftX)) / camera.zoom;
		hud.y = (camera.position.y - canLeftY + y) / camera.zoom;
		return hud;
	}

	public Vector2 convertHUD2Pt(float hudx, float hudy) {
		Vector2 pt = new Vector2();
		float camLeftX = Global.halfScrW * camera.zoom;
		float canLeftY = Global.scrHeight - Global.halfScrH * camera.zoom;
		pt.x = hudx * camera.zoom + (camera.position.x - camLeftX);
		pt.y = hudy * camera.zoom - (camera.position.y - canLeftY);
		return pt;
	}

	/**
	 * Only records the target. render then moves the camera camLineSpeed units per frame until it
	 * arrives. The y value is flipped against HUDHeight, and the target is clamped with the same
	 * bounds as the camera.
	 */
	public void moveCamera(float x, float y, float lineSpeed) {
		targetPosition.x = x;
		targetPosition.y = Global.HUDHeight - y;
		movingCamera = true;
		camLineSpeed = lineSpeed;
		if (limitRect) {
			float camLimitX1 = Global.scrWidth / 2 / scale + limitX;
			float locX = limitX + limitWidth / 2 - camLimitX1;
			float camLimitX2 = locX + limitX + limitWidth / 2;

			float camLimitY1 = Global.scrHeight - Global.scrHeight / 2 / scale - limitY;
			float camLimitY2 = camLimitY1 - (limitHeight - Global.scrHeight / scale);

			if (targetPosition.x < camLimitX1)
				targetPosition.x = camLimitX1;
			else if (targetPosition.x > camLimitX2)
				targetPosition.x = camLimitX2;

			if (targetPosition.y > camLimitY1)
				targetPosition.y = camLimitY1;
			else if (targetPosition.y < camLimitY2)
				targetPosition.y = camLimitY2;
		}
	}

	/**
	 * Converts y-down input against HUDHeight before moving the camera right away.
	 */
	public boolean setCameraPos(float x, float y) {
		return _setCameraPos(x, Global.HUDHeight - y);
	}

	/**
	 * Moves the camera right away, clamps it and recomputes the offsets. Returns true when neither
	 * offset changed by a whole pixel, for example when clamping held the camera against an edge.
	 */
	public boolean _setCameraPos(float x, float y) {

		float preScreenOffx = this.screenOffsetX;
		float preScreenOffy = this.screenOffsetY;

		screenMoved = true;
		camera.position.x = x;
		camera.position.y = y;
		if (limitRect) {
			float camLimitX1 = Global.scrWidth / 2 / scale + limitX;
			float locX = limitX + limitWidth / 2 - camLimitX1;
			float camLimitX2 = locX + limitX + limitWidth / 2;

			float camLimitY1 = Global.scrHeight - Global.scrHeight / 2 / scale - limitY;
			float camLimitY2 = camLimitY1 - (limitHeight - Global.scrHeight / scale);

			if (camera.position.x < camLimitX1)
				camera.position.x = camLimitX1;
			else if (camera.position.x > camLimitX2)
				camera.position.x = camLimitX2;

			if (camera.position.y > camLimitY1)
				camera.position.y = camLimitY1;
			else if (camera.position.y < camLimitY2)
				camera.position.y = camLimitY2;
		}
		// While no animation is running, the target is set to the position after this move.
		if (!movingCamera)
			targetPosition.set(camera.position.x, camera.position.y);
		screenOffsetX = Global.DEV_WIDTH / 2 - (int) (Global.DEV_WIDTH / 2 * scale + ((camera.position.x - Global.scrWidth / 2) * Global.DEV_WIDTH / Global.scrWidth * scale));
		screenOffsetY = Global.DEV_HEIGHT / 2 - (int) (Global.DEV_HEIGHT / 2 * scale + ((camera.position.y - Global.scrHeight / 2) * Global.DEV_HEIGHT / Global.scrHeight * scale));

		root.getSpriteBatch().setClipScale(screenOffsetX, screenOffsetY, scale, scale);

		// Compares against the offsets saved before the move.
		return Math.abs(screenOffsetX - preScreenOffx) < 1f && Math.abs(screenOffsetY - preScreenOffy) < 1f;
	}

	/**
	 * Returns the camera's own vector, so writing to it moves the camera without clamping or
	 * updating the offsets.
	 */
	public Vector3 getCameraPos() {
		return camera.position;
	}

	public boolean keyDown(int keycode) {
		// The remapped code is what pKeyDown and the debug-key checks in keyUp compare against.
		int kc = convertKeyCode(keycode);
		pKeyDown(kc);
		return false;
	}

	public boolean keyTyped(char character) {
		pKeyTyped(character);
		return false;
	}

	public boolean keyUp(int keycode) {
		int kc = convertKeyCode(keycode);
		pKeyUp(kc);

		// desktop-only debug keys: memory report and screen capture
		if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
			if (kc == 41) {
				ActionGroup.printMemoryUse();
				TextureManager.printMemoryUse();
			} else if (kc == 31) {
				// The capture file is named after the current millisecond time. Failures are only
				// printed.
				try {
					ScreenCapture.makeCapturePC("C:/libgdx/" + System.currentTimeMillis() + ".png");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Maps four raw key codes onto other codes and returns every other code unchanged. keyDown and
	 * keyUp share it, so the hooks see matching pairs.
	 */
	public int convertKeyCode(int keycode) {
		if (keycode == 67) {
			keycode = 4;
		} else if (keycode == 244) {
			keycode = 82;
		} else if (keycode == 245) {
			keycode = 3;
		} else if (keycode == 246) {
			keycode = 84;
		}
		return keycode;
	}

	public void pKeyDown(final int keyCode) {

	}

	public void pKeyUp(final int keyCode) {

	}

	public void pKeyTyped(final char character) {

	}

	public void setEnableLimitRect(boolean limitRect) {
		this.limitRect = limitRect;
	}

	/**
	 * Sets minPinchZoom so zooming out cannot show wider than the limit: limitWidth 1600 with
	 * scrWidth 800 gives 0.5. This overwrites any minimum set earlier by setPinchZoomSettings.
	 */
	public void setLimitRect(int x, int y, int width, int height) {
		limitX = x;
		limitY = y;
		limitWidth = width;
		limitHeight = height;

		minPinchZoom = Global.scrWidth / (float) limitWidth;
		setScreenOffset();
	}

	/**
	 * Extra stages are drawn after the HUD each frame, in insertion order, and also receive input.
	 */
	public void addStage(Stage stage) {
		stages.add(stage);
		registerInputProcessor(stage);
	}

	public void removeStage(Stage stage) {
		stages.remove(stage);
		unregisterInputProcessor(stage);
	}

	@Override
	public void dispose() {
		// Frees both sprite batches before asking the application to exit.
		HUD.getSpriteBatch().dispose();
		root.getSpriteBatch().dispose();
		Gdx.app.exit();
	}

	@Override
	public void render() {
		step();

		// When preRender returns true, drawing and the zoom and camera easing are skipped, but
		// frame pacing still runs.
		boolean blockRender = preRender();
		if (!blockRender) {
			GL20 gl = Gdx.graphics.getGL20();
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
			gl.glEnable(GL20.GL_BLEND);
			gl.glDisable(GL20.GL_CULL_FACE);

			// Zoom step per frame is pinchSpeed times scale, with scale floored at 0.5. Scale 0.3
			// gives 0.0125 and scale 2 gives 0.05. A gap smaller than one step snaps directly to
			// the target.
			float _speed = pinchSpeed * (scale < 0.50f ? 0.50f : scale);
			if (Math.abs(targetPinchZoom - scale) > _speed) {
				float zoom = scale + (targetPinchZoom > scale ? _speed : -_speed);
				setScreenScale(zoom);
			} else if (targetPinchZoom != scale) {
				setScreenScale(targetPinchZoom);
			}

			// The camera advances by the two components from Tool.calcSpeed. Once it is within
			// camLineSpeed of the target it snaps there, and the moveCamera animation ends.
			if (targetPosition.x != camera.position.x || targetPosition.y != camera.position.y) {
				screenMoved = true;
				float[] speed = Tool.calcSpeed(camera.position.x, camera.position.y, targetPosition.x, targetPosition.y, camLineSpeed);
				_setCameraPos(camera.position.x + speed[0], camera.position.y + speed[1]);
				if (Tool.getDistance(camera.position.x, camera.position.y, targetPosition.x, targetPosition.y) <= camLineSpeed) {
					_setCameraPos(targetPosition.x, targetPosition.y);
					movingCamera = false;
				}
			} else {
				screenMoved = false;
			}
			// renderTimes is reset before each stage's draw, so any count it gathers is kept per
			// stage.
			renderTimes = 0;
			root.draw();
			render(root.getSpriteBatch());
			afterRender();
			renderTimes = 0;
			HUD.draw();
			renderHUD(HUD.getSpriteBatch());
			afterRenderHUD();

			for (int i = 0; i < stages.size(); i++) {
				Stage stage = stages.get(i);
				stage.draw();
			}
		}
		// The local dur is the time since the previous frame ended, and this.dur is the budget.
		// With a 16 ms budget and 10 ms used, the thread sleeps 6 ms. With fps 0 or below, no
		// sleep happens.
		long dur = System.currentTimeMillis() - lastTime;
		if (fps > 0) {
			if (dur < this.dur) {
				try {
					Thread.sleep(this.dur - dur);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(0, 1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		lastTime = System.currentTimeMillis();

		// Logs the frame rate at most once every ten seconds while LOG_FPS is on.
		if (LOG_FPS && System.currentTimeMillis() - lastFpsTime > 10000) {
			Gdx.app.debug("cat-engine", "fps=" + Gdx.graphics.getFramesPerSecond());
			lastFpsTime = System.currentTimeMillis();
		}
	}

	/**
	 * Draws extra world content with the root stage's batch, after the root stage itself.
	 */
	public abstract void render(Graphics g);

	/**
	 * Return true to block current render frame.
	 */
	public boolean preRender() {
		return false;
	}

	public void afterRender() {

	}

	public void afterRenderHUD() {

	}

	/**
	 * When no finger touches the screen, all pointer state is cleared, so a missed touchUp cannot
	 * leave currPoints or pointerPressed stuck.
	 */
	public void step() {
		if (!Gdx.input.isTouched()) {
			currPoints = 0;
			for (int i = 0; i < pointerPressed.length; i++) {
				pointerPressed[i] = false;
			}
		}
	}

	public void renderHUD(Graphics g) {

	}

	public int getFps() {
		return fps;
	}

	public int getDuration() {
		return dur;
	}

	/**
	 * fps 30 gives a 33 ms budget. fps 0 sets dur to 0 and turns frame pacing off.
	 */
	public void setFps(int fps) {
		this.fps = fps;
		dur = fps == 0 ? 0 : 1000 / fps;
	}

	@Override
	public void resize(int width, int height) {
		Global.setDevSize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Called first in create, before any stage or camera exists.
	 */
	public abstract void initGameSettings();

	/**
	 * Receives root-stage coordinates, flips y against scrHeight, and records the point in three
	 * frames of reference. When a second pointer lands, startScale is captured so the pinch ratio
	 * is measured from the current scale.
	 */
	public final boolean touchDown(float xp, float yp, int pointer) {
		if (pointer < 0 || pointer >= maxPointsSum)
			return false;
		currPoints++;
		pointerPressed[pointer] = true;

		if (currPoints >= 2) {
			startScale = scale;
		}

		float y = Global.scrHeight - yp;
		downPt.set(xp, y);
		downPoints[pointer].set(xp, y);
		// Stores the point relative to the camera, the same form touchDragged computes, so the
		// first drag delta is correct. With camera x 500 and scrWidth 800, xp 100 is stored as 0.
		dragPoints[pointer].set(xp - (camera.position.x - Global.scrWidth / 2), camera.position.y - Global.scrHeight / 2 + y);
		pointsStatus[pointer].set(xp, y);
		return pTouchDown(xp, y, pointer);
	}

	public void pHUDToucDown(float xp, float yp, int pointer) {
	}

	/**
	 * The hook gets screen coordinates with y up. Panning uses camera-relative coordinates, so the
	 * content follows the finger: x moving from 300 to 310 shifts the camera by -10.
	 */
	public final boolean touchDragged(float xp, float yp, int pointer) {
		if (pointer < 0 || pointer >= maxPointsSum)
			return false;
		// Dragging never pans while more than one pointer is down, so a pinch does not also scroll
		// the view.
		boolean drag = enableDrag;
		// multi-touch is pinch, not drag
		if (currPoints > 1) {
			drag = false;
		}
		lastPointer = pointer;
		float y = Global.scrHeight - yp;
		pTouchDragged(xp, y, pointer);

		float x = xp - (camera.position.x - Global.scrWidth / 2);
		y = y + (camera.position.y - Global.scrHeight / 2);
		dragPt.set(x, y);

		if (drag) {
			Vector2 point = dragPoints[pointer];
			camera.position.add(((xDrag ? point.x - x : 0f)), yDrag ? y - point.y : 0f, 0f);
			setScreenOffset();
		}

		// Recorded even when dragging is off, so turning drag on mid-gesture does not cause a
		// jump.
		dragPoints[pointer].set(x, y);
		pointsStatus[pointer].set(x, y);
		return false;
	}

	public void pHUDTouchDragged(float xp, float yp, int pointer) {
	}

	/**
	 * Clears the pointer's slots and lowers currPoints without going below zero. When a pinch
	 * drops to one finger, the zoom target freezes at the current scale so easing stops.
	 */
	public final boolean touchUp(float xp, float yp, int pointer) {
		if (pointer < 0 || pointer >= maxPointsSum)
			return false;
		pointerPressed[pointer] = false;
		float y = Global.scrHeight - yp;

		upPt.set(xp, y);
		downPoints[pointer].set(0, 0);
		pointsStatus[pointer].set(0, 0);
		currPoints = currPoints - 1 < 0 ? 0 : currPoints - 1;
		if (enablePinchZoom && currPoints == 1) {
			targetPinchZoom = scale;
		}

		return pTouchUp(xp, y, pointer);
	}

	public int getPointSum() {
		return currPoints;
	}

	public void pHUDTouchUp(float xp, float yp, int pointer) {
	}

	public boolean pTouchDown(float xp, float yp, int pointer) {
		return false;
	}

	public boolean pTouchDragged(float xp, float yp, int pointer) {
		return false;
	}

	public boolean pTouchUp(float xp, float yp, int pointer) {
		return false;
	}

	public boolean pTouchMoved(float xp, float yp) {
		return false;
	}

	/**
	 * Turning pinch zoom on or off also turns drag on or off. Call setEnableDrag afterwards to set
	 * drag separately.
	 */
	public void setEnablePinchZoom(boolean flag) {
		enablePinchZoom = flag;
		setEnableDrag(flag);
	}

	public void setEnableDrag(boolean flag) {
		enableDrag = flag;
	}

	public void setEnableXDrag(boolean flag) {
		xDrag = flag;
	}

	public void setEnableYDrag(boolean flag) {
		yDrag = flag;
	}

	/**
	 * A later setLimitRect replaces the minimum set here with scrWidth / limitWidth.
	 */
	public void setPinchZoomSettings(float min, float max, float speed) {
		this.minPinchZoom = min;
		this.maxPinchZoom = max;
		this.pinchSpeed = speed;
	}
}
