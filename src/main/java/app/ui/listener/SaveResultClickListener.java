/*
 * Save-result click handler shared by two screens: each constructor sets one activity and leaves
 * the other null, and onClick picks its path by which one is null. On RewardTaskDetailActivity it
 * saves the QR image with its success and failure messages, then hides the QR layout. On
 * ArbitrationActivity it hides the save-result layout and passes showScanTipThenRun a runnable.
 * That runnable saves the image and opens browserUrl when one is set.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.base.function.CallbackRunnable;
import app.text.StringHelper;
import app.usage.MokuLogger;
import app.usage.install.AppInstallHelper;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class SaveResultClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;
    public final ArbitrationActivity arbitrationActivity;

    public SaveResultClickListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
        this.arbitrationActivity = null;
    }

    public SaveResultClickListener(ArbitrationActivity activity) {
        this.activity = null;
        this.arbitrationActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null activity means the ArbitrationActivity constructor was used, so
        // arbitrationActivity is set.
        if (activity == null) {
            onArbitrationClick();
            return;
        }
           /*
                保存二维码图片
                 */
        RewardTaskDetailActivity.saveQrCodeImage(activity, "保存成功", "保存失败");

        // On this path the layout is hidden after saving, while the arbitration path hides its
        // layout first.
        if (this.activity.qrCodeLayout != null) {
            this.activity.qrCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * <p>Description 保存成功点击监听器 (arbitration page)
     */
    private void onArbitrationClick() {
        final ArbitrationActivity activity = arbitrationActivity;
        if (activity.saveResultLayout != null) {
            activity.saveResultLayout.setVisibility(View.GONE);
        }
        ArbitrationActivity.showScanTipThenRun(activity, new CallbackRunnable() {
            @Override
            public void run() {
                ArbitrationActivity.saveImage(activity, "图片已保存", "图片保存失败");
                // Skips logging and the browser when browserUrl is null or empty; the image save
                // above runs regardless.
                if (!TextUtils.isEmpty(activity.browserUrl)) {
                    MokuLogger.logError(ArbitrationActivity.TAG,
                            StringHelper.newBuilder("开始打开浏览器，链接：").append(activity.browserUrl).toString());
                    AppInstallHelper.openBrowser(
                            activity.context,
                            activity.browserUrl
                    );
                }
            }
        });
    }
}
