package com.bytedance.crash.report;

import com.bytedance.crash.runtime.TaskRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Flushes what the crash SDK has queued on its worker, so a crash's records are written before the
 * process ends (waits at most 2 s; on the worker itself there is nothing to wait for).
 */
public final class Reporter {
    private Reporter() {
    }

    public static void flush() {
        if (TaskRunner.isWorkerThread()) {
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.post(done::countDown);
        try {
            done.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
