/*
 * Keeps tutorial progress counters in savedata[0].teachData consistent. A value from 1 to 9999
 * means that tutorial is active, and values of 10000 and above are stored checkpoints.
 * teachCorrection snaps active counters to fixed 10000+step checkpoints through
 * InterstellarCover.teach, so an interrupted tutorial does not resume mid-step. initTeachStep, run
 * for the current screen, starts a tutorial from 0 or resumes it from a checkpoint by setting an
 * active step. isTeachPress reports whether any counter lies in the active range.
 */
package com.ixrerel.main;

import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.utils.FCStatics;

public class Tutorial extends StaticsVariables{
	/**
	 * Sets every counter to 20000, outside the active range, so isTeachPress returns false and the
	 * correct methods leave them alone. The later CoolPlay assignment leaves 20000.
	 */
	public static void test跳过全部教学(){
		savedata[0].teachData.teach_shop_step = 20000;
    	savedata[0].teachData.teach_shopBlack_step = 20000;
    	savedata[0].teachData.teach_skill_step = 20000;
    	savedata[0].teachData.teach_mission_step = 20000;
    	savedata[0].teachData.teach_mission2_step = 20000;
    	savedata[0].teachData.teach_dock_step = 20000;
    	savedata[0].teachData.teach_PVPPlace_step = 20000;
    	savedata[0].teachData.teach_PVPPre_step = 20000;
    	savedata[0].teachData.teach_CoolPlay_step = 11840;
    	
    	savedata[0].teachData.teach_CoolPlay_step = (short)20000;
        savedata[0].teachData.teach_Finish_step = (short)20000;
        savedata[0].teachData.teach_Assemble_step = (short)20000;
        savedata[0].teachData.teach_PVPPlay_step = (short)20000;
        savedata[0].teachData.teach_DailyTask_step = (short)20000;
        savedata[0].teachData.teach_PvePlay_step = (short)20000;
	}
	
	/**
	 * The test skip runs first, so the corrections that follow see 20000 and change nothing.
	 */
	public static void teachCorrection(){//纠正所有教学
		if(FCStatics.isTest){
			test跳过全部教学();
		}
		correct试玩教学();
		correct关卡选择教学();
		correct关卡选择2教学();
		correct商店教学();
		correct黑商教学();
		correct技能教学();
		correct船坞教学();
		correctPvp布阵教学();
		correctPvp准备教学();
		correct胜利失败界面教学();
		correct战舰合成界面教学();
		correctPVP战斗界面教学();
		correct任务界面教学();
		
	}
	
	/**
	 * Any active CoolPlay step becomes checkpoint 11840, whichever step it was at.
	 */
	private static void correct试玩教学() {
		if(savedata[0].teachData.getTeach_CoolPlay_step() < 10000 
				&& savedata[0].teachData.getTeach_CoolPlay_step() > 0){
			InterstellarCover.teach.setCoolPlayStep((short)(10000+1840));
		}
	}

	/**
	 * Only the exact steps 210 and 250 are checkpointed; other active mission steps are left as
	 * they are. initTeachStep resumes 10210 as step 220.
	 */
	private static void correct关卡选择教学() {
		if(savedata[0].teachData.getTeach_mission_step() == 210){
			InterstellarCover.teach.setMissionStep((short)(10000+210));
		}else{
			if(savedata[0].teachData.getTeach_mission_step() == 250){
				InterstellarCover.teach.setMissionStep((short)(10000+250));
			}
		}
	}

	private static void correct关卡选择2教学() {
		if(savedata[0].teachData.getTeach_mission2_step() == 400){
			InterstellarCover.teach.setMission2Step((short)(10000+400));
		}else{
			if(savedata[0].teachData.getTeach_mission2_step() == 410){
				InterstellarCover.teach.setMission2Step((short)(10000+410));
			}
		}
	}
	
	private static void correct商店教学() {
		if(savedata[0].teachData.getTeach_shop_step() < 10000 
				&& savedata[0].teachData.getTeach_shop_step() > 0){
			InterstellarCover.teach.setShopStep((short)(10000+540));
		}
	}
	
