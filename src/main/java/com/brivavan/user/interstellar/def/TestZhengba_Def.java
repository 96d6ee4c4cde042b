/*
 * Loads testzhengba.bin into datas. Each row is a hang int followed by fourteen ints, lie0 through
 * lie13. The header's type bytes are stored in types, but the fixed read order alone decides the
 * layout. Callers read datas directly once load has run.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

/**
 * 
 * 
 *         地图
 */
public class TestZhengba_Def extends StaticsVariables {

	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	public static int[] types;

	public static testzhengbaBean[] datas;

	public static class testzhengbaBean {
		public int hang;
		public int lie0;
		public int lie1;
		public int lie2;
		public int lie3;
		public int lie4;
		public int lie5;
		public int lie6;
		public int lie7;
		public int lie8;
		public int lie9;
		public int lie10;
		public int lie11;
		public int lie12;
		public int lie13;
	}

	
	public static void load(){
		String path = Sys.defRoot + "testzhengba.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new testzhengbaBean[dataLen];
			// Each row consumes exactly 15 ints, or 60 bytes. A 10-row table therefore takes 600
			// bytes after the 4-byte type count, the type bytes, and the 4-byte row count.
			for (int i = 0; i < dataLen; i++) {
				testzhengbaBean row = new testzhengbaBean();
				row.hang = din.readInt();//ID编号
				row.lie0 = din.readInt();
				row.lie1 = din.readInt();
				row.lie2 = din.readInt();
				row.lie3 = din.readInt();
				row.lie4 = din.readInt();
				row.lie5 = din.readInt();
				row.lie6 = din.readInt();
				row.lie7 = din.readInt();
				row.lie8 = din.readInt();
				row.lie9 = din.readInt();
				row.lie10 = din.readInt();
				row.lie11 = din.readInt();
				row.lie12 = din.readInt();
				row.lie13 = din.readInt();
				
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			// Exceptions are printed only, so a missing or short file leaves datas null or partly
			// filled with null rows.
			e.printStackTrace();
		}
	}
}
