/*
 * Buffers event calls in memory and replays them later through AppLog.onEvent. addEvent appends
 * under a lock on the list, dropping the oldest event when over the limit. flushCachedEvents, on a
 * background task, then snapshots the list and sends each event in arrival order.
 */
package com.ss.android.common.applog;

import com.bytedance.common.utility.thread.NamedTask;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventCache {

    private static volatile EventCache sInstance;

    /**
     * Lazy singleton with double-checked locking; the volatile field publishes the instance safely
     * to other threads.
     */
    static EventCache getInstance() {
        if (sInstance == null) {
            synchronized(EventCache.class) {
                if (sInstance == null)
                    sInstance = new EventCache();
            }
        }

        return sInstance;
    }

    private static final int MAX_CACHED_EVENT_COUNT = 200;

    private final LinkedList<CachedEvent> cachedEvents = new LinkedList<CachedEvent>();

    void addEvent(String tag, String label, String category, long value, long extValue,
            boolean isAd, JSONObject extValues) {
        synchronized(cachedEvents) {
            // The test is > rather than >=, so the list holds up to 201 events. Each dropped event
            // is recorded with AppLogMonitor and EncryptMonitor.
            if (cachedEvents.size() > MAX_CACHED_EVENT_COUNT) {
                CachedEvent evt = cachedEvents.poll();
                AppLogMonitor.record(1, 1, null);
                if (evt != null) {
                    EncryptMonitor.monitorEvent(evt.tag, MonitorState.f_cache);
                }
            }
            cachedEvents.add(new CachedEvent(tag, label, category,
                    value, extValue, isAd, extValues));
        }
    }

    void flushCachedEvents() {
        new NamedTask("handle_cached_events") {
            @Override
            public void run() {
                super.run();
                // Runs before the snapshot, so events added during the wait are replayed too.
                AppLog.tryWaitDeviceInit();
                try {
                    LinkedList<CachedEvent> events = new LinkedList<CachedEvent>();

                    // Copying and clearing under the lock keeps addEvent unblocked while events
                    // are sent; later events wait for the next flush.
                    synchronized(cachedEvents) {
                        events.addAll(cachedEvents);
                        cachedEvents.clear();
                    }

                    while(!events.isEmpty()) {
                        CachedEvent evt = events.poll();
                        AppLog.onEvent(null, evt.tag, evt.label,
                                evt.category, evt.value, evt.extValue, evt.flag, evt.extJson);
                    }
                } catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        }.runAsync();
    }

    /**
     * flag holds addEvent's isAd argument and goes back to AppLog.onEvent in the same position.
     */
    class CachedEvent {
        String tag;
        String label;
        String category;
        long value;
        long extValue;
        boolean flag;
        JSONObject extJson;

        CachedEvent(String tag, String lable, String category, long value, long extValue,
            boolean flag, JSONObject extJson) {
            this.tag = tag;
            this.label = lable;
            this.category = category;
            this.value = value;
            this.extValue = extValue;
            this.flag = flag;
            this.extJson = extJson;
        }
    }

    /** Told of the cached events (AppLogApi.setCacheCallback). */
    public interface Callback {
    }
}
