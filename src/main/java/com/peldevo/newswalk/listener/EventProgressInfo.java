package com.peldevo.newswalk.listener;

/**
 * Event holding the current step count, posted by WalkFragment on each update.
 */
public class EventProgressInfo {
    public int progress;

    public EventProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
