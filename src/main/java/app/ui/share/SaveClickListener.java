/*
 * Saves the screenshot at once, with no first-use tip, and then closes the options sheet. Nothing
 * is saved, and no toast appears, when no screenshot is set.
 */
package app.ui.share;

import android.view.View;

/**
 * 保存按钮点击监听器
 */
public class SaveClickListener implements View.OnClickListener {
    public final ShareActionPanel host;

    public SaveClickListener(final ShareActionPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        ShareActionPanel.saveScreenshot(host, "保存成功", "保存失败");
        if (host.tipLayout != null) {
            host.tipLayout.setVisibility(View.GONE);
        }
    }
}
