package com.brivavan.engine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;

import java.io.DataInputStream;

public class ToolTest {

	@Test
	public void readsPackagedFilesAndExternalOnlyWhenAsked() throws Exception {
		Gdx.files = new HeadlessFiles();
		String path = "Interstellar/sprite/UI_tip";
		// the packaged sprite file starts with its image count and image name
		try (DataInputStream din = Tool.getDataInputStream(path)) {
			assertEquals(1, din.readByte());
			assertEquals("UI_tip", din.readUTF());
		}
		// location 1 is the SD card copy, which this machine does not have
		try {
			Tool.getDataInputStream(path, 1).close();
			fail("read the packaged file for an external path");
		} catch (GdxRuntimeException expected) {
		}
	}

	@Test
	public void formatsTimesAndSizesTheScreensPrint() {
		long day = 24 * 60 * 60 * 1000L;
		long hour = 60 * 60 * 1000L;
		// UI_WorldBattle_Map shows the days itself and the rest within the day
		assertEquals("01:00", Tool.mmToTimeHHMM(day + hour, true));
		assertEquals("25:00", Tool.mmToTimeHHMM(day + hour, false));
		// seconds are cut, not rounded; a time already over shows zero
		assertEquals("00:59", Tool.mmToTimeHHMM(hour - 1, true));
		assertEquals("00:00", Tool.mmToTimeHHMM(-5 * 60 * 1000L, true));
		// the memory sizes the screens print round half up on the decimal digits
		assertEquals(1.01f, Tool.scaleNum(2, 1.005f), 0f);
	}
}
