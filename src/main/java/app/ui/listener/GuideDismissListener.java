/*
 * Click handler that closes the main activity's guide dialog when the dialog exists and is
 * showing. Otherwise the click has no effect, so repeated clicks do no harm.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

public class GuideDismissListener implements View.OnClickListener {

    public final MokuMainActivity activity;

    public GuideDismissListener(MokuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.guideDialog != null && activity.guideDialog.isShowing()) {
            activity.guideDialog.dismiss();
        }
    }
}
