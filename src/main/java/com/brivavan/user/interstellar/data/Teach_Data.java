/*
 * Stores per-screen tutorial progress as fourteen short step counters, each zero after
 * construction. checkLegal collapses every counter to one of two values: zero stays zero and any
 * other value becomes 20000, so a counter that was partly advanced ends up equal to one that was
 * fully advanced. The getters only return the fields and nothing here advances a step, so progress
 * is written directly into the public fields by other code.
 */
package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

/**
 * 教学引导数据
 * */
public class Teach_Data extends SerializableBean {
	/**
	 * 礼品店引导步骤
	 * */
	public short teach_shop_step;
	/**
	 * 情报店引导步骤
	 * */
	public short teach_shopBlack_step;
	/**
	 * 技能引导步骤
	 * */
	public short teach_skill_step;
	/**
	 * 任务引导步骤
	 * */
	public short teach_mission_step;
	/**
	 * 任务引导步骤2
	 * */
	public short teach_mission2_step;
	/**
	 * 船坞引导步骤
	 * */
	public short teach_dock_step;
	/**
	 * PVP场地选择引导步骤
	 * */
	public short teach_PVPPlace_step;
	/**
	 * PVP准备界面引导步骤
	 * */
	public short teach_PVPPre_step;
	/**
	 * PVP玩法提示引导步骤
	 * */
	public short teach_CoolPlay_step;
	
	/**
	 * 完成引导步骤
	 * */
	public short teach_Finish_step;
	
	/**
	 * 整备引导步骤
	 */
	public short teach_Assemble_step;
		
	
	/**
	 * PVP玩法界面引导步骤
	 * */
	public short teach_PVPPlay_step;
	
	/**
	 * 日常任务TIPS
	 */
	public short teach_DailyTask_step;
	
	/**
	 * PVE TIPS
	 */
	public short teach_PvePlay_step;

	public Teach_Data() {
		this.init();
	}

	/**
	 * Sets all fourteen counters to 0; a new counter needs a line here and one in checkLegal to be
	 * covered by both resets.
	 */
	public void init() {
		
		this.teach_shop_step = 0;
		this.teach_shopBlack_step = 0;
		this.teach_skill_step = 0;
		this.teach_mission_step = 0;
		this.teach_mission2_step = 0;
		this.teach_dock_step = 0;
		this.teach_PVPPlace_step = 0;
		this.teach_PVPPre_step = 0;
		this.teach_CoolPlay_step = 0;
		this.teach_Finish_step = 0;
		this.teach_Assemble_step = 0;
		this.teach_PVPPlay_step = 0;
		this.teach_DailyTask_step = 0;
		this.teach_PvePlay_step = 0;
	}
	
	/**
	 * 非0的引导步骤统一置为20000
	 * */
	public void checkLegal(){
			this.teach_shop_step = this.checkAndGetTeachState(this.teach_shop_step);
			this.teach_shopBlack_step = this.checkAndGetTeachState(this.teach_shopBlack_step);
			this.teach_skill_step = this.checkAndGetTeachState(this.teach_skill_step);
			this.teach_mission_step = this.checkAndGetTeachState(this.teach_mission_step);
			this.teach_mission2_step = this.checkAndGetTeachState(this.teach_mission2_step);
			this.teach_dock_step = this.checkAndGetTeachState(this.teach_dock_step);
			this.teach_PVPPlace_step = this.checkAndGetTeachState(this.teach_PVPPlace_step);
			this.teach_PVPPre_step = this.checkAndGetTeachState(this.teach_PVPPre_step);
			this.teach_CoolPlay_step = this.checkAndGetTeachState(this.teach_CoolPlay_step);
			this.teach_Finish_step = this.checkAndGetTeachState(this.teach_Finish_step);
			this.teach_Assemble_step = this.checkAndGetTeachState(this.teach_Assemble_step);
			this.teach_PVPPlay_step = this.checkAndGetTeachState(this.teach_PVPPlay_step);
			this.teach_DailyTask_step = this.checkAndGetTeachState(this.teach_DailyTask_step);
			this.teach_PvePlay_step = this.checkAndGetTeachState(this.teach_PvePlay_step);
	}
	
	/**
	 * Any non-zero state, negative ones included, returns 20000, which fits in a short because its
	 * maximum is 32767.
	 */
	private short checkAndGetTeachState(short state){
		if(state != 0){
			return 20000;
		}else{
			return state;
		}
	}

	/**
	 * Getters return the raw fields, so values read before checkLegal may still be intermediate
	 * steps.
	 */
	public short getTeach_shop_step() {
		return teach_shop_step;
	}

	public short getTeach_shopBlack_step() {
		return teach_shopBlack_step;
	}

	public short getTeach_skill_step() {
		return teach_skill_step;
	}

	public short getTeach_mission_step() {
		return teach_mission_step;
	}

	public short getTeach_mission2_step() {
		return teach_mission2_step;
	}

	public short getTeach_dock_step() {
		return teach_dock_step;
	}

	public short getTeach_PVPPlace_step() {
		return teach_PVPPlace_step;
	}

	public short getTeach_PVPPre_step() {
		return teach_PVPPre_step;
	}

	public short getTeach_CoolPlay_step() {
		return teach_CoolPlay_step;
	}

	public short getTeach_Finish_step() {
		return teach_Finish_step;
	}
	
	public short getTeach_Assemble_step() {
		return teach_Assemble_step;
	}

	public short getTeach_PVPPlay_step() {
		return teach_PVPPlay_step;
	}

	public short getTeach_DailyTask_step() {
		return teach_DailyTask_step;
	}

	public short getTeach_PvePlay_step() {
		return teach_PvePlay_step;
	}
}
