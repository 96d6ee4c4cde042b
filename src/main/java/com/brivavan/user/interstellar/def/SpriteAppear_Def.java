/*
 * Loads the Lvchushi.bin table into the static datas array and returns localized star names from
 * it. load must run before any getter, since each getter indexes datas directly by array position.
 * The file starts with a count-prefixed list of bytes, kept in types. A row count follows, then
 * the rows, whose ints, UTF strings and floats are read in a fixed order.
 */
package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;
import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.io.DataInputStream;

public class SpriteAppear_Def extends StaticsVariables {
	
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;

	/**
	 * One byte per header entry, stored as read; the row parsing below follows its own fixed order
	 * and does not consult these values.
	 */
	public static int[] types;
	
	/**
	 * Null until load runs. It is indexed by row position, which need not equal a row's Id.
	 */
	public static LvchushiBean[] datas;
	
	public static class LvchushiBean {
		public int Id;
		public int Unlock;
		public int Next;
		public int TypeID;
		public int TimerNum;
		public String TypeName;
		public String Star1CN;
		public String Star2CN;
		public String Star3CN;
		public String Star1TW;
		public String Star2TW;
		public String Star3TW;
		public String Star1EN;
		public String Star2EN;
		public String Star3EN;
		public int PlayerX;
		public int PlayerY;
		public float PlayerATK;
		public float EnemyATK;
		public float StarAngle;
		public float StarSpeed;
		public float StarSize;
	}
	
	/**
	 * Any exception, such as a missing file or a truncated stream, is printed and swallowed. datas
	 * is allocated before the rows are read, so a failure partway through keeps the full length,
	 * and the unread rows stay null.
	 */
	public static void load(){
		String path = Sys.defRoot + "Lvchushi.bin";
		try {
			DataInputStream din = Tool.getDataInputStream(path);
			int len = din.readInt();
			types = new int[len];
			for (int i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}
			int dataLen = din.readInt();//data
			datas = new LvchushiBean[dataLen];
			for (int i = 0; i < dataLen; i++) {
				// Reads must follow the file's column order exactly; adding, dropping or
				// reordering one read shifts every later field in this row and in all following
				// rows.
				LvchushiBean row = new LvchushiBean();
				row.Id = din.readInt();//ID
				row.Unlock = din.readInt();//ID解锁
				row.Next = din.readInt();
				row.TypeID = din.readInt();//类别ID
				row.TimerNum = din.readInt();//计时器模仿值
				row.TypeName = din.readUTF();//序列名称
				row.Star1CN = din.readUTF();//星球1名CN
				row.Star2CN = din.readUTF();//星球2名CN
				row.Star3CN = din.readUTF();//星球3名CN
				row.Star1TW = din.readUTF();//星球1名TW
				row.Star2TW = din.readUTF();//星球2名TW
				row.Star3TW = din.readUTF();//星球3名TW
				row.Star1EN = din.readUTF();//星球1名EN
				row.Star2EN = din.readUTF();//星球2名EN
				row.Star3EN = din.readUTF();//星球3名EN
				row.PlayerX = din.readInt();//人物X
				row.PlayerY = din.readInt();//人物Y
				row.PlayerATK = din.readFloat();
				row.EnemyATK = din.readFloat();//敌机火率
				row.StarAngle = din.readFloat();//星球偏转角
				row.StarSpeed = din.readFloat();//星球飞行速度
				row.StarSize = din.readFloat();//星球大小
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts from the CN name, so a language code other than 0, 1 or 2 still returns it; 1 picks
	 * TW and 2 picks EN. An ID outside 0..datas.length-1 throws.
	 */
	public static String getStar1Name(int ID) {
		String name = datas[ID].Star1CN;
		switch (Sys.getLan()) {
		case 0:
			name = datas[ID].Star1CN;
			break;
		case 1:
			name = datas[ID].Star1TW;
			break;
		case 2:
			name = datas[ID].Star1EN;
			break;
		default:
			break;
		}
		return name;
	}
	/**
	 * Same language selection as getStar1Name, applied to the second star's names.
	 */
	public static String getStar2Name(int ID) {
		String name = datas[ID].Star2CN;
		switch (Sys.getLan()) {
		case 0:
			name = datas[ID].Star2CN;
			break;
		case 1:
			name = datas[ID].Star2TW;
			break;
		case 2:
			name = datas[ID].Star2EN;
			break;
		default:
			break;
		}
		return name;
	}
	/**
	 * Same language selection as getStar1Name, applied to the third star's names.
	 */
	public static String getStar3Name(int ID) {
		String name = datas[ID].Star3CN;
		switch (Sys.getLan()) {
		case 0:
			name = datas[ID].Star3CN;
			break;
		case 1:
			name = datas[ID].Star3TW;
			break;
		case 2:
			name = datas[ID].Star3EN;
			break;
		default:
			break;
		}
		return name;
	}
}
