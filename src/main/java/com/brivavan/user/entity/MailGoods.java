package com.brivavan.user.entity;

import com.brivavan.engine.util.SerializableBean;

/**
 * One entry of a mail attachment. Nothing reads its content.
 */
public class MailGoods extends SerializableBean {
}
