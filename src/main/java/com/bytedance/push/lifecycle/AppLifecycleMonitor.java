/*
 * Starts in the background, with the time the class loaded, and switches state only once init has
 * registered the singleton for activity callbacks. The count of started activities drives every
 * switch: the first start moves the app to the foreground, and the stop that brings the count to
 * zero moves it to the background and stamps the uptime. Observers are notified outside the lock.
 */
package com.bytedance.push.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Observable;

/**
 * Whether the app is in the background, by counting its started activities. Observers get a
 * Boolean (true: went to the background) on each change.
 */
public class AppLifecycleMonitor extends Observable implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();

    private int startedActivities;
    private boolean inBackground = true;
    private long backgroundTime = SystemClock.uptimeMillis();
    private boolean registered;

    public static AppLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        // The guard makes repeated init calls register the callbacks once, so each start and stop
        // is counted once.
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized boolean isInBackground() {
        return inBackground;
    }

    /** The uptime (ms) at which the app last went to the background. */
    public synchronized long getBackgroundTime() {
        return backgroundTime;
    }

    private void changeTo(boolean background) {
        synchronized (this) {
            // A repeated state is dropped, so a second activity starting while already in the
            // foreground notifies no one.
            if (inBackground == background) {
                return;
            }
            inBackground = background;
            if (background) {
                backgroundTime = SystemClock.uptimeMillis();
            }
            setChanged();
        }
        // The changed flag is set under the lock, but observers are called after it is released,
        // so they never run while holding this monitor.
        notifyObservers(background);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        changeTo(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never goes below zero, even when a stop arrives for a start that came before
        // registration.
        if (startedActivities > 0) {
            startedActivities--;
        }
        // Example: A starts (1), B starts (2), A stops (1, still foreground), B stops (0,
        // background).
        if (startedActivities == 0) {
            changeTo(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
