// Stand-in for the task-reward SDK's audit page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fendasz.moku.planet.source.bean.ClientTaskDataRecord;

import api.task.model.TaskCallback;
import app.dialog.LoadingDialogs;
import app.experience.RequestClient;
import app.ui.listener.AuditCallback;

/**
 * Stand-in for the task-reward SDK's audit page: the applies of task {@link #EXTRA_TASK_ID} and
 * their statuses.
 */
public class AuditActivity extends Activity {
    public static final String TAG = "AuditActivity";
    public static final String EXTRA_TASK_ID = "taskDataId";

    public Context context;
    public TextView recordView;
    public ClientTaskDataRecord record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        recordView = new TextView(this);
        setContentView(recordView);
        LoadingDialogs.showLoading(this);
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getTaskDataRecord(getIntent().getIntExtra(EXTRA_TASK_ID, 0), new TaskCallback()),
                new AuditCallback(this));
    }

    /**
     * One line an apply: its id and status.
     */
    public void showRecord(ClientTaskDataRecord record) {
        this.record = record;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < record.applyRecords.size(); i++) {
            text.append(record.applyRecords.get(i).id).append(": ").append(record.applyRecords.get(i).status).append('\n');
        }
        recordView.setText(text);
    }
}
