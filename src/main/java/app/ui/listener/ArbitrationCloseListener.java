/*
 * Hides the arbitration screen's tip layout when the bound view is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class ArbitrationCloseListener implements View.OnClickListener {

    public final ArbitrationActivity activity;

    public ArbitrationCloseListener(ArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, unlike the refresh and retry listeners, so tipLayout must
        // exist before any click.
        activity.tipLayout.setVisibility(View.GONE);
    }
}
