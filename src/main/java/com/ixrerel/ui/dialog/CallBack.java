/*
 * Every callback overload ignores its arguments and only sets free to true, and setFree sets the
 * same flag directly. The result codes and button codes share the values 0 and 1.
 */
package com.ixrerel.ui.dialog;

public class CallBack {
	public static final int FAILED=1;
	public static final int SUCCESS=0;
	public static final int BUTTON0=0;
	public static final int BUTTON1=1;
	public static final int BUTTON2=2;
	
	public boolean free;
	public void callback(byte code) {
		free = true;
	}
	public void callback(int code){
		free = true;
	}
	public void callback(Object obj) {
		free = true;
	}
	public void callback(int code,Object obj) {
		free = true;
	}
	public void setFree(boolean Free) {
		free = Free;
	}
}
