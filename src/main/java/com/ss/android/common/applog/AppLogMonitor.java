package com.ss.android.common.applog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts what happens in the legacy log, per key and state (1, 1: an event dropped from the full cache). */
public final class AppLogMonitor {
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private AppLogMonitor() {
    }

    public static void record(int key, int state, String value) {
        COUNTS.computeIfAbsent(key + "/" + state, k -> new AtomicInteger()).incrementAndGet();
    }
}
