package com.bytedance.lego.init;

import com.bytedance.lego.init.model.FeedShowTask;

import java.util.List;

/** Adds one module's FeedShowTasks to the scheduler's list; each module has a generated one. */
public interface FeedShowTaskCollector {
    void collectTask(List<FeedShowTask> tasks);
}
