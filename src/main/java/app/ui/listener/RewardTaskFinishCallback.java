/*
 * Completion callback for the reward task detail screen that treats success and error alike. It
 * updates the task operation state with the activity context and then finishes the activity,
 * ignoring the result data and error details.
 */
package app.ui.listener;

import app.callback.ResultCallback;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class RewardTaskFinishCallback implements ResultCallback<Object> {
    public final RewardTaskDetailActivity activity;

    public RewardTaskFinishCallback(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.taskOperation.update(activity.context);
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        activity.taskOperation.update(activity.context);
        activity.finish();
    }


}
