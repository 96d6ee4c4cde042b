/*
 * Shared level table of 200 byte entries, indexed by Item_Def ID from StorageCard_Data.getLevel;
 * setCardLv swaps the whole array reference.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

public class cardLv_Data  extends SerializableBean {
	public byte[] cardLv ;
	
	public cardLv_Data(){
		cardLv = new byte[200];
		this.init();
	}
	public void init(){
		for(int i = 0;i < cardLv.length;i++){
			cardLv[i] = 0;
		}
	}
	public byte[] getCardLv() {
		return cardLv;
	}
	public void setCardLv(byte[] cardLv) {
		this.cardLv = cardLv;
	}
}
