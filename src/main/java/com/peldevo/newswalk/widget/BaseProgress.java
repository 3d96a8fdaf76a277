/*
 * A base View holding an integer progress bounded by mProgressMax and an optional listener;
 * setProgress clamps the value, notifies the listener and calls invalidate.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldevo.newswalk.listener.OnProgressListener;

public class BaseProgress extends View {

    public int progress;
    /**
     * Starts at 0, so until it is set every setProgress call clamps progress to 0.
     */
    public int mProgressMax;
    public OnProgressListener mListener;

    public BaseProgress(Context context) {
        super(context);

    }

    public BaseProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressMax() {
        return mProgressMax;
    }

    /**
     * 调用该方法设置进度
     */
    public void setProgress(float progress) {
        // Clamps to 0..mProgressMax and truncates, so with a max of 100, 150.7 gives 100 and 42.9
        // gives 42; the listener receives the stored int.
        if (progress < 0) progress = 0;
        this.progress = (int) (progress > mProgressMax ? mProgressMax : progress);
        if (mListener != null) mListener.onProgress(this, this.progress);
        invalidate();
    }

    public void setProgressListener(OnProgressListener listener){
        this.mListener=listener;
    }

}
