/*
 * Loads legion level rows from JTLevel.bin into the static datas array, one row of seven integers
 * per level, in file order. Unlike the other loaders here, it does not extend StaticsVariables.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class Legion_Def {
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class JTLevelBean{
		public int Level;
		public int Number;
		public int Building;
		public int Gold;
		public int Crystal;
		public int Metal;
		public int Energy;
	}
	public static JTLevelBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"JTLevel.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			// The header holds a count followed by that many single-byte column codes, read before
			// the row count. Read errors are printed, and datas keeps whatever was allocated.
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new JTLevelBean[dataLen];
			for(int i=0;i<dataLen;i++){
				JTLevelBean data=new JTLevelBean();
				data.Level=din.readInt();
				data.Number=din.readInt();
				data.Building=din.readInt();
				data.Gold=din.readInt();
				data.Crystal=din.readInt();
				data.Metal=din.readInt();
				data.Energy=din.readInt();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
