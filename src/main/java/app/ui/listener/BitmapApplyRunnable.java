package app.ui.listener;

import app.view.util.CommonUtils;

import android.graphics.Bitmap;

public class BitmapApplyRunnable implements Runnable {
    public final ScreenshotLoader.BitmapCallback outer;
    public final Bitmap bitmap;

    public BitmapApplyRunnable(ScreenshotLoader.BitmapCallback outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        outer.owner.activity.qrCodeContent = CommonUtils.decodeQrCode(bitmap);
    }
}
