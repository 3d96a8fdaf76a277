package app.ui.listener;

import app.view.util.CommonUtils;

import android.graphics.Bitmap;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * Runnable that reads the QR code's link from the bitmap into the activity's browserUrl when run.
 */
public class BitmapApplyTask implements Runnable {
    public final RewardTaskDetailActivity activity;
    public final Bitmap bitmap;

    public BitmapApplyTask(RewardTaskDetailActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.browserUrl = CommonUtils.decodeQrCode(bitmap);
    }
}
