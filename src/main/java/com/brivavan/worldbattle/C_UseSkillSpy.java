package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

public class C_UseSkillSpy extends SerializableBean {
	//2号侦查 ,3号军情搜集
	/*追踪者	侦查|1号|对象坐标|侦查范围｜
	侦查	侦查|2号|对象坐标|侦查范围｜
	军情搜集	侦查|3号|对象坐标|侦查范围｜
	伪装侦查	侦查|4号|对象坐标|侦查范围｜
	地毯式搜索	侦查|5号|对象坐标|侦查范围｜*/
	public int skillId;
	public byte spySide;
	public int teamId;
}
