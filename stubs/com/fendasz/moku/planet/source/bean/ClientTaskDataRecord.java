// Stand-in for the task-reward SDK's bean ClientTaskDataRecord.
package com.fendasz.moku.planet.source.bean;

import java.util.List;

/**
 * Stand-in for the task-reward SDK's bean: a task with all its applies.
 */
public class ClientTaskDataRecord {
    public ClientTaskData taskData;
    public List<TaskDataApplyRecord> applyRecords;
}
