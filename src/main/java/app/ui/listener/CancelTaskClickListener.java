/*
 * Asks for confirmation before cancelling a task on the task detail screen. A click builds a
 * dialog: the left button dismisses it, shows a loading dialog and sends cancelTask for the
 * activity's current clientDetailTaskData, and the right button only dismisses. The request's
 * result goes to a TaskApplyCallback. That callback hides the loading dialog and, on success,
 * hands the returned TaskDataApplyRecord to TaskDetailActivity.onTaskCancelled.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.dialog.CustomDialog;
import app.dialog.LoadingDialogs;
import app.experience.RequestClient;
import app.base.function.ValueConsumer;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class CancelTaskClickListener implements View.OnClickListener {

    public final TaskDetailActivity activity;

    public CancelTaskClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog
                .CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
                activity.context);
        builder.params.setImageRes(R.drawable.moku_tips_icon);
        // The message warns that after two cancellations the task is not shown again that day,
        // then asks whether to cancel this task.
        builder.params.setDetailText("任务取消2次后，当天不再展示<br>" + "确定取消这个任务么？");
        builder.params.setCancelable(false);
        CustomDialog.CustomDialogButtonCallback confirmCallback = new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog customDialog) {
                customDialog.dismiss();
                // This is read when the button is pressed, not when the dialog is built, so it
                // uses the detail data current at that moment.
                ClientDetailTaskData clientDetailTaskData = activity.clientDetailTaskData;
                ValueConsumer consumer = new ValueConsumer() {
                    @Override
                    public void accept(Object o) {
                        // The cast holds because TaskApplyCallback.onSuccess passes its
                        // TaskDataApplyRecord straight to this consumer.
                        TaskDataApplyRecord record = (TaskDataApplyRecord) o;
                        TaskDetailActivity.onTaskCancelled(activity, record);
                    }
                };
                LoadingDialogs.showLoading(activity.context);
                RequestClient.getInstance()
                        .cancelTask(activity.context,
                                clientDetailTaskData, new TaskApplyCallback(activity, consumer));
            }
        };
        builder.params.setLeftText("");
        builder.params.setLeftCallback(confirmCallback);
        CustomDialog.CustomDialogButtonCallback cancelCallback = new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog customDialog) {
                customDialog.dismiss();
            }
        };
        builder.params.setRightText("");
        builder.params.setRightCallback(cancelCallback);
        builder.build().show();

    }
}
