package com.brivavan.user.interstellar.data;

import com.brivavan.engine.util.SerializableBean;

import java.util.ArrayList;

/**
 * 任务数据: today's daily tasks with their states, and the one-off tasks already rewarded. The
 * daily list is handed out by the server with the save; a new save has none.
 */
public class Task_data extends SerializableBean {
	/** 今日的日常任务 (WangRuiID of TaskLogDayly rows) */
	public int[] dailyTasks = new int[0];
	/** State of each entry of dailyTasks, same index (TaskBiz.TaskState) */
	public byte[] dailyTaskState = new byte[0];
	/** 已领取奖励的一次性任务 (WangRuiID) */
	public ArrayList<Integer> onceTaskRewarded = new ArrayList<Integer>();
}
