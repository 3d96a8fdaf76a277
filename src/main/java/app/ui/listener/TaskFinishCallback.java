/*
 * Completion callback for the task detail screen. On success or error alike it updates the task
 * operation state and finishes the activity, so the screen closes whatever the result.
 */
package app.ui.listener;

import app.callback.ResultCallback;

import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class TaskFinishCallback implements ResultCallback<Object> {
    public final TaskDetailActivity activity;

    public TaskFinishCallback(TaskDetailActivity activity) {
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
