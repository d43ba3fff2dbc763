package com.bytedance.bdinstall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread an app (by its key): an app's install work runs there in order.
 */
public final class ThreadUtils {
    private static final Map<String, ExecutorService> WORKERS = new ConcurrentHashMap<>();

    private ThreadUtils() {
    }

    public static void runOnWorker(String key, Runnable task) {
        WORKERS.computeIfAbsent(String.valueOf(key), k -> Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "bdinstall-" + k);
            thread.setDaemon(true);
            return thread;
        })).execute(task);
    }
}
