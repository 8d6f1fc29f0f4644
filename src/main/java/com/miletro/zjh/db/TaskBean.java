/*
 * A plain data holder for one task id, day, count and reward state, each with a getter and setter
 * that store values without checks; nothing here touches the database.
 */
package com.miletro.zjh.db;

/**
 * 任务表 table_day 的一行
 */
public class TaskBean {
	private int taskId;// 任务ID
	private int tday;// 日期
	private int time;// 次数
	private int reward;// 领取状态 TaskSqlDao.REWARD_*

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getTday() {
		return tday;
	}

	public void setTday(int tday) {
		this.tday = tday;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}
}
