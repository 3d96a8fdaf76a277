/*
 * Shows and dismisses one process-wide loading dialog held in a static field. Each show call first
 * dismisses any current dialog. It then inflates the loading layout with the given text, stretches
 * the window to the screen's pixel size and applies the cancel and touch settings. dismissLoading
 * closes the dialog and drops the reference.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendasz.moku.planet.R;

import java.util.Objects;

import app.usage.DisplayUtils;

/**
 * 加载框
 */

public class LoadingDialogs {
    /**
     * Holds only the most recent dialog, and through it the context it was created with, until it
     * is dismissed or replaced.
     */
    public static Dialog loadingDialog;

    /**
     * 加载框
     *
     */
    public static void showLoading(Context context) {
        // Uses the default loading text and gives a dialog that can neither be cancelled nor
        // dismissed by touch.
        showLoadingWithText(context, context.getString(R.string.moku_loading_tips), false, false);
    }

    /**
     * 加载框
     *
     * @param descText : 加载文本
     */
    public static void showLoadingWithText(Context context, String descText, boolean cancelable, boolean supportTouch) {
        // Dismissing first keeps at most one loading dialog on screen at a time.
        dismissLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.moku_anysc_http_loading, null);
        TextView tvLoadingDesc = view.findViewById(R.id.tv_loading_desc);
        tvLoadingDesc.setText(descText);
        DisplayUtils displayUtils = DisplayUtils.getInstance();
        // Scales 46 by the screen width, then converts the pixel result to dp for setTextSize.
        tvLoadingDesc.setTextSize(displayUtils.pxToDp(context, displayUtils.scaleByWidth(context, 46f)));

        loadingDialog = new Dialog(context, R.style.MokuCustomProgressDialog);
        loadingDialog.setContentView(view);
        // The dialog is shown before its window size is set; width and height then take the
        // screen's pixel size from DisplayUtils metrics.
        loadingDialog.show();
        WindowManager.LayoutParams lp = Objects.requireNonNull(loadingDialog.getWindow()).getAttributes();
        lp.width = DisplayUtils.getInstance().getMetrics(context).widthPixels;
        lp.height = DisplayUtils.getInstance().getMetrics(context).heightPixels;
        loadingDialog.getWindow().setAttributes(lp);

        // Controls whether the back key can cancel the dialog.
        loadingDialog.setCancelable(cancelable);

        // With supportTouch, any touch on the content dismisses the loading dialog.
        if (supportTouch) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissLoading();
                    return false;
                }
            });
        }
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        try {
            // The field is cleared only when a showing dialog is dismissed. A dialog that is not
            // showing stays referenced until the next show replaces it. Exceptions from dismiss
            // are printed and swallowed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 加载框
     *
     * @param cancelable  : 能否取消
     */
    public static void showCancelableLoading(Context context, boolean cancelable) {
        // Always passes true as cancelable and forwards the argument as supportTouch, so the
        // argument decides whether a touch dismisses the dialog.
        showLoadingWithText(context, context.getString(R.string.moku_loading_tips), true, cancelable);
    }
}
