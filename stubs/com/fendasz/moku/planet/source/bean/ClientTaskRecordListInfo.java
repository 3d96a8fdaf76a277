// Stand-in for the task-reward SDK's bean ClientTaskRecordListInfo.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: the query of the participation list (null status: all).
 */
public class ClientTaskRecordListInfo {
    public Integer status;
}
