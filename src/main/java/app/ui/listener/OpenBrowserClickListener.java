/*
 * Click handler on RewardTaskDetailActivity that first hides the QR-code layout. It then hands
 * showScanTipIfNeeded a CallbackRunnable that saves the QR image and opens the activity's
 * browserUrl in a browser. That work runs only when showScanTipIfNeeded invokes the runnable.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.base.function.CallbackRunnable;
import app.usage.install.AppInstallHelper;
import app.usage.MokuLogger;
import app.text.StringHelper;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class OpenBrowserClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;

    public OpenBrowserClickListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
           /*
                保存二维码图片
                 */
        if (activity.qrCodeLayout != null) {
            activity.qrCodeLayout.setVisibility(View.GONE);
        }
        RewardTaskDetailActivity.showScanTipIfNeeded(activity, new CallbackRunnable() {
            @Override
            public void run() {
                RewardTaskDetailActivity.saveQrCodeImage(activity, "图片已保存", "图片保存失败");
                // A null or empty browserUrl skips both the log line and the browser, leaving only
                // the saved image.
                if (!TextUtils.isEmpty(activity.browserUrl)) {
                    MokuLogger.logError(RewardTaskDetailActivity.TAG, StringHelper.newBuilder("开始打开浏览器，链接：").append(activity.browserUrl).toString());
                    AppInstallHelper.openBrowser(activity.context, activity.browserUrl);
                }
            }
        });
    }
}
