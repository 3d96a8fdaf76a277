/*
 * Handles the result of a cancel request on the game task detail screen. Both outcomes first
 * dismiss the shared loading dialog. On success the returned record goes to the supplied consumer;
 * on failure the error is logged and a toast is shown.
 */
package app.ui.listener;

import android.widget.Toast;

import app.base.function.ValueConsumer;
import app.callback.ResultCallback;
import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

/**
 * 取消任务的回调
 */
public class GameTaskCancelCallback implements ResultCallback<TaskDataApplyRecord> {
    public final GameTaskDetailActivity activity;
    public final ValueConsumer listener;

    public GameTaskCancelCallback(GameTaskDetailActivity activity, ValueConsumer listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        LoadingDialogs.dismissLoading();
        listener.accept(data);
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(GameTaskDetailActivity.TAG, "code:" + code + " message:" + message);
        // Error code 5001 gets a hint to wait a few seconds and try again. Every other code gets a
        // generic network-busy retry message.
        Toast.makeText(activity.context, code == 5001 ? "稍等几秒取消试试看~" : "网络繁忙，请重新取消",
                Toast.LENGTH_LONG).show();

    }
}
