/*
 * Loads partner rows from Lvpartner.bin into the static datas array, and converts between partner
 * ids and type codes. load must run before datas is read. It reads a count and that many header
 * bytes into types, then a row count and each row's fields in file order. getPartnerID and
 * getPartnerType are arithmetic inverses on codes of the form 1500 + 10 * id.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class Friendly_Def extends StaticsVariables{
	public final static int BYTE	=0;
	public final static int SHORT	=1;
	public final static int INT	=2;
	public final static int STRING	=3;
	
	public static int[] types;
	
	public static class LvpartnerBean{
		public int Id;
		public String Name;
		public String AIType;
		public int Type;
		public int AIStrength;
		public int Spacecraft;
		public int HP;
		public float Zhandouli;
		public float Sudu;
		public String Module;
		public String Thruster;
		public int EquipLv;
		public int MainGun;
		public String Skill;
		public String XunLuoCoordinates;
	}
	public static LvpartnerBean[] datas;
	
	public static void load(){
		String path=Sys.defRoot+"Lvpartner.bin";
		try{
			DataInputStream din=Tool.getDataInputStream(path);
			// Field order must match the file byte for byte, since an extra or missing read shifts
			// every later value in that row and in all later rows.
			int len=din.readInt();
			types=new int[len];
			for(int i=0;i<types.length;i++){
				types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			datas=new LvpartnerBean[dataLen];
			for(int i=0;i<dataLen;i++){
				LvpartnerBean data=new LvpartnerBean();
				data.Id=din.readInt();
				data.Name=din.readUTF();
				data.AIType=din.readUTF();
				data.Type=din.readInt();
				data.AIStrength=din.readInt();
				data.Spacecraft=din.readInt();
				data.HP=din.readInt();
				data.Zhandouli=din.readFloat();
				data.Sudu=din.readFloat();
				data.Module=din.readUTF();
				data.Thruster=din.readUTF();
				data.EquipLv=din.readInt();
				data.MainGun=din.readInt();
				data.Skill=din.readUTF();
				data.XunLuoCoordinates=din.readUTF();
				datas[i]=data;
			}
			din.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static int getPartnerID(int type){
		// Integer division truncates, so 1520 and 1525 both give 2, 1495 gives 0 and 1480 gives
		// -2.
		int id = (type - 1500) / 10;
		return id;
	}
	
	public static int getPartnerType(int id){
		// Inverse of getPartnerID for whole ids: id 2 gives 1500 + 20 = 1520.
		int type = 1500 + id * 10;
		return type;
	}

}
