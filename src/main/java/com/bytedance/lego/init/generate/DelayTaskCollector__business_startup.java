package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.DelayTaskCollector;
import com.bytedance.lego.init.model.DelayTask;

import java.util.List;

/**
 * The DelayTasks of the business_startup module. It declares none: all of its startup tasks are
 * entries of the task table (StartupTaskRegistry.loadTaskConfigs).
 */
public class DelayTaskCollector__business_startup implements DelayTaskCollector {
    @Override
    public void collectDelayTask(List<DelayTask> tasks) {
    }
}
