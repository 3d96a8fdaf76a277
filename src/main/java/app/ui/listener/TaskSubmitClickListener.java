/*
 * Decides what the task detail button does from the activity's current operation and task data,
 * checking the cases in order.
 */
package app.ui.listener;

import android.view.View;

import app.constant.CpaTypeConstants;
import app.usage.install.AppInstallHelper;

import com.fendasz.moku.planet.entity.OperationEnum;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

import io.reactivex.functions.Action;

public class TaskSubmitClickListener implements View.OnClickListener {

    public final TaskDetailActivity activity;

    public TaskSubmitClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any operation other than SUCCESS_SUBMIT resets the view to step 0, calls
        // performOperation and stops there.
        if (activity.taskOperation.operation != OperationEnum.SUCCESS_SUBMIT) {
            activity.showStep(0);
            activity.performOperation();
            return;
        }
        // When the classify check matches and the CPA type differs from CPA_TYPE_DEFAULT, the
        // task's app is opened by package name. Both getters must return non-null values, since
        // equals is called on them.
        if (activity.clientDetailTaskData.getClassify().equals("")
                && !activity.clientDetailTaskData.getTaskData().getCpaType().equals(CpaTypeConstants.CPA_TYPE_DEFAULT)) {
            AppInstallHelper.openApp(activity.context, activity.clientDetailTaskData.getPackageName());
            return;
        }
        activity.runAction(new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }
}
