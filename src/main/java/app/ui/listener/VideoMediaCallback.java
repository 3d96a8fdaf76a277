package app.ui.listener;

import com.fendasz.moku.planet.ui.activity.VideoActivity;
import com.fendasz.moku.planet.ui.customview.MediaView;

/**
 * <p>Description 关于视频的关闭等等
 *
 */
public class VideoMediaCallback implements MediaView.OnVideoCloseListener {
    /**
     * The activity whose video close events this callback handles.
     */
    public final VideoActivity activity;

    public VideoMediaCallback(VideoActivity activity) {
        this.activity = activity;
    }

}
