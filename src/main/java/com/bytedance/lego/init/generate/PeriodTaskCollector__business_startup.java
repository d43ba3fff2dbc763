package com.bytedance.lego.init.generate;

import com.bytedance.lego.init.PeriodTaskCollector;
import com.bytedance.lego.init.model.PeriodTask;

import java.util.List;

/**
 * The PeriodTasks of the business_startup module. It declares none: all of its startup tasks are
 * entries of the task table (StartupTaskRegistry.loadTaskConfigs).
 */
public class PeriodTaskCollector__business_startup implements PeriodTaskCollector {
    @Override
    public void collectPeriodTask(List<PeriodTask> tasks) {
    }
}
