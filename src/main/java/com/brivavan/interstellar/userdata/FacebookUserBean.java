/*
 * Holds a social-network user profile as public fields that start empty, zero or at birth year
 * 1900, and derives one string from the id; serialization comes from SerializableBean.
 */
package com.brivavan.interstellar.userdata;

import com.brivavan.engine.util.SerializableBean;

public class FacebookUserBean extends SerializableBean{
    public String   id              = "";
    public int birthdayMonth;//生日
    public int birthdayDay;//生日
    public int birthdayYear=1900;//生日 年
    public String   first_name      = "";
    public String   last_name       = "";
    public String   link            = "";
    public long location_id;
    public String   location_name   = "";
    public String   locale          = "";
    public String   name            = "";
    public String   updated_time    = "";
    public String   verified      = "";//是否验证 true verified
    public int timezone;//时区

	

    /**
     * Returns id with its characters in reverse order, e.g. an id of "12345" gives "54321".
     */
    public String getBirthdayPwd() {
		final StringBuffer b = new StringBuffer(id);
		return b.reverse().toString();
	}
	

}
