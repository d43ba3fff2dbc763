package com.bytedance.lego.init.model;

/** A task that runs on the signalling thread when its period starts (or ends). */
public class PeriodTask {
    public final InitPeriod period;
    public final boolean atStart;
    public final InitTask task;

    public PeriodTask(InitPeriod period, boolean atStart, InitTask task) {
        this.period = period;
        this.atStart = atStart;
        this.task = task;
    }
}
