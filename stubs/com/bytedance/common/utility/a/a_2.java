// Stand-in for the common utility library's shared thread pools (outside code, no registry serves
// it), under its obfuscated name: a() is the shared worker executor, built on java.util.concurrent.
package com.bytedance.common.utility.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 {
    private static volatile ExecutorService worker;

    private a_2() {
    }

    private static volatile ExecutorService background;

    /** The shared background executor: a cached pool of daemon threads for short tasks. */
    public static ExecutorService d() {
        if (background == null) {
            synchronized (a_2.class) {
                if (background == null) {
                    AtomicInteger count = new AtomicInteger();
                    background = java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "common-background-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return background;
    }

    public static ExecutorService a() {
        if (worker == null) {
            synchronized (a_2.class) {
                if (worker == null) {
                    AtomicInteger count = new AtomicInteger();
                    int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), runnable -> {
                                Thread thread = new Thread(runnable, "common-worker-" + count.incrementAndGet());
                                thread.setDaemon(true);
                                return thread;
                            });
                    pool.allowCoreThreadTimeOut(true);
                    worker = pool;
                }
            }
        }
        return worker;
    }
}
