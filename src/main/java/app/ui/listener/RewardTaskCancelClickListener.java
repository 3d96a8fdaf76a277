/*
 * Asks the user to confirm cancelling the reward task in a dialog. Confirming shows the loading
 * dialog and sends the cancel request with a RewardTaskApplyCallback. That callback's consumer
 * hands the returned record to RewardTaskDetailActivity.handleCancelResult. The other button only
 * closes the dialog.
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
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * 监听
 */
public class RewardTaskCancelClickListener implements View.OnClickListener {

    public final RewardTaskDetailActivity activity;

    public RewardTaskCancelClickListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity.context);
        builder.params.setImageRes(R.drawable.moku_tips_icon);
        builder.params.setDetailText("任务取消2次后，当天不再展示<br>确定取消这个任务么？");
        builder.params.setCancelable(false);
        builder.params.setLeftText("确定取消");
        builder.params.setLeftCallback(new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog dialog) {
                // The confirm dialog closes before the request, so only the loading dialog is
                // visible while the request runs.
                dialog.dismiss();
                ValueConsumer listener = new ValueConsumer() {

                    @Override
                    public void accept(Object value) {
                        // The consumer receives an untyped value and casts it, so the callback
                        // must pass a TaskDataApplyRecord.
                        TaskDataApplyRecord record = (TaskDataApplyRecord) value;
                        RewardTaskDetailActivity.handleCancelResult(activity, record);
                    }
                };
                // The task data is read when the confirm button is clicked, not when the dialog
                // was built.
                ClientDetailTaskData taskData = activity.taskData;
                // Nothing in this listener dismisses the loading dialog; that happens only through
                // the request callback.
                LoadingDialogs.showLoading(activity.context);
                RequestClient client = RequestClient.getInstance();
                client.cancelTask(activity.context, taskData, new RewardTaskApplyCallback(activity, listener));
            }
        });
        builder.params.setRightText("继续任务");
        builder.params.setRightCallback(new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog dialog) {
                dialog.dismiss();
            }
        });
        CustomDialog confirmDialog = builder.build();
        confirmDialog.show();


    }
}
