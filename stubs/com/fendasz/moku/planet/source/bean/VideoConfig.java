// Stand-in for the task-reward SDK's bean VideoConfig.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: the video settings (the video's address).
 */
public class VideoConfig {
    public String url;
}
