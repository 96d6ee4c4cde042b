/*
 * Loads log and mail text pairs from LogAndMail.bin and returns the first or second text of a row
 * in the current language. Each row stores two texts in three language variants. Both getters
 * share the same bounds check and language switch.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class MailInfo_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class LogAndMailBean{
		public int ID;
		public String Text1CN;
		public String Text2CN;
		public String Text1TW;
		public String Text2TW;
		public String Text1EN;
		public String Text2EN;
	}
	public static LogAndMailBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"LogAndMail.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new LogAndMailBean[dataLen];
			for(int i=0;i<dataLen;i++){
				LogAndMailBean data=new LogAndMailBean();
				data.ID=din.readInt();
				data.Text1CN=din.readUTF();
				data.Text2CN=din.readUTF();
				data.Text1TW=din.readUTF();
				data.Text2TW=din.readUTF();
				data.Text1EN=din.readUTF();
				data.Text2EN=din.readUTF();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static String getText1(int ID) {
		String s;
		// Out-of-range IDs return an empty string instead of throwing, but datas must still be
		// loaded because datas.length is read first. For example, with 5 rows, ID 5 or -1 gives
		// "".
		if (ID >= datas.length || ID < 0) {
			s = "";
		} else {
			s = datas[ID].Text1CN;
			switch (Sys.getLan()) {
			case 1:
				s = datas[ID].Text1TW;
				break;
			case 2:
				s = datas[ID].Text1EN;
				break;
			default:
				break;
			}
		}
		return s;
	}
	
	public static String getText2(int ID) {
		String s;
		if (ID >= datas.length || ID < 0) {
			s = "";
		} else {
			// Same selection as getText1, applied to the second text: language 1 gives Text2TW, 2
			// gives Text2EN, and any other value gives Text2CN.
			s = datas[ID].Text2CN;
			switch (Sys.getLan()) {
			case 1:
				s = datas[ID].Text2TW;
				break;
			case 2:
				s = datas[ID].Text2EN;
				break;
			default:
				break;
			}
		}
		return s;
	}

}
