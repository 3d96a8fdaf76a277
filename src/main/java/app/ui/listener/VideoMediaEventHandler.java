package app.ui.listener;

import com.fendasz.moku.planet.ui.activity.VideoActivity;
import com.fendasz.moku.planet.ui.customview.MediaView;

/**
 * <p>Description 视频播放销毁事件
 *
 */
public class VideoMediaEventHandler implements MediaView.OnVideoDestroyListener {
    /**
     * The activity whose video teardown this handler is tied to.
     */
    public final VideoActivity activity;

    public VideoMediaEventHandler(VideoActivity activity) {
        this.activity = activity;
    }

}
