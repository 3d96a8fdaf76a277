// Stand-in for the task-reward SDK's video view.
package com.fendasz.moku.planet.ui.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import app.base.function.CallbackRunnable;
import app.ui.media.ControlsToggleListener;
import app.ui.media.MediaCloseListener;
import app.ui.media.MediaCompletionListener;
import app.ui.media.MediaErrorListener;
import app.ui.media.MediaPreparedListener;
import app.ui.media.MediaSurfaceCallback;

/**
 * Stand-in for the task-reward SDK's video view: a SurfaceView over a MediaPlayer and a controls
 * bar with a close button, run by the project's app.ui.media listeners. States: 1 preparing,
 * 3 prepared, 4 playing, 5 paused, 7 completed, 8 error.
 */
public class MediaView extends RelativeLayout {
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public View controlsLayout;
    public boolean controlsShown;
    public int currentState;
    public boolean looping;
    public String url;
    public CallbackRunnable startTask;
    public OnVideoCloseListener closeListener;
    public OnVideoPreparedListener preparedListener;
    public OnVideoReadyListener surfaceCreatedListener;
    public OnVideoDestroyListener surfaceDestroyedListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;

    public MediaView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout controls = new LinearLayout(context);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(new MediaCloseListener(this));
        controls.addView(close);
        controls.setVisibility(GONE);
        controlsLayout = controls;
        addView(controls);
        setOnClickListener(new ControlsToggleListener(this));
    }

    /**
     * Playback starts through {@link #startTask} once the surface exists.
     */
    public void setUp(String url) {
        this.url = url;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new MediaSurfaceCallback(this, startTask));
    }

    public void play() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        }
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            currentState = 8;
            return;
        }
        mediaPlayer.setLooping(looping);
        currentState = 1;
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
        currentState = 4;
    }

    public void pause() {
        if (currentState == 4) {
            mediaPlayer.pause();
            currentState = 5;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnVideoCloseListener {
    }

    public interface OnVideoPreparedListener {
    }

    public interface OnVideoReadyListener {
    }

    public interface OnVideoDestroyListener {
    }

    public interface CompletionListener {
    }

    public interface ErrorListener {
    }
}
