package com.ixrerel.facebook;

import com.brivavan.interstellar.userdata.FacebookUserBean;

/**
 * A Facebook user as FacebookAction hands it over; the fields are those of FacebookUserBean.
 */
public class FacebookUser extends FacebookUserBean {
}
