/*
 * Loads help text rows from Helptext.bin and returns the text of a row in the current language.
 * load must have filled datas before getText is called. Each row carries an ID, a type and three
 * language variants of its text.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class HelpText_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class HelptextBean{
		public int ID;
		public int Type;
		public String TextCN;
		public String TextTW;
		public String TextEN;
	}
	public static HelptextBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"Helptext.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new HelptextBean[dataLen];
			for(int i=0;i<dataLen;i++){
				HelptextBean data=new HelptextBean();
				data.ID=din.readInt();
				data.Type=din.readInt();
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
		// ID is the array position, not the row's ID field, and an ID outside datas throws. TextCN
		// is kept for any Sys.getLan() value other than 1, which gives TextTW, or 2, which gives
		// TextEN.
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