	private static void correct黑商教学() {
		if(savedata[0].teachData.getTeach_shopBlack_step() < 10000 
				&& savedata[0].teachData.getTeach_shopBlack_step() > 0){
			InterstellarCover.teach.setShopBlackStep((short)(10000+620));
		}
	}
	
	private static void correct技能教学() {
		if(savedata[0].teachData.getTeach_skill_step() < 10000 
				&& savedata[0].teachData.getTeach_skill_step() > 0){
			InterstellarCover.teach.setSkillStep((short)(10000+830));
		}
	}
	
	/**
	 * Dock steps from 1040 to 1170 collapse to 11170; earlier dock steps are untouched.
	 */
	private static void correct船坞教学() {
		if(savedata[0].teachData.getTeach_dock_step() >= 1040 
				&& savedata[0].teachData.getTeach_dock_step() <= 1170){
			InterstellarCover.teach.setDockStep((short)(10000+1170));
		}
	}
	
	private static void correctPvp布阵教学() {
		if(savedata[0].teachData.getTeach_PVPPlace_step() < 10000 
				&& savedata[0].teachData.getTeach_PVPPlace_step() > 0){
			InterstellarCover.teach.setPVPPlaceStep((short)(10000+1440));
		}
	}
	
	/**
	 * Step 1600 becomes 11600, which initTeachStep resumes as 1610; steps 1610 to 1630 all become
	 * 11630.
	 */
	private static void correctPvp准备教学() {
		if(savedata[0].teachData.getTeach_PVPPre_step() == 1600 ){
			InterstellarCover.teach.setPVPPreStep((short)(10000+1600));
		}else{
			if(savedata[0].teachData.getTeach_PVPPre_step() == 1610
					|| savedata[0].teachData.getTeach_PVPPre_step() == 1620
					|| savedata[0].teachData.getTeach_PVPPre_step() == 1630){
				InterstellarCover.teach.setPVPPreStep((short)(10000+1630));
			}
		}
	}
	
	private static void correct胜利失败界面教学() {
		if(savedata[0].teachData.getTeach_Finish_step() < 10000 
				&& savedata[0].teachData.getTeach_Finish_step() > 0){
			InterstellarCover.teach.setFinishStep((short)(10000+2000));
		}
	}
	
	private static void correct战舰合成界面教学() {
		if(savedata[0].teachData.getTeach_Assemble_step() < 10000 
				&& savedata[0].teachData.getTeach_Assemble_step() > 0){
			InterstellarCover.teach.setAssembleStep((short)(10000+2210));
		}
	}
	
	private static void correctPVP战斗界面教学() {
		if(savedata[0].teachData.getTeach_PVPPlay_step() < 10000
				&& savedata[0].teachData.getTeach_PVPPlay_step() > 0){
			
			InterstellarCover.teach.setPVPPlayStep((short)(10000+2470));
		}
	}
	
	private static void correct任务界面教学() {
		// Writes 20000 before the range check, so the check that follows finds the counter outside
		// 1..9999.
		savedata[0].teachData.teach_DailyTask_step = 20000;
		if(savedata[0].teachData.getTeach_DailyTask_step() < 10000
				&& savedata[0].teachData.getTeach_DailyTask_step() > 0){
			InterstellarCover.teach.setDailyTaskStep((short)(10000+2700));
		}
	}
	
