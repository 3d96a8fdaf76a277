package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.common.callback.CallbackRunnable;
import app.text.StringHelper;
import app.usage.AppLogger;
import app.usage.tool.launcher.AppInstallHelper;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

/**
 * <p>Description 保存成功点击监听器
 *
 */
public class SaveResultClickListener implements View.OnClickListener {
    public final ArbitrationActivity activity;

    public SaveResultClickListener(ArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The layout may not exist yet; hide it first so the success panel is gone before the scan
        // tip shows.
        if (activity.saveResultLayout != null) {
            activity.saveResultLayout.setVisibility(View.GONE);
        }
        // Saving and opening the browser wait until the scan tip step runs this callback.
        ArbitrationActivity.showScanTipThenRun(activity, new CallbackRunnable() {
            @Override
            public void run() {
                ArbitrationActivity.saveImage(activity, "图片已保存", "图片保存失败");
                // A null or empty URL skips the browser, but the image is still saved.
                if (!TextUtils.isEmpty(activity.browserUrl)) {
                    AppLogger.logError(ArbitrationActivity.TAG,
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
