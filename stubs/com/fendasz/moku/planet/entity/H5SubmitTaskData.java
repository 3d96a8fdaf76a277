// Stand-in for the task-reward SDK's pre-form submission sent by the task page (JSON).
package com.fendasz.moku.planet.entity;

import com.fendasz.moku.planet.source.bean.ClientTaskDataSubmitFormModel;

import java.util.List;

/**
 * Stand-in for the task-reward SDK's pre-form submission sent by the task page (JSON).
 */
public class H5SubmitTaskData {
    public Integer submitRecordId;
    public List<ClientTaskDataSubmitFormModel> fromlist;
    public String reason;

    public Integer getSubmitRecordId() {
        return submitRecordId;
    }

    public List<ClientTaskDataSubmitFormModel> getFromlist() {
        return fromlist;
    }

    public String getReason() {
        return reason;
    }
}
