/*
 * Button callback that turns off the QR-code scan tip in preferences, closes the dialog and then
 * runs the pending action. The preference key comes from the builder's context.
 */
package app.dialog;

import android.widget.TextView;

import com.fendasz.moku.planet.R;

import app.base.function.CallbackRunnable;
import app.usage.PrefsStore;

public class QrCodeTipCallback implements CustomDialog.CustomDialogButtonCallback {
    public final PrefsStore preferences;
    public final CallbackRunnable callback;
    public final ImageShareDialog.Builder saver;

    public QrCodeTipCallback(ImageShareDialog.Builder saver, PrefsStore prefs, CallbackRunnable callback) {
        this.saver = saver;
        this.preferences = prefs;
        this.callback = callback;
    }

    @Override
    public void onButtonClick(TextView view, CustomDialog dialog) {
        // The flag is saved first, so the tip stays off even if the action later fails.
        preferences.putBoolean(saver.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), false);
        dialog.dismiss();
        // Exceptions from the action are printed and swallowed; by then the flag is saved and the
        // dialog is closed.
        try {
            callback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
