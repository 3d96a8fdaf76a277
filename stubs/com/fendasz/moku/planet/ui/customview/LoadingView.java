// Stand-in for the task-reward SDK's loading overlay.
package com.fendasz.moku.planet.ui.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.media.LoadingTouchListener;

/**
 * Stand-in for the task-reward SDK's loading overlay: a spinner over a dim layer that swallows
 * touches, and hides on a touch when cancelable.
 */
public class LoadingView extends FrameLayout {
    public boolean cancelable;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnTouchListener(new LoadingTouchListener(this));
    }
}
