/*
 * On click, copies text to the clipboard through the activity's static helper, then hides the tip
 * layout if there is one.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class ArbitrationRefreshListener implements View.OnClickListener {

    public final ArbitrationActivity activity;

    public ArbitrationRefreshListener(ArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArbitrationActivity.copyToClipboard(activity, "", "");
        // tipLayout may be null; the clipboard copy above has already happened either way.
        if (activity.tipLayout != null) {
            activity.tipLayout.setVisibility(View.GONE);
        }
    }
}
