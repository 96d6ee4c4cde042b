/*
 * Queued unit of work for TaskThread, tagged with a one-byte type code; execute switches on that
 * code, and no case performs any action.
 */
package com.brivavan.client;

public class GateClientTask {
	public static final byte TYPE_GATECLIENTTASK_判断更新 = 1;//1.判断是否有更新
	public static final byte TYPE_GATECLIENTTASK_登陆 = 2;//2.登陆账号
	public static final byte TYPE_GATECLIENTTASK_注册 = 3;//3.注册新账号
	public static final byte TYPE_GATECLIENTTASK_报错 = 4;//4.任务报错
	
	
	public byte type;
	
	public GateClientTask(byte type){
		this.type = type;
	}
	
	public void execute(){
		switch(type){
		case TYPE_GATECLIENTTASK_报错:
			break;
		}
	}
}
