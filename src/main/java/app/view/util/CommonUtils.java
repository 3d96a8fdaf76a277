/*
 * Static helpers. One group sizes views: it converts design-px values, keeping current values for
 * nulls, and writes them back as layout params, padding or margins, which all go through px(). The
 * others save a bitmap as a JPEG in Pictures, open WeChat, decode a barcode from a bitmap, run
 * code on a new thread or on the main looper, and parse dates. The sizing helpers need views that
 * already have layout params.
 */
package app.view.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.usage.DisplayUtils;

/**
 * View sizing in design px (the 1080-px-wide base of DisplayUtils.scaleByWidth; null leaves a value
 * as it is), pictures, QR codes, WeChat and threads.
 */
public class CommonUtils {

    /**
     * A null keeps the current value untouched, so special values such as MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) survive when only the other dimension is set.
     */
    static int px(Context context, Integer designPx, int current) {
        return designPx == null ? current : DisplayUtils.getInstance().scaleByWidth(context, designPx);
    }

    public static void setWidthHeightDp(Context context, View view, Integer width, Integer height) {
        // getLayoutParams is null before the view has been given params, so this must run after
        // the view is inflated or added to a parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = px(context, width, lp.width);
        lp.height = px(context, height, lp.height);
        // Setting the params again is what requests a new layout, since changing the fields alone
        // does not.
        view.setLayoutParams(lp);
    }

    public static void setPaddingDp(Context context, View view, Integer left, Integer top, Integer right, Integer bottom) {
        view.setPadding(px(context, left, view.getPaddingLeft()), px(context, top, view.getPaddingTop()),
                px(context, right, view.getPaddingRight()), px(context, bottom, view.getPaddingBottom()));
    }

    public static void setTopBottomPadding(Context context, View view, Integer top, Integer bottom) {
        setPaddingDp(context, view, null, top, null, bottom);
    }

    public static void setMarginsDp(Context context, View view, Integer left, Integer top, Integer right, Integer bottom) {
        // The cast requires the parent's params to be MarginLayoutParams, and throws
        // ClassCastException otherwise.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(px(context, left, lp.leftMargin), px(context, top, lp.topMargin),
                px(context, right, lp.rightMargin), px(context, bottom, lp.bottomMargin));
        view.setLayoutParams(lp);
    }

    /**
     * The left and right margins.
     */
    public static void setHorizontalMarginsDp(Context context, View view, Integer left, Integer right) {
        setMarginsDp(context, view, left, null, right, null);
    }

    /**
     * The left margin.
     */
    public static void setLeftMarginDp(Context context, View view, Integer left) {
        setMarginsDp(context, view, left, null, null, null);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Writes a JPEG into the public Pictures folder; false when it could not be written.
     */
    public static boolean saveBitmapToPictures(Context context, Bitmap bitmap, String fileName) {
        try {
            OutputStream out;
            // From Android Q on, the image goes through MediaStore with a relative Pictures path.
            // Older versions write the file straight into the public folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If insert returns null or the open fails, the exception is caught below and the
                // method returns false.
                out = context.getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The result of mkdirs is ignored because it is also false when the folder already
                // exists.
                dir.mkdirs();
                out = new FileOutputStream(new File(dir, fileName));
            }
            try {
                // compress reports its own failure as false. The finally block closes the stream
                // on both paths.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens WeChat; false when it is not installed.
     */
    public static boolean openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * The text of the QR code in the bitmap, or null when it holds none or there is no bitmap.
     */
    public static String decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // This needs one int per pixel, so a 1000×1000 bitmap allocates one million ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // MultiFormatReader tries every format it supports, not only QR. A bitmap with no
            // barcode throws, which yields null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        // Each call starts a fresh thread, with no pool or queue behind it.
        new Thread(runnable).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        // post always queues the runnable, even when called on the main thread, so it runs later,
        // not inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // A new formatter is made on each call with the default locale. parse(String) may stop
            // before the end of the text, so trailing characters do not cause null.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
