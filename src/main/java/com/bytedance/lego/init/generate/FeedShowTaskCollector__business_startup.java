package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.FeedShowTaskCollector;
import com.bytedance.lego.init.model.FeedShowTask;

import java.util.List;

/**
 * The FeedShowTasks of the business_startup module. It declares none: all of its startup tasks are
 * entries of the task table (StartupTaskRegistry.loadTaskConfigs).
 */
public class FeedShowTaskCollector__business_startup implements FeedShowTaskCollector {
    @Override
    public void collectTask(List<FeedShowTask> tasks) {
    }
}
