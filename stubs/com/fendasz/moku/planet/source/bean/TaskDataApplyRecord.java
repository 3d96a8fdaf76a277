// Stand-in for the task-reward SDK's bean TaskDataApplyRecord.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: one apply of a user to a task.
 */
public class TaskDataApplyRecord {
    public Integer id;
    public Integer userTaskDataId;
    public Integer status;

    public Integer getStatus() {
        return status;
    }
}
