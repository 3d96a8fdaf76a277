/*
 * Result callback for task requests on the task detail screen, used by CancelTaskClickListener for
 * cancelTask. It dismisses the loading dialog first in both cases. Success hands the
 * TaskDataApplyRecord to the given ValueConsumer, and failure logs the code and message and shows
 * a long toast.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.base.function.ValueConsumer;

import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class TaskApplyCallback implements ResultCallback<TaskDataApplyRecord> {

    public final TaskDetailActivity activity;
    public final ValueConsumer callback;

    public TaskApplyCallback(TaskDetailActivity activity, ValueConsumer callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        // The loading dialog is dismissed before the consumer runs, so it closes even if the
        // consumer throws.
        LoadingDialogs.dismissLoading();
        callback.accept(data);
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(TaskDetailActivity.TAG, "code:" + code + " message:" + message);
        Toast.makeText(activity.context,
                "",
                Toast.LENGTH_LONG).show();
    }
}
