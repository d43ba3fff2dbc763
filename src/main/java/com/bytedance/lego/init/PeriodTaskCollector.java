package com.bytedance.lego.init;

import com.bytedance.lego.init.model.PeriodTask;

import java.util.List;

/** Adds one module's PeriodTasks to the scheduler's list; each module has a generated one. */
public interface PeriodTaskCollector {
    void collectPeriodTask(List<PeriodTask> tasks);
}
