/*
 * Packs the goods list into a Base64 string and back, using the inherited write and read on
 * in-memory byte streams.
 */
package com.brivavan.user.entity;

import com.brivavan.engine.util.CatBase64;
import com.brivavan.engine.util.SerializableBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class MailAttachment extends SerializableBean {

	public ArrayList<MailGoods> goods = new ArrayList<MailGoods>();

	public MailAttachment() {

	}

	public String encode() {
		String rStr = "";
		try {
			ByteArrayOutputStream bou = new ByteArrayOutputStream();
			DataOutputStream dou = new DataOutputStream(bou);
			this.write(dou);

			// Closing dou flushes it, so toByteArray sees every byte written.
			dou.close();
			bou.flush();

			return CatBase64.encode(bou.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure is printed and yields an empty string, which decode treats as nothing to
		// read.
		return rStr;
	}

	public void decode(String str) {
		// An empty string leaves goods unchanged; str must not be null, since equals is called on
		// it.
		if (!str.equals("")) {
			byte[] b = CatBase64.decode(str);
			ByteArrayInputStream bin = new ByteArrayInputStream(b);
			DataInputStream din = new DataInputStream(bin);
			this.read(din);
		}
	}
}
