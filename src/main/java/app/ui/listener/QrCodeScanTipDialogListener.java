/*
 * Handles the button on the QR-code scan tip dialog. It first writes false to PrefsStore under a
 * key taken from resources, then dismisses the dialog, then runs the follow-up action.
 */
package app.ui.listener;

import android.widget.TextView;

import app.base.function.CallbackRunnable;
import app.dialog.CustomDialog;
import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

/**
 * <p>Description 二维码扫描提示弹窗按钮监听器
 *
 */
public class QrCodeScanTipDialogListener implements CustomDialog.CustomDialogButtonCallback {
    public final CallbackRunnable afterTipRunnable;
    public final PrefsStore qrCodeHelper;
    public final ArbitrationActivity activity;

    public QrCodeScanTipDialogListener(ArbitrationActivity activity,
                                PrefsStore qrCodeHelper,
                                CallbackRunnable afterTipRunnable) {
        this.activity = activity;
        this.qrCodeHelper = qrCodeHelper;
        this.afterTipRunnable = afterTipRunnable;
    }

    @Override
    public void onButtonClick(TextView textView, CustomDialog customDialog) {
        // The preference key is a resource string read through the activity's context field.
        qrCodeHelper.putBoolean(
                activity.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip),
                false
        );
        customDialog.dismiss();
        // Exceptions from the follow-up action are caught and printed, so they never leave the
        // click handler; by then the preference is written and the dialog is closed.
        try {
            afterTipRunnable.run();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
