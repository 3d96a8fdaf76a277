/*
 * Result callback for a reward task request that returns a TaskDataApplyRecord. Both outcomes
 * first dismiss the loading dialog. Success passes the record to the supplied ValueConsumer, and
 * failure logs the code and message under the activity's tag and shows a long toast.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.base.function.ValueConsumer;

import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class RewardTaskApplyCallback implements ResultCallback<TaskDataApplyRecord> {

    public final RewardTaskDetailActivity activity;
    public final ValueConsumer callback;

    public RewardTaskApplyCallback(RewardTaskDetailActivity activity, ValueConsumer callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        LoadingDialogs.dismissLoading();
        // callback is called without a null check, so it must be supplied.
        callback.accept(data);
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(RewardTaskDetailActivity.TAG, "code:" + code +
                " message:" + message);
        // Code 5001 gets its own toast text, and every other code shares the second one.
        if (code == 5001) {
            Toast.makeText(
                    activity.context,
                    "",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(
                    activity.context,
                    "", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
