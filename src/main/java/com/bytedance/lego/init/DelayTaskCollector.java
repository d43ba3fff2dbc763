package com.bytedance.lego.init;

import com.bytedance.lego.init.model.DelayTask;

import java.util.List;

/** Adds one module's DelayTasks to the scheduler's list; each module has a generated one. */
public interface DelayTaskCollector {
    void collectDelayTask(List<DelayTask> tasks);
}
