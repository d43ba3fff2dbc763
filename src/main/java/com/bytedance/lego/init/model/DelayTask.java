package com.bytedance.lego.init.model;

/** A task that runs on the main thread this many milliseconds after startDispatchDelayTask. */
public class DelayTask {
    public final long delayMillis;
    public final InitTask task;

    public DelayTask(long delayMillis, InitTask task) {
        this.delayMillis = delayMillis;
        this.task = task;
    }
}
