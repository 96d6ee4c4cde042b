package com.brivavan.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Saves what is on the screen as an image file (a desktop debugging aid). */
public class ScreenCapture {

	/**
	 * Writes the whole back buffer as an opaque PNG to the absolute path, creating its folders.
	 */
	public static void makeCapturePC(String path) throws IOException {
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
		try {
			// The frame buffer's alpha is whatever blending left there; a screenshot is opaque.
			ByteBuffer pixels = pixmap.getPixels();
			for (int i = 3; i < pixels.limit(); i += 4) {
				pixels.put(i, (byte) 255);
			}
			PixmapIO.PNG png = new PixmapIO.PNG();
			try {
				// GL rows run bottom-up, so the image is flipped to come out upright.
				png.setFlipY(true);
				png.write(Gdx.files.absolute(path), pixmap);
			} finally {
				png.dispose();
			}
		} finally {
			pixmap.dispose();
		}
	}
}
