// Stand-in for the task-reward SDK's video page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import app.ui.listener.VideoMediaCallback;
import app.ui.listener.VideoMediaEventHandler;
import app.ui.listener.VideoMediaListener;
import app.ui.listener.VideoMediaViewListener;
import app.ui.listener.VideoPlaybackRunnable;

import com.fendasz.moku.planet.ui.customview.MediaView;

/**
 * Stand-in for the task-reward SDK's video page: plays the URL in {@link #EXTRA_URL} full screen.
 */
public class VideoActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public MediaView mediaView;
    public Activity hostActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaView = new MediaView(this);
        mediaView.closeListener = new VideoMediaCallback(this);
        mediaView.preparedListener = new VideoMediaViewListener(this);
        mediaView.surfaceCreatedListener = new VideoMediaListener(this);
        mediaView.surfaceDestroyedListener = new VideoMediaEventHandler(this);
        mediaView.startTask = new VideoPlaybackRunnable(this);
        setContentView(mediaView);
        mediaView.setUp(getIntent().getStringExtra(EXTRA_URL));
    }
}
