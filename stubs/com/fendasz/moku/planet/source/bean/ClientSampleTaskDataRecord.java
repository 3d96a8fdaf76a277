// Stand-in for the task-reward SDK's bean ClientSampleTaskDataRecord.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: a row of the user's participation list.
 */
public class ClientSampleTaskDataRecord {
    public ClientTaskData taskData;
    public TaskDataApplyRecord applyRecord;
}
