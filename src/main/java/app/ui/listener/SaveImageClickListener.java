/*
 * Click handler that hides the QR layout and then hands showScanTipIfNeeded a runnable. The
 * runnable saves the QR image and then tries CommonUtils.openWeChat, showing a short install
 * prompt when that call returns false.
 */
package app.ui.listener;

import app.view.util.CommonUtils;

import android.view.View;
import android.widget.Toast;

import app.base.function.CallbackRunnable;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class SaveImageClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;

    public SaveImageClickListener(RewardTaskDetailActivity activity) {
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
                // The image is saved before the app launch is attempted, so it stays saved even
                // when the launch fails.
                if (!CommonUtils.openWeChat(activity.context)) {
                    Toast.makeText(activity.context, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