	/**
	 * Clears the teach UI timer, then starts or advances only the tutorial that belongs to the
	 * current gameStatus.
	 */
	public static void initTeachStep(){
		InterstellarCover.teach.uiTime = 0;
		switch (gameStatus) {
		case GameState.ST_BIGMISSION://教学-任务
			if(savedata[0].teachData.getTeach_mission_step() == 0){
				InterstellarCover.teach.setMissionStep((short)200);
			}else{
				if(savedata[0].teachData.getTeach_mission_step() == 10210){
					InterstellarCover.teach.setMissionStep((short)220);
				}else{
					// Each mission checkpoint advances only once is通关 reports the given stage as
					// passed. Example: 10222 with stage 1 passed sets 230; if the stage is not
					// passed, the counter stays as it is.
					if(savedata[0].teachData.getTeach_mission_step() == 10222 && is通关((byte)1)){
						InterstellarCover.teach.setMissionStep((short)230);
					}else{
						if(savedata[0].teachData.getTeach_mission_step() == 10232 && is通关((byte)3)){
							InterstellarCover.teach.setMissionStep((short)250);
						}else{
							if(savedata[0].teachData.getTeach_mission_step() == 10250 && is通关((byte)6)){
								InterstellarCover.teach.setMissionStep((short)270);
							}else{
								if(savedata[0].teachData.getTeach_mission_step() == 10270 && is通关((byte)7)){
									InterstellarCover.teach.setMissionStep((short)280);
								}
							}
						}
					}
				}
			}
			break;
		case GameState.ST_PVP_PLACE:
			if(savedata[0].teachData.getTeach_PVPPlace_step() == 0){
				InterstellarCover.teach.setPVPPlaceStep((short)1400);
			}
			break;
		case GameState.ST_PVP_PREPARE:
			if(savedata[0].teachData.getTeach_PVPPre_step() == 0){
				InterstellarCover.teach.setPVPPreStep((short)1600);
			}else{
				// The 11600 checkpoint from correctPvp准备教学 resumes at step 1610.
				if(savedata[0].teachData.getTeach_PVPPre_step() == 11600){
					InterstellarCover.teach.setPVPPreStep((short)1610);
				}
			}
			break;
		case GameState.ST_DAILYTASKS:
			if(savedata[0].teachData.getTeach_DailyTask_step() == 0){
				InterstellarCover.teach.setDailyTaskStep((short)2700);
			}
			break;
		case GameState.ST_ASSEMBLE:
			if(savedata[0].teachData.getTeach_Assemble_step() == 0){
				InterstellarCover.teach.setAssembleStep((short)2200);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Since && binds tighter than ||, each pair is a 1..9999 range test, and any one active
	 * counter makes the result true.
	 */
	public static boolean isTeachPress(){//是否有教学正在进行中（步骤大于0且未完成）
		return savedata[0].teachData.getTeach_shop_step() < 10000 
				&&savedata[0].teachData.getTeach_shop_step() > 0  ||
				savedata[0].teachData.getTeach_shopBlack_step() < 10000 
				&&savedata[0].teachData.getTeach_shopBlack_step() > 0  ||
				savedata[0].teachData.getTeach_skill_step() < 10000 
				&&savedata[0].teachData.getTeach_skill_step() > 0  ||
				savedata[0].teachData.getTeach_mission_step() < 10000 
				&&savedata[0].teachData.getTeach_mission_step() > 0  ||
				savedata[0].teachData.getTeach_mission2_step() < 10000 
				&&savedata[0].teachData.getTeach_mission2_step() > 0  ||
				savedata[0].teachData.getTeach_dock_step() < 10000 
				&&savedata[0].teachData.getTeach_dock_step() > 0  ||
				savedata[0].teachData.getTeach_PVPPlace_step() < 10000 
				&&savedata[0].teachData.getTeach_PVPPlace_step() > 0  ||
				savedata[0].teachData.getTeach_PVPPre_step() < 10000 
				&&savedata[0].teachData.getTeach_PVPPre_step() > 0  
				|| savedata[0].teachData.getTeach_CoolPlay_step() < 10000 &&savedata[0].teachData.getTeach_CoolPlay_step() > 0 ||
		      savedata[0].teachData.getTeach_Finish_step() < 10000 &&savedata[0].teachData.getTeach_Finish_step() > 0 ||
		      savedata[0].teachData.getTeach_Assemble_step() < 10000 &&savedata[0].teachData.getTeach_Assemble_step() > 0 ||
		      savedata[0].teachData.getTeach_PVPPlay_step() < 10000 &&savedata[0].teachData.getTeach_PVPPlay_step() > 0 ||
		      savedata[0].teachData.getTeach_DailyTask_step() < 10000 &&savedata[0].teachData.getTeach_DailyTask_step() > 0 ||
		      savedata[0].teachData.getTeach_PvePlay_step() < 10000 &&savedata[0].teachData.getTeach_PvePlay_step() > 0   ;
	}
	
}
