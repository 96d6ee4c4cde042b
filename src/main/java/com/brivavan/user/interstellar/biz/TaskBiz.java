package com.brivavan.user.interstellar.biz;

import com.brivavan.user.interstellar.Statics.ItemManager;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.Rank_Def;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.brivavan.user.interstellar.def.VipInfo_Def;

public class TaskBiz {

	/**
	 * Codes matched against TaskLogOnceBean.TaskType in isFinishOnceTask; each selects which
	 * lifetime counter is compared with TaskNum.
	 */
	public class OnceTaskType {
		public static final int MISSION_PASS = 1;
		public static final int ENDLESS_INSIST_COUNT = 2;
		public static final int STAR_GET_NUMBER = 3;
		public static final int RANK_LV = 4;
		public static final int PVP_RANK = 5;
		public static final int MISSION_MODE_COUNT = 6;
		public static final int PVP_WIN_COUNT = 7;
	}

	/**
	 * Values stored in dailyTaskState and returned by getOnceTaskState. VIP_LV_LOW is produced
	 * only by getOnceTaskState.
	 */
	public class TaskState {
		public static final byte UNFINISHED = 0;
		public static final byte FINISHED = 1;
		public static final byte REWARDED = 2;
		public static final byte VIP_LV_LOW = 3;
	}

	// 日常任务枚举
	public class DaylyTaskType {
		/**
		 * Values matched against TaskLogDaylyBean.DaylyType in isFinishDaylyTask and passed to
		 * refreshTask by the counter methods.
		 */
		public static final int LOGIN = 0;
		public static final int PVP = 1;
		public static final int MISSION_WIN = 2;
		public static final int ENDLESS = 3;
		public static final int TREASURE = 4;
		public static final int destroyEnemyCount = 7;
		public static final int inCellTotalNum = 8;
		public static final int seeEnemyNum = 9;
	}

	/**
	 * 可以领取的每日任务
	 */
	public static boolean canRewardDaylyTask(SaveData sd, TaskLogDayly_Def.TaskLogDaylyBean daylyTask) {
		if (daylyTask == null)
			return false;
		// Any slot holding this ID that is already REWARDED blocks the claim. Otherwise the answer
		// comes from recomputing progress, not from the stored FINISHED state.
		for (int i = 0; i < sd.taskData.dailyTasks.length; i++) {
			if (sd.taskData.dailyTasks[i] == daylyTask.WangRuiID
					&& sd.taskData.dailyTaskState[i] == TaskState.REWARDED) {
				return false;
			}
		}
		return isFinishDaylyTask(sd, daylyTask);

	}

