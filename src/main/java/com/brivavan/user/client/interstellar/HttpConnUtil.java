/*
 * Opens POST connections and drains response streams into in-memory DataInputStreams. Both readers
 * pull the stream byte by byte to its end. They return null if the stream is null or fewer than 4
 * bytes arrived; the gzip variant also decompresses. The close helpers skip null and print an
 * IOException instead of throwing it.
 */
package com.brivavan.user.client.interstellar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnUtil {
	/**
	 * connect is already called here, so setDoOutput and the method must be set before it. Callers
	 * get a live connection to write to and read from.
	 */
	public static HttpURLConnection connect(String address) throws IOException {
		URL url = new URL(address);
		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
		httpUrlConnection.setRequestMethod("POST");
		httpUrlConnection.setDoOutput(true);
		httpUrlConnection.setDoInput(true);
		httpUrlConnection.connect();
		return httpUrlConnection;
	}
	public static void close(InputStream din) {
		if (din != null) {
			try {
				din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static void close(OutputStream dou) {
		if (dou != null) {
			try {
				dou.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static void close(HttpURLConnection conn) {
		if (conn != null) {
			conn.disconnect();
		}
	}
	/**
	 * A read error stops the loop but keeps the bytes gathered so far. A response of 0 to 3 bytes
	 * gives null instead of a stream.
	 */
	public static DataInputStream getDataInputStream(InputStream in){
		DataInputStream din = null;
		if (in != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				while (true) {
					int b = in.read();
					if (b == -1)
						break;
					dos.write(b);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			byte[] bytes = baos.toByteArray();
			close(dos);
			close(baos);
			// Only the byte count is checked, so any 4-byte or longer body is wrapped as is.
			if (bytes != null && bytes.length >= 4) {
				din = new DataInputStream(new ByteArrayInputStream(bytes));
			}
		}
		return din;
	}
	public static DataInputStream getGzipDataInputStream(InputStream in){
		DataInputStream din = null;
		if (in != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				while (true) {
					int b = in.read();
					if (b == -1)
						break;
					dos.write(b);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			byte[] bytes = null;
			try {
				bytes = baos.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Bytes that fail to decompress come back from uncompress as an empty array.
			byte[] gbipByte = GZipUtil.uncompress(bytes);
			close(dos);
			close(baos);
			// The length check looks at the compressed bytes. So a body of 4 or more bytes that
			// fails to decompress yields a stream over an empty array rather than null.
			if (bytes != null && bytes.length >= 4) {
				din = new DataInputStream(new ByteArrayInputStream(gbipByte));
			}
		}
		return din;
	}
}
