// Stand-in for the task-reward SDK's bean ClientTaskDataSubmitFormModel.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: one field of a task's submit form (a JSON object).
 */
public class ClientTaskDataSubmitFormModel {
    public String name;
    public String value;
}
