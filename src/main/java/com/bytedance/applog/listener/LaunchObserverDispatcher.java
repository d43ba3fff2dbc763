/*
 * Forwards each launch report to every registered LaunchListener. Each listener's failure is
 * caught and logged through the owning AppLog instance's logger. Null listeners are ignored on
 * both add and remove.
 */
package com.bytedance.applog.listener;

import com.bytedance.applog.AppLogInstance;
import com.bytedance.applog.LaunchListener;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

public class LaunchObserverDispatcher implements LaunchListener {
    private final AppLogInstance appLog;
    private final CopyOnWriteArraySet<LaunchListener> listeners;

    public LaunchObserverDispatcher(AppLogInstance appLog) {
        listeners = new CopyOnWriteArraySet<>();
        this.appLog = appLog;
    }

    @Override
    public void onLaunch(String launchType, long duration, boolean back) {
        for (LaunchListener listener : listeners) {
            // Catching Throwable lets the later listeners still receive the launch. The failure is
            // logged with the single tag "LaunchObserverHolder".
            try {
                listener.onLaunch(launchType, duration, back);
            } catch (Throwable e) {
                appLog.getLogger().error(Collections.singletonList("LaunchObserverHolder"), "invoke onLaunch callback failed", e);
            }
        }
    }

    public void addListener(LaunchListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LaunchListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
