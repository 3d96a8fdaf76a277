/*
 * Click handler that hides RewardTaskDetailActivity's QR-code layout; the null check makes it a
 * no-op when the layout is not set.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public class ReturnClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;

    public ReturnClickListener(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.qrCodeLayout != null) {
            this.activity.qrCodeLayout.setVisibility(View.GONE);
        }
    }
}
