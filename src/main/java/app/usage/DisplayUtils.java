/*
 * Converts sizes designed for a 1080-pixel-wide screen into values for the current device:
 * scaleByWidth stretches a base pixel size by the real screen width, and pxToDp turns that into
 * density-independent units. All conversions read one DisplayMetrics object that getMetrics fills
 * from the default display on first use and keeps for every later call, shared through the lazily
 * created singleton.
 */
package app.usage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    //单例模式
    public static DisplayUtils instance;

    public static DisplayUtils getInstance() {
        if (instance==null) {
            instance = new DisplayUtils();
        }
        return instance;
    }


    //获取提供的设备基准宽高的缩放后的宽度
    public int scaleByWidth(Context context, float pxBase) {
        DisplayMetrics metrics = getMetrics(context);

        //提供的设备分辨率
        int baseWidth = 1080;
        int screenWidth = metrics.widthPixels;

        // Ratio of the real width to the 1080 base; on a 720-pixel-wide screen a pxBase of 50
        // gives 50 × 0.667 = 33.3, which the cast truncates to 33.
        float scaleFactor = screenWidth * 1.0f / (baseWidth*1.0f);
        return (int) (pxBase * scaleFactor);
    }

    public int pxToDp(Context context, float px){
        final float scale =getMetrics(context).scaledDensity;
        // Divides by scaledDensity, which includes the user's font scale, and adds 0.5 so the cast
        // rounds to nearest: 33 px at a scaledDensity of 2.0 gives 16.5 + 0.5, so 17.
        return (int) (px / scale + 0.5f);
    }


    public DisplayMetrics getMetrics(Context context)
    {
        // Filled only once; later calls ignore the context passed and return the cached values.
        if (metrics == null) {
            metrics=new  DisplayMetrics();

            WindowManager wm =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display =  wm. getDefaultDisplay();
            display.getMetrics(metrics);
        }
        return metrics;
    }

    public int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * 获取指定像素尺寸下 自适应所有设备布局的desp转换值
     */
    public int getSize50(Context context) {
        int pxBase = scaleByWidth(context, 50);
        return pxToDp(context, pxBase);
    }

    public int getSize46(Context context) {
        int pxBase = scaleByWidth(context, 46);
        return pxToDp(context, pxBase);
    }

    public int getSize42(Context context) {
        int pxBase = scaleByWidth(context, 42);
        return pxToDp(context, pxBase);
    }

    public int getSize38(Context context) {
        int pxBase = scaleByWidth(context, 38);
        return pxToDp(context, pxBase);
    }

    public int getSize35(Context context) {
        int pxBase = scaleByWidth(context, 35);
        return pxToDp(context, pxBase);
    }



    public int getSize32(Context context) {
        int pxBase = scaleByWidth(context, 32);
        return pxToDp(context, pxBase);
    }

    public int dpToPx(Context context, float dp) {
        return (int) (dp * getMetrics(context).density + 0.5f);
    }

    public DisplayMetrics metrics;
}
