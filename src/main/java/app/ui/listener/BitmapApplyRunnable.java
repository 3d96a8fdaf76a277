/*
 * When run, decodes a QR code from the given bitmap and stores the result as the activity's
 * browserUrl.
 */
package app.ui.listener;

import app.view.util.CommonUtils;

import android.graphics.Bitmap;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class BitmapApplyRunnable implements Runnable {
    public final ArbitrationActivity activity;
    public final Bitmap bitmap;

    public BitmapApplyRunnable(ArbitrationActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Overwrites any earlier browserUrl with whatever the decoder returns.
        activity.browserUrl = CommonUtils.decodeQrCode(bitmap);
    }
}
