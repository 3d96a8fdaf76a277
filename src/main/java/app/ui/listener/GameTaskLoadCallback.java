/*
 * Handles the result of loading the in-progress game task. Success refreshes the activity through
 * GameTaskDetailActivity.refreshTask and does not read the returned record. Failure logs the code
 * and message and shows a long toast with the server message appended.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;
import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

/**
 * 加载当前的游戏任务
 */
public class GameTaskLoadCallback implements ResultCallback<TaskDataApplyRecord> {

    public final GameTaskDetailActivity activity;
    public final boolean retry;

    public GameTaskLoadCallback(GameTaskDetailActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    /**
     * The task in progress is shown by reloading the page.
     */
    @Override
    public void onSuccess(TaskDataApplyRecord data) {
        LoadingDialogs.dismissLoading();
        GameTaskDetailActivity.refreshTask(activity);
    }

    @Override
    public void onError(int code, String message) {
        // The dialog is dismissed first on both paths, so it does not stay open after the request
        // ends.
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(GameTaskDetailActivity.TAG, "code:" + code + " message:" + message);
        Toast.makeText(activity.context, "获取进行中的任务失败 " + message, Toast.LENGTH_LONG).show();

    }

}
