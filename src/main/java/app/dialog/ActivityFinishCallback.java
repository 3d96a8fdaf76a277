/*
 * Button callback that closes the dialog and saves false for the gallery-tip flag in the
 * preferences store. It then finishes the target if one was given. The preference key and the
 * context both come from the host's activity.
 */
package app.dialog;

import android.widget.TextView;

import com.fendasz.moku.planet.R;

import app.base.Finishable;
import app.usage.PrefsStore;

public class ActivityFinishCallback implements CustomDialog.CustomDialogButtonCallback {
    public final DialogListener host;
    public final Finishable finishTarget;

    public ActivityFinishCallback(DialogListener host, Finishable finishTarget) {
        this.host = host;
        this.finishTarget = finishTarget;
    }

    @Override
    public void onButtonClick(TextView textView, CustomDialog dialog) {
        dialog.dismiss();
        PrefsStore store = PrefsStore.getInstance(host.activity);
        // The key string is read from host.activity's resources, so the host must still hold a
        // live activity when the button is clicked.
        store.putBoolean(host.activity.getString(R.string.moku_sp_is_show_dialog_gallery_tip), false);

        // finishTarget may be null, in which case only the dialog closes and the flag is saved.
        if (finishTarget != null) {
            this.finishTarget.finish();
        }
    }
}
