// Stand-in for the task-reward SDK's bean ClientDetailTaskData.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: the task shown on a detail page.
 */
public class ClientDetailTaskData {
    public ClientTaskData taskData;

    public ClientTaskData getTaskData() {
        return taskData;
    }

    public String getClassify() {
        return taskData.getClassify();
    }

    public String getPackageName() {
        return taskData.getPackageName();
    }

    public TaskDataApplyRecord getTaskDataApplyRecord() {
        return taskData.getTaskDataApplyRecord();
    }
}
