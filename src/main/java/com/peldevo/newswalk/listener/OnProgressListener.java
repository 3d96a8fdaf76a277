package com.peldevo.newswalk.listener;

import com.peldevo.newswalk.widget.BaseProgress;

/**
 * Callback through which a BaseProgress reports its current progress value.
 */
public interface OnProgressListener {
    /**
     * 百分比的回调
     * @param progressBar
     * @param progress
     */
    void onProgress(BaseProgress progressBar, int progress);
}
