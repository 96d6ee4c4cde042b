/*
 * Loads shield rows from Shield.bin into the static datas array, and maps the guard type codes
 * 4000 to 4040 to indices 0 to 4 and back. load reads a header count and that many bytes into
 * types, then a row count and ten fields per row in file order. A read exception is printed, and
 * datas is left as far as loading got.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Guard_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class ShieldBean{
		public int ID;
		public String Name;
		public String Desc;
		public int Quality;
		public int HP;
		public int interval;
		public int LvUp;
		public int Numerical1;
		public int LvSpecial;
		public int Numerical2;
	}
	public static ShieldBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"Shield.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new ShieldBean[dataLen];
			for(int i=0;i<dataLen;i++){
				ShieldBean data=new ShieldBean();
				data.ID=din.readInt();
				data.Name=din.readUTF();
				data.Desc=din.readUTF();
				data.Quality=din.readInt();
				data.HP=din.readInt();
				data.interval=din.readInt();
				data.LvUp=din.readInt();
				data.Numerical1=din.readInt();
				data.LvSpecial=din.readInt();
				data.Numerical2=din.readInt();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static int getGuardID(int type){
		int[] CorrespondingID = new int[] { 4000, 4010, 4020, 4030, 4040 };
		int ID = 0;
		// Scans all five codes and keeps the last match. An unmatched type leaves ID at 0, so it
		// cannot be told apart from 4000.
		for (int n = 0; n < CorrespondingID.length; n++) {
			if (CorrespondingID[n] == type) {
				ID = n;
			}
		}
		return ID;
	}
	
	public static int getGuardType(int id) {
		int[] CorrespondingID = new int[] { 4000, 4010, 4020, 4030, 4040 };
		// id 3 gives 4030, and an id outside 0 to 4 throws ArrayIndexOutOfBoundsException.
		return CorrespondingID[id];
	}
}
