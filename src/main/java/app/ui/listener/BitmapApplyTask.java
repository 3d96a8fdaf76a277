package app.ui.listener;

import app.view.util.CommonUtils;

import android.graphics.Bitmap;

/**
 * Runnable that converts the bitmap and stores it as the activity's bitmapData when run.
 */
public class BitmapApplyTask implements Runnable {
    public final BitmapLoadTask$GameTaskHost host;
    public final Bitmap bitmap;

    public BitmapApplyTask(BitmapLoadTask$GameTaskHost host, Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        host.this$0.activity.bitmapData = CommonUtils.convertBitmap(bitmap);
    }
}
