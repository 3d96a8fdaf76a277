/*
 * Handles the game task's main button in three cases, chosen from the activity's operationState
 * and its task data. Before a successful submit, it prepares the game app and then opens it. After
 * a submit, it opens the app directly for cpl tasks and for cpa tasks with a non-default cpa type.
 * Every other submitted task gets the open-app dialog instead.
 */
package app.ui.listener;

import android.view.View;

import app.constant.CpaTypeConstants;
import app.usage.install.AppInstallHelper;

import com.fendasz.moku.planet.entity.OperationEnum;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

import io.reactivex.functions.Action;

public class GameSubmitClickListener implements View.OnClickListener {
    public final GameTaskDetailActivity activity;

    public GameSubmitClickListener(GameTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before a successful submit, the click downloads the app if it is missing, or else times
        // its use and opens it.
        if (activity.operationState.operation != OperationEnum.SUCCESS_SUBMIT) {
            //未提交状态
            activity.updateStatus(0);
            if (!AppInstallHelper.isAppInstalled(activity.context, activity.gameTaskData.getApkApplicationId())) {
                //未安装
                activity.startDownload();
                return;
            }
            activity.taskHost.startOperation();
        } else if (("cpa".equals(activity.gameTaskData.getClassify()) && !CpaTypeConstants.CPA_TYPE_DEFAULT.equals(activity.gameTaskData.getTaskData().getCpaType())) || "cpl".equals(activity.gameTaskData.getClassify())) {
            // 不需要弹框
        } else {
            // All other submitted tasks end here with the dialog. The empty Action adds no
            // follow-up, and the return keeps openApp from running.
            activity.showOpenAppDialog(new Action() {
                @Override
                public void run() {

                }
            });
            return;
        }
        // Shared exit for the first two branches. Note that the install check uses
        // getApkApplicationId, while the launch uses getPackageName.
        AppInstallHelper.openApp(activity.context, activity.gameTaskData.getPackageName());
    }
}
