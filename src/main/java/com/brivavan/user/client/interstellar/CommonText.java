package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * A text by table id: the template comes from the mail or map-log table and its #0, #1 ... marks
 * are replaced by the arguments. A negative id means there is no table text (a mail then shows
 * its own title and content), which is what a new CommonText holds.
 */
public class CommonText extends SerializableBean {
	public int id = -1;
	public ArrayList<String> arguments = new ArrayList<String>();
}
