/*
 * SurfaceHolder callback for a MediaView: each time the surface is created it attaches the view's
 * player to the view's stored holder, runs the start task on the first creation only, and on later
 * creations starts the media view through the activity reached via surfaceCreatedListener.
 * Destroying the surface pauses the media view of the activity reached via
 * surfaceDestroyedListener, so playback pauses while the surface is gone and starts again when it
 * returns.
 */
package app.ui.media;

import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import app.base.function.CallbackRunnable;
import app.ui.listener.VideoMediaEventHandler;
import app.ui.listener.VideoMediaListener;

import com.fendasz.moku.planet.ui.customview.MediaView;

public class MediaSurfaceCallback implements SurfaceHolder.Callback {
    public final MediaView mediaView;
    public final CallbackRunnable startTask;
    public boolean pendingStart;

    public MediaSurfaceCallback(MediaView mediaView, CallbackRunnable startTask) {
        this.mediaView = mediaView;
        this.startTask = startTask;
        this.pendingStart = true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (mediaView.mediaPlayer != null) {
            mediaView.mediaPlayer.setDisplay(mediaView.surfaceHolder);
        }
        if (pendingStart) {
            // 首次创建 surface 时执行一次启动任务
            pendingStart = false;
            if (startTask != null) {
                try {
                    // Exceptions from the start task are printed and swallowed, and pendingStart
                    // is already false, so a failed task is not retried on the next creation.
                    startTask.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (mediaView.surfaceCreatedListener != null) {
                if (((VideoMediaListener) mediaView.surfaceCreatedListener).activity.mediaView != null) {
                    ((VideoMediaListener) mediaView.surfaceCreatedListener).activity.mediaView.start();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (mediaView.surfaceDestroyedListener != null) {
            if (((VideoMediaEventHandler) mediaView.surfaceDestroyedListener).activity.mediaView != null) {
                ((VideoMediaEventHandler) mediaView.surfaceDestroyedListener).activity.mediaView.pause();
            }
        }
    }
}
