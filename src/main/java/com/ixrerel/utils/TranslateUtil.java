package com.ixrerel.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Chat translation through a translation service. The service address is the system property
 * translate.url (default http://localhost:8090/translate). A request is a plain HTTP GET of
 * address?text=TEXT&to=LANGUAGE (both URL-encoded UTF-8); the reply body is the translated text
 * in UTF-8.
 */
public class TranslateUtil {
	public static final String URL_PROPERTY = "translate.url";
	public static final String DEFAULT_URL = "http://localhost:8090/translate";

	/**
	 * Translates text into the language given as zh-CN, zh-TW or en. A reply other than 200 gives
	 * "", which the chat treats as not translated yet; a failed connection throws.
	 */
	public static String translate(String text, String language) throws IOException {
		String address = System.getProperty(URL_PROPERTY, DEFAULT_URL)
				+ "?text=" + URLEncoder.encode(text, "UTF-8")
				+ "&to=" + URLEncoder.encode(language, "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8").trim();
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
