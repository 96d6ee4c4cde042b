package com.brivavan.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;

/**
 * Opens a TrueType font with FreeType and keeps its face, from which the subclass renders glyphs
 * one at a time.
 */
public class FairyFreeTypeFontGenerator {

	/**
	 * The font's first face. Its pixel size and loaded glyph are set by the subclass.
	 */
	protected final FreeType.Face face;

	private final FreeType.Library library;

	/**
	 * Starts a FreeType library and opens the first face of the font file. A file FreeType
	 * cannot read throws a GdxRuntimeException.
	 */
	public FairyFreeTypeFontGenerator(FileHandle font) {
		library = FreeType.initFreeType();
		try {
			face = library.newFace(font, 0);
		} catch (RuntimeException e) {
			library.dispose();
			throw e;
		}
	}

	/**
	 * Releases the face and the FreeType library.
	 */
	public void dispose() {
		face.dispose();
		library.dispose();
	}
}
