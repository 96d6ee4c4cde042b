/*
 * Checks ResCheckAndroid.load against tables built in memory: a column count and the column types,
 * then a record count and its records, and that a table cut short makes load return the list it
 * loaded before.
 */
package com.brivavan.interstellar.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import org.junit.Test;

/** The resource check list that the Android start reads. */
public class ResCheckAndroidTest {

	/**
	 * Writes two columns, INT then STRING, and then for each record an id counting from 1, a name,
	 * two ints and two booleans, where only record 0 has the first boolean true; with cut the last
	 * boolean is left out, so reading runs past the end.
	 */
	private static DataInputStream table(int records, boolean cut) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bo);
		d.writeInt(2);
		d.writeByte(ResCheckAndroid.INT);
		d.writeByte(ResCheckAndroid.STRING);
		d.writeInt(records);
		for (int i = 0; i < records; i++) {
			d.writeInt(i + 1);
			d.writeUTF("sprite/ship" + i);
			d.writeInt(3);
			d.writeInt(1);
			d.writeBoolean(i == 0);
			if (!cut) {
				d.writeBoolean(true);
			}
		}
		return new DataInputStream(new ByteArrayInputStream(bo.toByteArray()));
	}

	@Test
	public void loadReadsRecordsAndKeepsOldListOnFailure() throws Exception {
		ArrayList<ResCheckAndroid.ResCheckAndroidBean> list = ResCheckAndroid.load(table(2, false));
		assertEquals(2, list.size());
		assertEquals("sprite/ship1", list.get(1).Name);
		assertTrue(list.get(0).ForceUpdate && list.get(0).NeedRestart);
		assertEquals(2, ResCheckAndroid.types.length);
		// The one-record table ends a boolean early, so load gives back the same list object as
		// the call before instead of a new one.
		assertSame(list, ResCheckAndroid.load(table(1, true)));
	}
}
