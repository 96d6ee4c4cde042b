package com.brivavan.interstellar.net;

/**
 * Reply callback pair; both receive the original request arguments with the reply.
 */
public interface FrontEvent {
	/**
	 * 前台返回解析信息
	 * 
	 * @param agl
	 *            发送到后台的参数信息
	 * @param message
	 *            后台返回信息实体
	 */
	public void handlerSucess(Object[] agl, Message message);

	public void handlerFail(Object[] agl, Message message);
}
