/*
 * Loads loading-screen tips from LoadingTip.bin and returns a tip in the current language. load
 * must fill datas before getText runs.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class LoadingInfo_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class LoadingTipBean{
		public int ID;
		public String TextCN;
		public String TextTW;
		public String TextEN;
	}
	public static LoadingTipBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"LoadingTip.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			// A row count of zero yields an empty array, so every later getText call throws.
			datas=new LoadingTipBean[dataLen];
			for(int i=0;i<dataLen;i++){
				LoadingTipBean data=new LoadingTipBean();
				data.ID=din.readInt();
				data.TextCN=din.readUTF();
				data.TextTW=din.readUTF();
				data.TextEN=din.readUTF();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static String getText(int ID) {
		// ID indexes datas directly rather than matching the row's ID field. Sys.getLan() 1 picks
		// TW, 2 picks EN, and other values keep CN. A negative or too-large ID throws
		// ArrayIndexOutOfBoundsException.
		String text = datas[ID].TextCN;
		switch (Sys.getLan()) {
		case 1:
			text = datas[ID].TextTW;
			break;
		case 2:
			text = datas[ID].TextEN;
			break;
		default:
			break;
		}
		return text;
	}
}
