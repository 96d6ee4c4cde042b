/*
 * Saves and loads one local user record in a single external-storage file, and fills slots of the
 * inherited savedata array from supplied objects or from a client call. The constructor gives
 * every slot a fresh SaveData before loading the file.
 */
package com.me.save_load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GameFile extends StaticsVariables {
	
	/**
	 * Field initializers run before this body, so DATA_PATH and DATA_USERNAME are already set when
	 * loadUserData builds the file path.
	 */
	public GameFile (){

		for (int i = 0; i < savedata.length; i++) {
			savedata[i] = new SaveData();
		}
		loadUserData();
	}


	// 将数据储存在外存空间，并非内存
	public final String DATA_PATH = "Android/data/brivavan/Interstellar/";
	public String DATA_USERNAME = "USERDATA_";

	/**
	 * 数据字节流转输入流
	 */
	public static final InputStream byte2Input(byte[] buf) {
		return new ByteArrayInputStream(buf);
	}

	/**
	 * 输入流转字节流
	 */
	public static final byte[] input2byte(InputStream inStream)
			throws IOException {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[100];
		int rc = 0;
		// read returns -1 at end of stream, and the loop also stops on a zero-length read.
		while ((rc = inStream.read(buff, 0, 100)) > 0) {
			swapStream.write(buff, 0, rc);
		}
		byte[] in2b = swapStream.toByteArray();
		return in2b;
	}

	/**
	 * 游戏存档路径
	 */
	public FileHandle dataURL(String URL) {

		FileHandle handle = Gdx.files.external(URL);
		return handle;
	}

	public void saveUserData() {
		DataOutputStream dou = null;
		try {
			// write(false) truncates the file, so each save replaces the previous contents instead
			// of appending.
			dou = new DataOutputStream(dataURL(DATA_PATH + DATA_USERNAME).write(false));

			localUserData.write(dou);
			dou.flush();
			dou.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Only has an effect when an exception skipped the explicit close above.
			StreamUtils.closeQuietly(dou);
		}

	}

	public boolean loadUserData() {
		boolean haveData = false;
		InputStream is = null;
		try {
			// If the file is absent, this returns false and leaves localUserData untouched.
			if (Gdx.files.external(DATA_PATH + DATA_USERNAME).exists()) {
				is = dataURL(DATA_PATH + DATA_USERNAME).read();
				DataInputStream din = new DataInputStream(is);
				localUserData.read(din);
				din.close();
				haveData = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return haveData;
	}

	// 从网络或本机读取数据后，保存到相应存档
	public void loadData(int NO, SaveData sd) {
		try {
			// 从网络存档or其他玩家获取存档
			savedata[NO] = sd;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadOtherData(int index) {
		try {
			// The lookup id comes from the slot's current userData, so the slot must already hold
			// a SaveData. If the call throws, the slot keeps its old value.
			savedata[index] = (SaveData) client.getOthersSaveData(sessionView.getSessionId(),savedata[index].userData.getUser_id())
					.getBody();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void loadWBOtherData(long userID) {
		try {
			// This always targets slot 1, whatever index was selected before.
			selNetEnemyIndex=1;
			savedata[selNetEnemyIndex] = (SaveData) client.getOthersSaveData(sessionView.getSessionId(),userID)
					.getBody();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initData(int index) {
		System.out.println("初始化" + index + "号存档！");
		savedata[index].initData();
	}

}
