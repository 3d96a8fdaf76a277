/*
 * Turns text into a QR code bitmap. The size is worked out on the caller's thread. The encoding
 * and pixel fill run on a new thread, and the bitmap (or null on failure) is delivered on the main
 * thread. One shared instance is created on the first getInstance call.
 */
package app.usage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.base.function.ValueConsumer;
import app.view.util.CommonUtils;

/**
 * Draws text as a QR code bitmap.
 */
public class QrCodeGenerator {
    public static QrCodeGenerator instance;

    public static QrCodeGenerator getInstance() {
        if (instance == null) {
            instance = new QrCodeGenerator();
        }
        return instance;
    }

    /**
     * Hands the bitmap (null when the content cannot be encoded) to onBitmap on the main thread. Sizes
     * are px; a null width is 500 design px, a null height the width.
     */
    public void generate(Context context, final String content, final ValueConsumer onBitmap, Float width, Float height) {
        // Both sizes are fixed here, before the thread starts, so the background work only reads
        // the final w and h.
        final int w = width == null ? DisplayUtils.getInstance().scaleByWidth(context, 500f) : width.intValue();
        final int h = height == null ? w : height.intValue();
        CommonUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h);
                    // The pixels are stored row by row at index y * w + x. For example, with w =
                    // 500, the point (3, 2) is at index 1003.
                    int[] pixels = new int[w * h];
                    for (int y = 0; y < h; y++) {
                        for (int x = 0; x < w; x++) {
                            pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }
                    bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The inner Runnable needs an effectively final copy of the bitmap reference.
                final Bitmap result = bitmap;
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onBitmap.accept(result);
                    }
                });
            }
        });
    }
}
