package com.bytedance.lego.init.model;

import java.util.List;

/**
 * One entry of the startup table (StartupTaskRegistry.loadTaskConfigs): a task, or a period
 * marker when its className is INTERNAL_TASK.
 */
public class TaskConfig2 {
    public static final String INTERNAL_TASK = "init_shceduler_internal_task";

    public final String taskId;
    /** Runs on the main thread; otherwise on the scheduler's worker threads. */
    public final boolean mustRunInMainThread;
    /** Held until the user has agreed to the privacy terms. */
    public final boolean needPrivacy;
    /** Among tasks that are ready together, the higher priority runs first. */
    public final float priority;
    /** "main", "all", or a process name or its ":suffix". */
    public final List<String> processes;
    /** The entries that wait for this one. */
    public final List<String> before;
    public final List<String> followers;
    /** The entries this one waits for. */
    public final List<String> depends;
    public final String className;
    public final InitPeriod period;

    public TaskConfig2(String taskId, boolean mustRunInMainThread, boolean needPrivacy, float priority,
                       List<String> processes, List<String> before, List<String> followers,
                       List<String> depends, String className, InitPeriod period) {
        this.taskId = taskId;
        this.mustRunInMainThread = mustRunInMainThread;
        this.needPrivacy = needPrivacy;
        this.priority = priority;
        this.processes = processes;
        this.before = before;
        this.followers = followers;
        this.depends = depends;
        this.className = className;
        this.period = period;
    }

    public boolean isMarker() {
        return INTERNAL_TASK.equals(className);
    }

    /** Whether this entry runs in the given process. */
    public boolean runsIn(boolean isMainProcess, String processName) {
        for (String process : processes) {
            if ("all".equals(process) || ("main".equals(process) && isMainProcess)) {
                return true;
            }
            if (processName != null && !"main".equals(process)
                    && (processName.equals(process) || processName.endsWith(process))) {
                return true;
            }
        }
        return false;
    }
}
