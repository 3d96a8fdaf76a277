/*
 * Handles the share row. It hides the options sheet, then passes through the first-use tip from
 * checkAndRun. After that it saves the screenshot and launches the external share app through
 * CommonUtils.
 */
package app.ui.share;

import android.view.View;
import android.widget.Toast;

import app.base.function.CallbackRunnable;
import app.view.util.CommonUtils;

/**
 * 分享图片按钮点击监听器
 */
public class ShareImageListener implements View.OnClickListener {
    public final ShareActionPanel host;

    public ShareImageListener(final ShareActionPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        if (host.tipLayout != null) {
            host.tipLayout.setVisibility(View.GONE);
        }
        ShareActionPanel.checkAndRun(host, new CallbackRunnable() {
            @Override
            public void run() {
                ShareActionPanel.saveScreenshot(host, "图片已保存", "图片保存失败");
                // When the app cannot be opened, a toast asks the user to install it. The save
                // above has already run by then.
                if (!CommonUtils.openWeChat(host.context)) {
                    Toast.makeText(host.context, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
