package com.bytedance.crash.entity;

/**
 * One main-looper message as the looper monitor saw it: its text, type, how many messages it
 * stands for, and its wall and cpu time (ms).
 */
public class LooperMessageEntity {

    public String message;
    public int type;
    public int count;
    public long duration;
    public long cpuDuration;
}
