/*
 * Click handler that hides an optional layout, then passes the save step to runAfterScanTip. In
 * that step the image is saved with a success or failure message, and CommonUtils.openWeChat is
 * called. When that call returns false, a toast asks the user to install the app.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.base.function.CallbackRunnable;
import app.view.util.CommonUtils;

public class SaveImageClickListener implements View.OnClickListener {
    public final ImageShareDialog.Builder saver;
    public final LinearLayout layout;

    public SaveImageClickListener(ImageShareDialog.Builder saver, LinearLayout layout) {
        this.saver = saver;
        this.layout = layout;
    }

    public void onClick(View view) {
        // A null layout is skipped; the save step still runs.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        // The save and the app launch sit inside the callback, so they happen only when
        // runAfterScanTip invokes it.
        ImageShareDialog.Builder.runAfterScanTip(saver, new CallbackRunnable() {
            @Override
            public void run() {
                ImageShareDialog.Builder.saveImage(saver, "图片已保存", "图片保存失败");
                // The launch is attempted whatever the save reported.
                if (!CommonUtils.openWeChat(saver.context)) {
                    Toast.makeText(saver.context, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
