/*
 * Routes events to listeners grouped by an integer listener type. addListener creates the set for
 * a type on first use and then adds to it. The three dispatch methods each look up the set for a
 * type and call one callback, with its own arguments, on every listener in it. The map and the
 * sets are concurrent, so registration and dispatch may run on different threads.
 */
package com.bytedance.applog.listener;

import com.bytedance.applog.AppLogEventListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class AppLogListenerRegistry {
    /**
     * Maps each listener type to its listeners. hasNoListeners reports whether a key is present,
     * not whether its set has members.
     */
    private final Map<Integer, CopyOnWriteArraySet<AppLogEventListener>> listenersByType;

    public AppLogListenerRegistry() {
        this.listenersByType = new ConcurrentHashMap<>();
    }

    /**
     * A null listener still creates the empty set for that type, so hasNoListeners(type) returns
     * false afterwards. The check-and-put is synchronized so that two threads registering the same
     * new type cannot replace each other's set.
     */
    public void addListener(int listenerType, AppLogEventListener listener) {
        synchronized (listenersByType) {
            if (hasNoListeners(listenerType)) {
                listenersByType.put(listenerType, new CopyOnWriteArraySet<AppLogEventListener>());
            }
        }
        if (listener != null) {
            final CopyOnWriteArraySet<AppLogEventListener> listeners = listenersByType
                    .get(listenerType);
            if (listeners != null) {
                listeners.add(listener);
            }
        }
    }

    public void dispatchEvent(int listenType, String category, String tag, String label, long value, long extValue, String extJson) {
        if (hasNoListeners(listenType)) {
            return;
        }
        final CopyOnWriteArraySet<AppLogEventListener> listeners = listenersByType.get(listenType);
        if (listeners == null) {
            return;
        }
        // If a listener throws, the loop stops and the later listeners miss this event.
        for (AppLogEventListener listener : listeners) {
            listener.onEvent(category, tag, label, value, extValue, extJson);
        }
    }

    public void dispatchJsonEvent(int listenType, String event, JSONObject data) {
        if (hasNoListeners(listenType)) {
            return;
        }
        final CopyOnWriteArraySet<AppLogEventListener> listeners = listenersByType.get(listenType);
        if (listeners == null) {
            return;
        }
        for (AppLogEventListener listener : listeners) {
            listener.onJsonEvent(event, data);
        }
    }

    public boolean hasNoListeners(int type) {
        return !listenersByType.containsKey(type);
    }

    public void dispatchAlternateEvent(int listenType, String event, JSONObject data) {
        if (hasNoListeners(listenType)) {
            return;
        }
        final CopyOnWriteArraySet<AppLogEventListener> listeners = listenersByType.get(listenType);
        if (listeners == null) {
            return;
        }
        for (AppLogEventListener listener : listeners) {
            listener.onAlternateEvent(event, data);
        }
    }
}
