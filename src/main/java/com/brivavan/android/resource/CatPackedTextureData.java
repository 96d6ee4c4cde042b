/*
 * Decodes one image stored inside a larger pack file into a Pixmap for libGDX's texture upload.
 * prepare skips to the byte offset, reads exactly len bytes, decodes them and converts them to the
 * requested format. consumePixmap then hands that pixmap over and clears the prepared flag, so the
 * next reload runs prepare again and rereads the file. Calls must alternate prepare, then
 * consumePixmap.
 */
package com.brivavan.android.resource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Texture data of one image file (png, jpg, bmp) stored inside a pack file: len bytes from byte
 * offset. The bytes are read again whenever the texture is reloaded.
 */
public class CatPackedTextureData implements TextureData {
	private final FileHandle file;
	private final int offset;
	private final int len;
	private final boolean useMipMaps;
	private final Format format;
	private Pixmap pixmap;
	private int width;
	private int height;
	private boolean isPrepared;

	/** The image is converted to format if it decodes to another one. */
	public CatPackedTextureData(FileHandle file, int offset, int len, boolean useMipMaps, Format format) {
		this.file = file;
		this.offset = offset;
		this.len = len;
		this.useMipMaps = useMipMaps;
		this.format = format;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public boolean isPrepared() {
		return isPrepared;
	}

	@Override
	public void prepare() {
		// A second prepare before the pixmap is consumed is rejected, so an undelivered pixmap is
		// never decoded over.
		if (isPrepared)
			throw new GdxRuntimeException("Already prepared");
		byte[] bytes = new byte[len];
		DataInputStream din = new DataInputStream(file.read());
		try {
			int skipped = 0;
			// skipBytes may skip fewer bytes than asked, so the loop retries; a skip of nothing
			// means the file is too short, and it ends with an error instead of looping forever.
			while (skipped < offset) {
				int n = din.skipBytes(offset - skipped);
				if (n <= 0)
					throw new IOException("Pack file ends before offset " + offset);
				skipped += n;
			}
			// readFully throws EOFException when fewer than len bytes follow the offset, and that
			// is reported below as a read error.
			din.readFully(bytes);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading packed image at " + offset + " in " + file, e);
		} finally {
			StreamUtils.closeQuietly(din);
		}
		pixmap = new Pixmap(bytes, 0, len);
		if (pixmap.getFormat() != format) {
			Pixmap converted = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), format);
			// With blending off, the source pixels, alpha included, are copied as they are instead
			// of being blended over the new pixmap's initial contents.
			converted.setBlending(Pixmap.Blending.None);
			converted.drawPixmap(pixmap, 0, 0);
			pixmap.dispose();
			pixmap = converted;
		}
		width = pixmap.getWidth();
		height = pixmap.getHeight();
		isPrepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		if (!isPrepared)
			throw new GdxRuntimeException("Call prepare() before calling consumePixmap()");
		// The caller now owns the pixmap; disposePixmap returning true tells it to dispose the
		// pixmap after uploading.
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		return true;
	}

	@Override
	public void consumeCustomData(int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Format getFormat() {
		return format;
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

	@Override
	public boolean isManaged() {
		// Managed means the texture is rebuilt through prepare after a lost GL context, which is
		// why only the file handle, offset and length are kept.
		return true;
	}
}
