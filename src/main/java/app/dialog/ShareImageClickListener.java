/*
 * Click handler that hides an optional layout, then passes a step to runAfterScanTip. That step
 * saves the image with a success or failure message and, when a QR-code result is present, opens
 * it in the browser.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.base.function.CallbackRunnable;
import app.usage.install.AppInstallHelper;

public class ShareImageClickListener implements View.OnClickListener {
    public final ImageShareDialog.Builder saver;
    public final LinearLayout layout;

    public ShareImageClickListener(ImageShareDialog.Builder saver, LinearLayout layout) {
        this.saver = saver;
        this.layout = layout;
    }

    public void onClick(View view) {
        // A null layout is skipped; the save step still runs.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        // The save and the browser launch sit inside the callback, so they happen only when
        // runAfterScanTip invokes it.
        ImageShareDialog.Builder.runAfterScanTip(saver, new CallbackRunnable() {
            @Override
            public void run() {
                ImageShareDialog.Builder.saveImage(saver, "图片已保存", "图片保存失败");
                // TextUtils.isEmpty is true for both null and "", so the browser opens only when
                // qrCodeResult holds text.
                if (!TextUtils.isEmpty(saver.qrCodeResult)) {
                    AppInstallHelper.openBrowser(saver.context, saver.qrCodeResult);
                }
            }
        });
    }
}
