/*
 * Holds the video activity as a MediaView.OnVideoPreparedListener and declares no listener methods
 * of its own.
 */
package app.ui.listener;

import com.fendasz.moku.planet.ui.activity.VideoActivity;
import com.fendasz.moku.planet.ui.customview.MediaView;

public class VideoMediaViewListener implements MediaView.OnVideoPreparedListener {
    public final VideoActivity activity;

    public VideoMediaViewListener(VideoActivity activity) {
        this.activity = activity;
    }
}
