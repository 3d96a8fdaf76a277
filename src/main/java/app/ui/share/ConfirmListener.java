/*
 * Handles the confirm button of the first-use tip dialog. It stores false under the tip key so
 * checkAndRun skips the dialog from then on, closes the dialog, then runs the deferred action.
 */
package app.ui.share;

import android.widget.TextView;

import app.base.function.CallbackRunnable;
import app.dialog.CustomDialog;
import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;

/**
 * 对话框确认按钮监听器
 */
public class ConfirmListener implements CustomDialog.CustomDialogButtonCallback {
    public final ShareActionPanel host;

    public final PrefsStore settings;

    public final CallbackRunnable callback;

    public ConfirmListener(final ShareActionPanel host, final PrefsStore settings, final CallbackRunnable callback) {
        this.host = host;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onButtonClick(final TextView button, final CustomDialog dialog) {
        settings.putBoolean(host.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), false);
        dialog.dismiss();
        try {
            // Any exception from the deferred action is printed and swallowed, so the click still
            // completes once the dialog is gone.
            callback.run();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
