/*
 * Closing the video tip stores false under the moku_sp_is_show_video preference key, then hides
 * the tip layout if there is one.
 */
package app.ui.listener;

import android.view.View;

import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

public class VideoTipCloseListener implements View.OnClickListener {

    public final MokuMainActivity activity;

    public VideoTipCloseListener(MokuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before the null check, so it changes even when videoTipLayout
        // is absent.
        PrefsStore.getInstance(activity.context).putBoolean(activity.context.getString(R.string.moku_sp_is_show_video),
                false);
        if (activity.videoTipLayout != null) {
            activity.videoTipLayout.setVisibility(View.GONE);
        }
    }
}
