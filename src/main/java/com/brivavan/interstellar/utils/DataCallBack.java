/*
 * Receives results through four callback overloads, each of which ignores its arguments and only
 * marks the object free, a flag that setFree can set back.
 */
package com.brivavan.interstellar.utils;

public class DataCallBack {
	/**
	 * SUCCESS and FAILED share the values 0 and 1 with BUTTON0 and BUTTON1, so an int alone does
	 * not tell which set it came from.
	 */
	public static final int SUCCESS =0;
	public static final int FAILED =1;
	public static final int BUTTON0 = 0;
	public static final int BUTTON1 = 1;
	public static final int BUTTON2 = 2;
	
	public boolean free;
	
	public void callback(byte v){
		free = true;
	}
	public void callback(int v){
		free = true;
	}
	public void callback(Object v){
		free = true;
	}
	public void callback(int v,Object v2){
		free = true;
	}
	
	public void setFree(boolean Free){
		free = Free;
	}
}
