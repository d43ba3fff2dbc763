/*
 * Wraps each task in SynchronizedRunnable so tasks run one at a time; a null executor drops every
 * task.
 */
package com.ss.android.ugc.aweme.simreporterdt.executor;

import java.util.concurrent.ExecutorService;

public class SimReporterExecutor {
    private ExecutorService executor;

    public SimReporterExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(new SynchronizedRunnable(runnable));
        }
    }

}
