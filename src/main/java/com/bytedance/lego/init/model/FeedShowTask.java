package com.bytedance.lego.init.model;

/** A task that runs once the feed has first been shown (InitMonitor.onFeedFirstShown). */
public class FeedShowTask {
    public final InitTask task;

    public FeedShowTask(InitTask task) {
        this.task = task;
    }
}