	/**
	 * 日常任务是否完成
	 */
	public static boolean isFinishDaylyTask(SaveData sd, TaskLogDayly_Def.TaskLogDaylyBean daylyTask) {
		if (daylyTask == null)
			return false;
		boolean flg = false;
		// Each case compares one daily counter with TaskNum using >=. LOGIN is met
		// unconditionally, and a DaylyType with no case leaves flg false.
		switch (daylyTask.DaylyType) {
		case DaylyTaskType.LOGIN:
			flg = true;
			break;
		case DaylyTaskType.TREASURE:
			int treasureCount = 0;
			// Sums plays over all treasure missions, so counts {2, 0, 1} meet a TaskNum of 3.
			for (int t : sd.userData.dailyPlayTreasureMissionNum) {
				treasureCount += t;
			}
			if (treasureCount >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.PVP:
			if (sd.userData.getDailyWinPVPNum() >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.MISSION_WIN:
			if (sd.userData.getDailyWinOrdinaryMissionNum() >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.ENDLESS:
			if (sd.userData.getDailyMaxWaveCount() >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.destroyEnemyCount:
			if (sd.userData.dailyMapWinEnemyNum >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.inCellTotalNum:
			// 毫秒换算成分钟
			if (sd.userData.dailyMapInTime / 1000 / 60 >= daylyTask.TaskNum) {
				flg = true;
			}
			break;
		case DaylyTaskType.seeEnemyNum:
			// The list holds distinct mapId_x_y keys, so this compares the number of distinct
			// planets seen.
			if (sd.userData.dailyMapSeeEnemyPlanet.size() >= daylyTask.TaskNum) {
				flg = true;
			}
			break;

		}
		return flg;
	}

	public static void addDailyMapWinEnemyNum(SaveData sd) {
		// Counter is updated before refreshTask so the check sees the new value.
		sd.userData.dailyMapWinEnemyNum += 1;
		refreshTask(sd, DaylyTaskType.destroyEnemyCount);
	}

	public static void addDailyMapInTime(SaveData sd, long inTime) {
		sd.userData.dailyMapInTime += inTime;
		refreshTask(sd, DaylyTaskType.inCellTotalNum);
	}

	public static void addDailyMapSeeEnemyPlanetNum(SaveData sd, int mapId, int x, int y) {
		// Map 3 at (10,4) gives "3_10_4". The contains check stops repeats from inflating the
		// count, but refreshTask still runs.
		String str = mapId + "_" + x + "_" + y;
		if (!sd.userData.dailyMapSeeEnemyPlanet.contains(str))
			sd.userData.dailyMapSeeEnemyPlanet.add(str);
		refreshTask(sd, DaylyTaskType.seeEnemyNum);
	}

	// 刷新日常任务进度
	public static void refreshTask(SaveData sd, int daylyType) {
		// Only UNFINISHED slots of the given type are promoted, so FINISHED and REWARDED slots are
		// never downgraded. IDs that ItemManager doesn't resolve are skipped.
		int len = sd.taskData.dailyTasks.length;
		for (int i = 0; i < len; i++) {
			TaskLogDayly_Def.TaskLogDaylyBean task = ItemManager.getTaskLogDaylyBean(sd.taskData.dailyTasks[i]);
			if (task != null && task.DaylyType == daylyType) {
				if (sd.taskData.dailyTaskState[i] == TaskState.UNFINISHED) {
					if (isFinishDaylyTask(sd, task)) {
						sd.taskData.dailyTaskState[i] = TaskState.FINISHED;
					}
				}
			}
		}
	}

	// 设置进度
	public static void seCurrentPassMission(SaveData sd, int missionIndex) {
		// Keeps the highest mission index reached and ignores lower ones. MISSION_PASS once tasks
		// read this value on demand, so no refresh is needed.
		if (sd.userData.currentPassMission < missionIndex) {
			sd.userData.currentPassMission = missionIndex;// 通关最后一个关卡序号
		}
	}

	// 普通关卡完成
	public static void addDailyFinishOrdinaryMissionNum(SaveData sd) {
		// No refreshTask call, because no case in isFinishDaylyTask reads
		// dailyFinishOrdinaryMissionNum.
		sd.userData.dailyFinishOrdinaryMissionNum += 1;
		sd.userData.playOrdinaryMissionNum += 1;// 游戏累计普通关卡玩多少次
	}

	// pvp获胜
	public static void addDailyWinPVPNum(SaveData sd) {
		// Raises both the daily count, for PVP daily tasks, and the lifetime pvpWinCount, for
		// PVP_WIN_COUNT once tasks.
		sd.userData.dailyWinPVPNum += 1;
		sd.userData.pvpWinCount += 1;
		refreshTask(sd, DaylyTaskType.PVP);
	}

	// 普通关卡胜利
	public static void addDailyWinOrdinaryMissionNum(SaveData sd) {
		sd.userData.dailyWinOrdinaryMissionNum += 1;
		sd.userData.MissionModeWinCount += 1;
		refreshTask(sd, DaylyTaskType.MISSION_WIN);
	}

	// 无尽记录
	public static void setDailyPlayEndlessCount(SaveData sd, int maxWaveCount, int speedTime) {
		// The daily best only rises. The all-time record keeps the higher wave count and, on a
		// tie, the shorter time. With 30 waves in 500, a run of 30 in 420 lowers the time to 420,
		// while 29 waves changes nothing.
		if (maxWaveCount > sd.userData.dailyMaxWaveCount) {
			sd.userData.dailyMaxWaveCount = maxWaveCount;
		}
		if (maxWaveCount > sd.userData.commonUser.maxWaveCount) {
			sd.userData.commonUser.maxWaveCount = maxWaveCount;
			sd.userData.commonUser.maxWaveSpendTime = speedTime;
		} else if (maxWaveCount == sd.userData.commonUser.maxWaveCount) {
			if (speedTime < sd.userData.commonUser.maxWaveSpendTime) {
				sd.userData.commonUser.maxWaveSpendTime = speedTime;
			}
		}
		// Runs after dailyMaxWaveCount is updated so ENDLESS tasks see the new best. The weekly
		// record below follows the same tie rule.
		refreshTask(sd, DaylyTaskType.ENDLESS);

		if (maxWaveCount > sd.userData.commonUser.weekMaxWaveCount) {
			sd.userData.commonUser.weekMaxWaveCount = maxWaveCount;
			sd.userData.commonUser.weekMaxWaveSpendTime = speedTime;
		} else if (maxWaveCount == sd.userData.commonUser.weekMaxWaveCount) {
			if (speedTime < sd.userData.commonUser.weekMaxWaveSpendTime) {
				sd.userData.commonUser.weekMaxWaveSpendTime = speedTime;
			}
		}
	}

	// 探宝
	public static void addDailyPlayTreasureMissionNum(SaveData sd, int mission) {
		// mission indexes the 21-entry array built in InterstellarUser_Data, so it must lie in 0
		// to 20.
		sd.userData.dailyPlayTreasureMissionNum[mission] += 1;
		refreshTask(sd, DaylyTaskType.TREASURE);
	}

	// pvp胜利
	public static void addWinPVPNum(SaveData sd) {
		// Lifetime count only; the daily PVP counter and daily tasks are untouched.
		sd.userData.pvpWinCount += 1;
	}

	/**
	 * 获取日常任务奖励
	 */
	public static void getDaylyTaskReward(SaveData sd, TaskLogDayly_Def.TaskLogDaylyBean daylyTask) {
		if (daylyTask == null)
			return;
		// Task 2020000 uses the VIP table row for the player's level instead of GainItemID, so
		// level 1 reads datas[0]. A second item is added from level 4 up.
		if (daylyTask.WangRuiID == 2020000) {
			if (sd.userData.getVipLv() >= 1) {
				UserBiz.addItemByWangRuiId(sd, 1040001, VipInfo_Def.datas[sd.userData.getVipLv() - 1].DescNum2);
			}
			if (sd.userData.getVipLv() >= 4) {
				UserBiz.addItemByWangRuiId(sd, 1040010, VipInfo_Def.datas[sd.userData.getVipLv() - 1].DescNum4);
			}

		} else {
			UserBiz.addItemByWangRuiId(sd, daylyTask.GainItemID, daylyTask.GainNum);
		}
		// Every slot with this ID becomes REWARDED whatever its prior state, after which
		// canRewardDaylyTask returns false for it.
		for (int i = 0; i < sd.taskData.dailyTasks.length; i++) {
			if (sd.taskData.dailyTasks[i] == daylyTask.WangRuiID) {
				sd.taskData.dailyTaskState[i] = TaskState.REWARDED;
			}
		}
	}

	/**
	 * 领取一次性任务奖励
	 */
	public static void getOnceTaskReward(SaveData sd, TaskLogOnce_Def.TaskLogOnceBean onceTask) {
		if (onceTask == null)
			return;
		// Grants items without checking state here; the contains check only keeps onceTaskRewarded
		// free of duplicate IDs.
		UserBiz.addItemByWangRuiId(sd, onceTask.GainItemID, onceTask.GainNum);
		if (!sd.taskData.onceTaskRewarded.contains(onceTask.WangRuiID)) {
			sd.taskData.onceTaskRewarded.add(onceTask.WangRuiID);
		}
	}

	/**
	 * 获取任务状态
	 */
	public static int getOnceTaskState(SaveData sd, int taskWangruiId) {
		TaskLogOnce_Def.TaskLogOnceBean task = ItemManager.getTaskLogOnceBean(taskWangruiId);
		// Precedence: a VIP level below VIPOnly outranks a recorded reward, which in turn outranks
		// live progress.
		if (task.VIPOnly > sd.userData.vipLv) {
			return TaskState.VIP_LV_LOW;
		} else {
			return sd.taskData.onceTaskRewarded.contains(taskWangruiId) ? TaskState.REWARDED
					: (isFinishOnceTask(sd, ItemManager.getTaskLogOnceBean(taskWangruiId)) ? TaskState.FINISHED
							: TaskState.UNFINISHED);
		}
	}

	/**
	 * 一次性任务完成与否
	 */
	public static boolean isFinishOnceTask(SaveData sd, TaskLogOnce_Def.TaskLogOnceBean onceTask) {
		if (onceTask == null)
			return false;
		boolean flg = false;

		// Nothing about once-task completion is stored; every call re-reads the counters.
		switch (onceTask.TaskType) {
		case OnceTaskType.MISSION_PASS:
			if (sd.userData.currentPassMission >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.ENDLESS_INSIST_COUNT:
			if (sd.userData.getMaxWaveCount() >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.STAR_GET_NUMBER:
			if (sd.userData.starCount >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.RANK_LV:
			// rankLv indexes Rank_Def.datas, and that row's LV is what gets compared.
			if (Rank_Def.datas[sd.rankData.rankLv].LV >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.PVP_RANK:
			// Lower rank is better, so rank 8 meets a TaskNum of 10. The constructor default of
			// 999999 meets only a TaskNum of at least 999999.
			if (sd.userData.getPvpRank() > 0 && sd.userData.getPvpRank() <= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.PVP_WIN_COUNT:
			if (sd.userData.pvpWinCount >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		case OnceTaskType.MISSION_MODE_COUNT:
			if (sd.userData.MissionModeWinCount >= onceTask.TaskNum) {
				flg = true;
			}
			break;
		}
		return flg;
	}

}
