// Stand-in for the task-reward SDK's bean ClientSampleTaskData.
package com.fendasz.moku.planet.source.bean;

import java.util.List;

/**
 * Stand-in for the task-reward SDK's bean: a task as a row of the task list.
 */
public class ClientSampleTaskData {
    public Integer id;
    public String name;
    public String classify;
    public String packageName;
    public String apkUrl;
    /**
     * Seconds the app is to be used.
     */
    public long experienceTime;
    public int surplusNum;
    public boolean easy;
    public Integer itemId;
    public List<Integer> tagIdList;
    public TaskDataApplyRecord taskDataApplyRecord;
    /**
     * The name the user copies, the text of the QR code and the icon's picture file.
     */
    public String userName;
    public String qrCodeUrl;
    public String icon;

    public Integer getTaskDataId() {
        return id;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public boolean getEasy() {
        return easy;
    }

    public String getClassify() {
        return classify;
    }

    public String getPackageName() {
        return packageName;
    }

    public TaskDataApplyRecord getTaskDataApplyRecord() {
        return taskDataApplyRecord;
    }
}
