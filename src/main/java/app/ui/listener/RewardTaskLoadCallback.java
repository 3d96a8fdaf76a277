/*
 * Handles the result of fetching the in-progress reward task. Success dismisses the loading dialog
 * and calls loadTaskDetail(true, false, null) without reading the returned record. Failure
 * dismisses the dialog, logs the code and message, and shows a long toast with the server message
 * appended.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * 加载当前的任务
 */
public class RewardTaskLoadCallback implements ResultCallback<TaskDataApplyRecord> {

    public final RewardTaskDetailActivity activity;
    public final boolean retry;

    public RewardTaskLoadCallback(RewardTaskDetailActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    /**
     * The task in progress is shown by reloading the detail.
     */
    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        LoadingDialogs.dismissLoading();
        activity.loadTaskDetail(true, false, null);
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(RewardTaskDetailActivity.TAG, "code:" + code + " message:" + message);
        Toast.makeText(activity.context, "获取进行中的任务失败 " + message, Toast.LENGTH_LONG).show();

    }
}
