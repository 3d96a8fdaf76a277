/*
 * Starts playback on the video activity's media view when run, and skips quietly if that view is
 * still null.
 */
package app.ui.listener;

import app.base.function.CallbackRunnable;

import com.fendasz.moku.planet.ui.activity.VideoActivity;

/**
 * <p>Description 视频播放任务
 *
 */
public class VideoPlaybackRunnable implements CallbackRunnable {
    public final VideoActivity activity;

    public VideoPlaybackRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaView != null) {
            activity.mediaView.play();
        }
    }
}
