/*
 * Click handler for a MediaView's close control: when the view has a close listener, it finishes
 * the host activity reached through that listener, which it treats as a VideoMediaCallback.
 */
package app.ui.media;

import android.view.View;

import app.ui.listener.VideoMediaCallback;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class MediaCloseListener implements View.OnClickListener{
    public final MediaView mediaView;

    public MediaCloseListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View v) {
        if (mediaView.closeListener != null) {
            ((VideoMediaCallback) mediaView.closeListener).activity.hostActivity.finish();
        }
    }
}
