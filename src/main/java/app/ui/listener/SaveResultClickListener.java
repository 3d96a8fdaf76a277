package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class SaveResultClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;

    public SaveResultClickListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
           /*
                保存二维码图片
                 */
        RewardTaskDetailActivity.saveQrCodeImage(activity, "保存成功", "保存失败");

        // The QR layout may be null. It is hidden only after the save has already been started.
        if (this.activity.qrCodeLayout != null) {
            this.activity.qrCodeLayout.setVisibility(View.GONE);
        }
    }
}
