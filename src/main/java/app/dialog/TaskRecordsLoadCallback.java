package app.dialog;

import android.widget.Toast;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import app.base.function.ValueConsumer;
import app.callback.ResultCallback;
import app.usage.MokuLogger;

/**
 * Hands a loaded apply record to the consumer, after storing it with the task; toasts a failed load.
 */
public class TaskRecordsLoadCallback implements ResultCallback<TaskDataApplyRecord> {
    public final ValueConsumer callback;
    public final DialogListener host;

    /**
     * 用于加载进行中的任务的回调
     *
     * @param callback : 回调
     */
    public TaskRecordsLoadCallback(DialogListener host, ValueConsumer callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TaskDataApplyRecord record) {
        LoadingDialogs.dismissLoading();
        host.taskData.taskDataApplyRecord = record;
        callback.accept(record);
    }

    @Override
    public void onError(int code, String message) {
        // Closes the loading dialog first, so a failure never leaves it on screen.
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(DialogListener.getTag(), "code:" + code + " message:" + message);
        Toast.makeText(host.activity, "获取进行中的任务失败 " + message, Toast.LENGTH_LONG).show();
    }
}
