/*
 * Click handler for the reward task's main button. Until the task operation reaches
 * SUCCESS_SUBMIT, it resets the step to 0 and runs the activity's next operation. After that,
 * app-type CPA tasks open the installed app and web tasks call the page's send() JavaScript
 * function.
 */
package app.ui.listener;

import android.os.Build;
import android.util.Log;
import android.view.View;

import app.constant.CpaTypeConstants;
import app.usage.install.AppInstallHelper;

import com.fendasz.moku.planet.entity.OperationEnum;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * 监听
 */
public class GameTaskSubmitListener implements View.OnClickListener {

    public final RewardTaskDetailActivity activity;

    public GameTaskSubmitListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.taskOperation.operation != OperationEnum.SUCCESS_SUBMIT) {
            activity.setTaskStep(0);
            activity.performOperation();
        } else {

            // The app opens by package name only when classify is "cpa" and the CPA type is not
            // the web type. A web CPA task, or any other classify, goes to the JavaScript branch.
            if (activity.taskData.getClassify().equals("cpa") && !activity.taskData.getTaskData().getCpaType().equals(CpaTypeConstants.WEB_CPA_TYPE)) {//cpa app
                AppInstallHelper.openApp(activity.context, activity.taskData.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//h5 嵌入网页
                // Below KitKat neither branch runs, so the click does nothing there. The
                // JavaScript result is only logged.
                activity.webView.evaluateJavascript("javascript:send()", value -> Log.d(RewardTaskDetailActivity.TAG, value));

            }

        }
    }
}
