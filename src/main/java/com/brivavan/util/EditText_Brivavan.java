/*
 * EditText that hides itself with GONE on the Back key and reports the key as handled; every other
 * key goes to the normal EditText handling, and each key code is printed to standard output.
 */
package com.brivavan.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class EditText_Brivavan extends EditText{

	public EditText_Brivavan(Context context) {		
		super(context);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		System.out.println(keyCode);
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			this.setVisibility(View.GONE);
			flag=true;
		}else {
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
