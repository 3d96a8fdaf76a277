/*
 * Holds one day's step count, with an int day index in yyyyMMdd digit form; both have plain
 * accessors.
 */
package com.peldevo.newswalk.model;

public class StepRecordBean {
	public int dayIndex;//格式yyyyMMdd
	public int stepNum;//步数

	public int getDayIndex() {
		return dayIndex;
	}

	public int getStepNum() {
		return stepNum;
	}

	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}

	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}
}
