package app.dialog;

import android.widget.Toast;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import app.base.function.ValueConsumer;
import app.callback.ResultCallback;
import app.usage.MokuLogger;

/**
 * Handles a failed load of in-progress tasks; the consumer is stored with the activity.
 */
public class TaskRecordsLoadCallback implements ResultCallback<TaskDataApplyRecord> {
    public final ValueConsumer callback;
    public final DialogListener activity;

    /**
     * 用于加载进行中的任务的回调
     *
     * @param callback : 回调
     */
    public TaskRecordsLoadCallback(DialogListener activity, ValueConsumer callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        // Closes the loading dialog first, so a failure never leaves it on screen.
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(DialogListener.getTag(), "code:" + code + " message:" + message);
        Toast.makeText(activity.activity, "获取进行中的任务失败 " + message, Toast.LENGTH_LONG).show();
    }
}
