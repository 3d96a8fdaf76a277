/*
 * Handles a string result for the reward task detail screen. Both paths dismiss the loading
 * dialog, and errors are also logged and shown as a toast.
 */
package app.ui.listener;

import android.widget.Toast;

import app.callback.ResultCallback;

import app.dialog.LoadingDialogs;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class RewardTaskErrorCallback implements ResultCallback<String> {

    public final RewardTaskDetailActivity activity;

    public RewardTaskErrorCallback(final RewardTaskDetailActivity activity) {
        this.activity = activity;

    }

    /**
     * The uploaded image's name joins the page's images.
     */
    @Override
    public void onSuccess(String data) {
        LoadingDialogs.dismissLoading();
        activity.imageList.add(data);
    }

    @Override
    public void onError(int code, String message) {
        LoadingDialogs.dismissLoading();
        MokuLogger.logError(RewardTaskDetailActivity.TAG, "code:" + code +
                " message:" + message);
        // The text depends on the code: 5000 says the task was already done, 5006 says it was
        // submitted on another platform, and 6000 says the image format is wrong. 5001 and any
        // other code show the server's message.
        Toast.makeText(activity.context,
                code == 5000 ? "您已做过此任务" : code == 5001 ?
                        message : code == 5006 ?
                        "此任务您在其他平台已提交，请取消试试其他任务吧！" : code == 6000 ?
                        "图片格式不正确，请重新截图上传" : message,
                Toast.LENGTH_LONG).show();
    }
}
