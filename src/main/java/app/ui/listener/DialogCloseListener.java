/*
 * Button handler for a tip dialog on RewardTaskDetailActivity. A click stores false under the
 * preference key named by R.string.moku_sp_is_show_qr_code_scan_tip, closes the dialog, then runs
 * the pending action that was passed in.
 */
package app.ui.listener;

import android.widget.TextView;

import app.base.function.CallbackRunnable;
import app.dialog.CustomDialog;
import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class DialogCloseListener implements CustomDialog.CustomDialogButtonCallback {
    public final CallbackRunnable callback;
    public final PrefsStore scanTipHelper;
    public final RewardTaskDetailActivity activity;

    public DialogCloseListener(RewardTaskDetailActivity activity, PrefsStore scanTipHelper, CallbackRunnable callback) {
        this.activity = activity;
        this.scanTipHelper = scanTipHelper;
        this.callback = callback;
    }

    @Override
    public void onButtonClick(TextView tv, CustomDialog dialog) {
        // Written before the dismiss and the callback, so the flag is saved even if the callback
        // throws.
        scanTipHelper.putBoolean(activity.context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), false);
        dialog.dismiss();
        // Exceptions from the callback are printed and swallowed, so a failing action does not
        // escape the click handler.
        try {
            callback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
