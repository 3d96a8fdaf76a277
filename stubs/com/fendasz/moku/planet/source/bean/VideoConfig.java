package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean; the project's code reads none of its members.
 */
public class VideoConfig {
}
