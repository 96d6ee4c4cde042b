package com.brivavan.user.interstellar.def;

import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Tool;

import java.io.DataInputStream;

public class CoeCoe2_Def {
	public static final int BYTE = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int STRING = 3;
	public static CoeCoe2Bean[] datas;
	public static int[] types;

	public static class CoeCoe2Bean {
		public float movePower;//移动控制力
		public float rotaPower;//旋转控制力
		public float moveDamp;//位移阻尼
		public float rotaDamp;//旋转阻尼
		public float tanxingxishu;//碰撞弹性系数
		public float cehuali;//侧滑力
	}

	public CoeCoe2_Def() {

	}
	//加载 CoeCoe2.bin，  datas - CoeCoe2Bean
	public static void load() {
		CoeCoe2Bean row;
		DataInputStream din;
		String path;
		int i;
		
		path = Sys.defRoot + "CoeCoe2.bin";
		try {
			din = Tool.getDataInputStream(path);

			int len = din.readInt();
			types = new int[len];
			/*
			 * BYTE = 0; SHORT = 1; INT = 2; STRING = 3; 指定数据类型,请参考表格的标签或列编号
			 */
			for (i = 0; i < types.length; i++) {
				types[i] = din.readByte();
			}

			len = din.readInt();
			datas = new CoeCoe2Bean[len];
			for (i = 0; i < datas.length; i++) {
				row = new CoeCoe2Bean();
				// Each readFloat takes four bytes in field order, so swapping two calls swaps
				// their values without any error.
				row.movePower = din.readFloat();
				row.rotaPower = din.readFloat();
				row.moveDamp = din.readFloat();
				row.rotaDamp = din.readFloat();
				row.tanxingxishu = din.readFloat();
				row.cehuali = din.readFloat();
				datas[i] = row;
			}
			din.close();
		} catch (Exception e) {
			// Errors are only printed, so after a failed load datas is null or holds null entries
			// from the failing row on.
			e.printStackTrace();
		}
	}
}
