package com.brivavan.engine.util;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding) for bytes sent as text, such as mail attachments.
 */
public class CatBase64 {
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** Text that is not Base64 throws IllegalArgumentException. */
	public static byte[] decode(String text) {
		return Base64.getDecoder().decode(text);
	}
}
