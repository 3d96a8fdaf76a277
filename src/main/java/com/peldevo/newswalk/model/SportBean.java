/*
 * Data holder for one sport task in the task list, with display fields, reward and timing values,
 * and a status code. Fields are public and also exposed through getters and setters, so callers
 * may use either.
 */
package com.peldevo.newswalk.model;

public class SportBean{

	public int icon;
	public String title;
	public String taskId;//任务ID（状态保存时使用）
	public String desc;
	public int cdtime;//冷却时间
	public int sy_time;//剩余完成次数
	/**
	 * On claim this is added to both the stored step total and WalkFragment's in-memory total.
	 */
	public int stepAddNum;//完成后增加的步数
	/**
	 * TaskCFraNew sets this to 4 when the task's reward is claimed.
	 */
	public int task_status = 1;//任务状态1=未开始 2=进行中 3=冷却中 4=已完成
	public long taskBeginTime = 0l;//开始时间
	public boolean isCanInvite;//是否显示二维码

	public int getCdtime() {
		return cdtime;
	}

	public String getDesc() {
		return desc;
	}

	public int getIcon() {
		return icon;
	}

	public int getStepAddNum() {
		return stepAddNum;
	}

	public int getSy_time() {
		return sy_time;
	}

	public long getTaskBeginTime() {
		return taskBeginTime;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getTask_status() {
		return task_status;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCanInvite() {
		return isCanInvite;
	}

	public void setCanInvite(boolean canInvite) {
		isCanInvite = canInvite;
	}

	public void setCdtime(int cdtime) {
		this.cdtime = cdtime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setStepAddNum(int stepAddNum) {
		this.stepAddNum = stepAddNum;
	}

	public void setSy_time(int sy_time) {
		this.sy_time = sy_time;
	}

	public void setTaskBeginTime(long taskBeginTime) {
		this.taskBeginTime = taskBeginTime;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
