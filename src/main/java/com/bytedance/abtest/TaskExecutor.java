package com.bytedance.abtest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The one background thread on which the abtest work runs, in the order it is submitted.
 */
final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "abtest");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
