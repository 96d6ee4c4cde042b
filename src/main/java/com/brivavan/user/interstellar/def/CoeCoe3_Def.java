package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class CoeCoe3_Def {
public static final int BYTE = 0;
public static final int SHORT = 1;
public static final int INT = 2;
public static final int STRING = 3;
public static CoeCoe3Bean[] datas;
public static int[] types;

/**
 * These fields are set only by load(), in declaration order, from four-byte big-endian floats.
 */
public static class CoeCoe3Bean{
	public float shanr;
	public float yuanrv;
	public float shanjiao;
	public float xiangliang;
	public float yuanr0;
	public float zhiliangbizhishu;
	public float julixishu;
	public float julizhishu;
	public float buchongzhishu;
	public float buchongxishu;
	public float sishiwudu;
	public float buchongzhiliangzhishu;
	public float panxuandar;
	public float panxuanxiaor;
	public float panxuanxishu1;
	public float panxuanxishu2;
}
public CoeCoe3_Def() {
	

}
public static void load(){
	CoeCoe3Bean row;
	DataInputStream din;
	String path;
	int i;

	path=Sys.defRoot+"CoeCoe3.bin";
	try{
	din=Tool.getDataInputStream(path);   

	int len=din.readInt();
	types=new int[len];
	
	for(i=0;i<types.length;i++)
	{
		types[i]=din.readByte();
	}
	
	// A row count of zero leaves datas an empty array. A count larger than the rows present makes
	// readFloat throw EOFException, which is printed and leaves the later slots null.
	len=din.readInt();
	datas=new CoeCoe3Bean[len];
	for(i=0;i<datas.length;i++){
	row=new CoeCoe3Bean();
	row.shanr=din.readFloat();
	row.yuanrv=din.readFloat();
	row.shanjiao=din.readFloat();
	row.xiangliang=din.readFloat();
	row.yuanr0=din.readFloat();
	row.zhiliangbizhishu=din.readFloat();
	row.julixishu=din.readFloat();
	row.julizhishu=din.readFloat();
	row.buchongzhishu=din.readFloat();
	row.buchongxishu=din.readFloat();
	row.sishiwudu=din.readFloat();
	row.buchongzhiliangzhishu=din.readFloat();
	row.panxuandar=din.readFloat();
	row.panxuanxiaor=din.readFloat();
	row.panxuanxishu1=din.readFloat();
	row.panxuanxishu2=din.readFloat();
	datas[i]=row;
	}
	din.close();

}catch(Exception e){
	e.printStackTrace();
}
}
}
