/*
 * Click handler that shows a MediaView's controls layout and hides it again 3000 ms later on the
 * main thread, updating the view's controlsShown flag both times.
 */
package app.ui.media;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class ControlsToggleListener implements View.OnClickListener{
    public final MediaView mediaView;

    public ControlsToggleListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View v) {
        if (!mediaView.controlsShown) {
            mediaView.controlsLayout.setVisibility(View.VISIBLE);
            mediaView.controlsShown = true;
        } else {
            // A click while the controls are already shown does nothing and does not restart the
            // hide timer.
            return ;
        }
        // 3 秒后自动隐藏控制栏
        int delayMillis = 3000;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaView.controlsLayout != null) {
                    mediaView.controlsLayout.setVisibility(View.GONE);
                    mediaView.controlsShown = false;
                }
            }
        }, delayMillis);
    }
}
