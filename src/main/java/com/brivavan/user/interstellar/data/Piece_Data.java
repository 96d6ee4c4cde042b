/*
 * Save-data holder for an ID and 100 fragment counters, allocated zeroed in the constructor; init
 * does nothing.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 碎片数据
 * */
public class Piece_Data extends SerializableBean {
	public int ID;
	public int[] pieceNum ;
	
	public Piece_Data(){
		pieceNum = new int[100];
		this.init();
	}

	public void init() {
		
	}
	
	public int[] getPieceNum() {
		return pieceNum;
	}
}
