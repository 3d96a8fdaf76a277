// Stand-in for the task-reward SDK's bean ClientTaskData.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: a whole task.
 */
public class ClientTaskData extends ClientSampleTaskData {
    public String cpaType;

    public String getCpaType() {
        return cpaType;
    }
}
