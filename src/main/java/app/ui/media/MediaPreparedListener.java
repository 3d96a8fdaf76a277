/*
 * Prepared handler that sets the MediaView's currentState to 3, resizes its surface view so the
 * whole video fits inside the view with its aspect ratio kept and centered, and then starts
 * playback through the activity reached via the view's prepared listener.
 */
package app.ui.media;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import app.ui.listener.VideoMediaViewListener;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener{
    public final MediaView mediaView;


    public MediaPreparedListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaView.currentState = 3;
        float videoWidth = mp.getVideoWidth();
        float videoHeight = mp.getVideoHeight();
        float viewWidth = mediaView.getWidth();
        float viewHeight = mediaView.getHeight();

        // A zero video width or height skips resizing and leaves the surface layout unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            // 按比例缩放视频，使其完整显示在控件内
            float scaleFactor = (videoHeight / videoWidth) >= (viewHeight / viewWidth)
                    ? viewHeight / videoHeight
                    : viewWidth / videoWidth;
            // Example: a 1920x1080 video in a 1080x1920 view has ratio 0.5625, below the view's
            // 1.78, so width limits and the factor is 1080/1920 = 0.5625, giving 1080x607 after
            // truncation.
            int scaledVideoWidth = (int) (videoWidth * scaleFactor);
            int scaledVideoHeight = (int) (videoHeight * scaleFactor);

            if (mediaView.surfaceView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaView.surfaceView.getLayoutParams();
                lp.width = scaledVideoWidth;
                lp.height = scaledVideoHeight;
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                mediaView.surfaceView.setLayoutParams(lp);
            }


        }

        if (mediaView.preparedListener != null) {
            if (((VideoMediaViewListener) mediaView.preparedListener).activity.mediaView != null) {
                ((VideoMediaViewListener) mediaView.preparedListener).activity.mediaView.start();
            }
        }
    }
}
