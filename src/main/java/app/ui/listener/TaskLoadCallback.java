/*
 * Handles the result of fetching the in-progress task on the task detail screen. Success dismisses
 * the loading dialog and calls loadTaskDetail without reading the returned record. Failure
 * dismisses the dialog, logs the error code and message, and shows a long toast with the message
 * appended.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

/**
 * 加载当前的任务
 */
public class TaskLoadCallback implements ResultCallback<TaskDataApplyRecord> {

    public final TaskDetailActivity activity;
    public final boolean retry;

    public TaskLoadCallback(TaskDetailActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    /**
     * The task in progress is shown by reloading the detail.
     */
    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        LoadingDialogs.dismissLoading();
        activity.loadTaskDetail();
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(TaskDetailActivity.TAG, "code:" + code + " message:" + message);
        Toast.makeText(activity.context, "获取进行中的任务失败 " + message, Toast.LENGTH_LONG).show();

    }
}
