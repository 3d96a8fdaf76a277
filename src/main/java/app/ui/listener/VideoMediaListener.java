package app.ui.listener;

import com.fendasz.moku.planet.ui.activity.VideoActivity;
import com.fendasz.moku.planet.ui.customview.MediaView;

/**
 * <p>Description 视频准备事件监听
 *
 */
public class VideoMediaListener implements MediaView.OnVideoReadyListener {

    /**
     * The activity whose video readiness this listener reports to.
     */
    public final VideoActivity activity;

    public VideoMediaListener(VideoActivity activity) {
        this.activity = activity;
    }
}
