package com.bytedance.applog.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts what happens to events, per key and state or per key and event name.
 */
public class AppLogMonitor {
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private void count(String name) {
        AtomicInteger c = counts.get(name);
        if (c == null) {
            AtomicInteger fresh = new AtomicInteger();
            c = counts.putIfAbsent(name, fresh);
            if (c == null) {
                c = fresh;
            }
        }
        c.incrementAndGet();
    }

    public void record(MonitorKey key, MonitorState state) {
        count(key.name() + "/" + state.name());
    }

    public void record(MonitorKey key, String value) {
        count(key.name() + "/" + value);
    }

    /** How often key was recorded with the state or value named. */
    public int getCount(MonitorKey key, String stateOrValue) {
        AtomicInteger c = counts.get(key.name() + "/" + stateOrValue);
        return c == null ? 0 : c.get();
    }
}
