/*
 * A serializable bean holding one code string, which its only constructor sets from the argument.
 */
package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

public class C_CodeExchangeRequest extends SerializableBean {

	public String codeString = "";

	public C_CodeExchangeRequest(String code) {
		this.codeString = code;
	}

}
