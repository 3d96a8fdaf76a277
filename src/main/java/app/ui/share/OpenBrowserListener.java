/*
 * Handles the browser row of the options sheet. It hides the sheet, then passes through
 * checkAndRun's first-use tip. After that it saves the current screenshot and opens the panel's
 * url in a browser.
 */
package app.ui.share;

import android.text.TextUtils;
import android.view.View;

import app.base.function.CallbackRunnable;
import app.text.StringHelper;
import app.usage.MokuLogger;
import app.usage.install.AppInstallHelper;

/**
 * 浏览器打开按钮点击监听器
 */
public class OpenBrowserListener implements View.OnClickListener {
    public final ShareActionPanel host;

    public OpenBrowserListener(final ShareActionPanel host) {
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
                // A null or empty url skips the browser launch, but the screenshot save above
                // still runs.
                if (!TextUtils.isEmpty(host.url)) {
                    MokuLogger.logError("b.c.a.b.g.h.h", StringHelper.newBuilder("开始打开浏览器，链接：").append(host.url).toString());
                    AppInstallHelper.openBrowser(host.context, host.url);
                }
            }
        });
    }
}
