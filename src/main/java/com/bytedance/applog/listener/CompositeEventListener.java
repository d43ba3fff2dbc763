/*
 * Fans each EventListener callback out to every registered listener in turn, so one object can
 * stand in wherever a single EventListener is accepted. Listeners live in a copy-on-write set, so
 * a listener equal to one already present is stored once. Each loop runs over a snapshot, so an
 * add or remove made during a callback only affects later events.
 */
package com.bytedance.applog.listener;

import com.bytedance.applog.EventListener;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class CompositeEventListener implements EventListener {
    private final CopyOnWriteArraySet<EventListener> listeners;

    public CompositeEventListener() {
        this.listeners = new CopyOnWriteArraySet<>();
    }

    @Override
    public void onEvent(long timestamp, String event) {
        // An exception from one listener propagates and skips the remaining ones.
        for (EventListener listener : listeners) {
            listener.onEvent(timestamp, event);
        }

    }

    @Override
    public void onEventDetail(long timestamp, String event, JSONObject data) {
        for (EventListener listener : listeners) {
            listener.onEventDetail(timestamp, event, data);
        }
    }

    @Override
    public void onEventWithData(long timestamp, String event, JSONObject data) {
        for (EventListener listener : listeners) {
            listener.onEventWithData(timestamp, event, data);
        }
    }

    public void addListener(EventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
