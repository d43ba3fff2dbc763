package com.bytedance.ug.sdk.share.impl.network.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Threads for share work when the host gives no executor. */
public class ShareThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
