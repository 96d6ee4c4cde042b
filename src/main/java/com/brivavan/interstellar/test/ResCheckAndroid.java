/*
 * Reads a binary table of version records from a DataInputStream into static fields. The stream
 * holds an int count, that many type bytes, an int row count, then for each row an int Id, a UTF
 * Name, an int Version, an int Type and two booleans.
 */
package com.brivavan.interstellar.test;

import java.io.DataInputStream;
import java.util.ArrayList;

public class ResCheckAndroid {
	public final static int BYTE=0;
	public final static int SHORT=1;
	public final static int INT=2;
	public final static int STRING=3;
	public static int[] types;
	public static class ResCheckAndroidBean{
		public int Id;
		public String Name="";
		public int Version;
		public int Type;
		public boolean ForceUpdate;
		public boolean NeedRestart;
	}
	public static ArrayList<ResCheckAndroidBean> datas = new ArrayList<ResCheckAndroidBean>();
	public static ArrayList<ResCheckAndroidBean> load(DataInputStream din) {
	try {
			ArrayList<ResCheckAndroidBean> _datas = new ArrayList<ResCheckAndroidBean>();
			int len=din.readInt();
			int[] _types=new int[len];
			for (int i = 0; i < _types.length; i++) {
				_types[i]=din.readByte();
			}
			int dataLen=din.readInt();
			_datas.clear();
			for(int j=0;j<dataLen;j++){
				ResCheckAndroidBean bean =new ResCheckAndroidBean();
				bean.Id=din.readInt();
				bean.Name=din.readUTF();
				bean.Version=din.readInt();
				bean.Type=din.readInt();
				bean.ForceUpdate=din.readBoolean();
				bean.NeedRestart=din.readBoolean();
				_datas.add(bean);
			}
			din.close();
			// Both statics are replaced only after every row has been read. If any read throws,
			// the trace is printed, the previous types and datas stay in place, and the old list
			// is returned.
			types = _types;
			datas = _datas;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
}
