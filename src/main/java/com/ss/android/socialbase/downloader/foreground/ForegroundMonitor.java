/*
 * A singleton that tracks whether the app is in the foreground and notifies listeners when this
 * changes. init registers activity lifecycle callbacks on the Application. These keep the hash
 * code of the current activity, where 0 means no activity is tracked. Moving from 0 to an activity
 * dispatches foreground. Stopping the tracked activity resets the hash to 0 and dispatches
 * background. The state field starts unknown at -1 and is filled on the first query from
 * ActivityManager. After that, only dispatches change it. Listeners are copied under the list lock
 * and then called outside it.
 */
package com.ss.android.socialbase.downloader.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Monitor the visible state of the app.
 * This implementation is based on the activity lifecycle callbacks.
 */
public class ForegroundMonitor {

    /**
     * The holder idiom creates the instance lazily the first time this method runs. JVM class
     * initialisation makes sure only one instance is ever built.
     */
    public static ForegroundMonitor getInstance() {
        MethodCollector.i(11147);
        ForegroundMonitor instance = InstanceHolder.INSTANCE;
        MethodCollector.o(11147);
        return instance;
    }

    private Application application;

    private WeakReference<Activity> currentActivity;

    /**
     * Holds the hash code of the tracked activity, or 0 when none is tracked. onActivityStopped
     * compares against it to decide whether the app has gone to the background.
     */
    private int activityHash;

    private final List<ForegroundListener> listeners = new ArrayList();

    private ForegroundMonitor() {
        MethodCollector.i(11229);
        MethodCollector.o(11229);
    }

    /**
     * The values are -1 for not yet known, 1 for foreground and 0 for background. It is volatile
     * because lifecycle callbacks write it and other threads read it.
     */
    private volatile int state = -1;

    private volatile boolean paused = false;

    private int getForegroundState() {
        MethodCollector.i(11498);
        int s = state;
        // The ActivityManager is consulted only while the state is still unknown. For example,
        // calling isForeground before init returns false and caches 0. From then on, only
        // dispatchForeground and dispatchBackground change the value.
        if (s == -1) {
            s = isAppInForeground() ? 1 : 0;
            state = s;
        }

        MethodCollector.o(11498);
        return s;
    }

    /**
     * Returns null when there are no listeners, so dispatchers skip their loop. Iterating a copy
     * lets a listener call addListener during a callback without changing the array being walked.
     */
    private Object[] snapshotListeners() {
        MethodCollector.i(11585);
        List<ForegroundListener> listeners = this.listeners;
        Object[] arr = null;
        synchronized (listeners) {
            if (this.listeners.size() > 0) {
                arr = this.listeners.toArray();
            }
        }

        MethodCollector.o(11585);
        return arr;
    }

    private void dispatchForeground() {
        MethodCollector.i(11642);
        // The state is set before listeners run, so a listener that calls isForeground sees the
        // new value.
        this.state = 1;
        Object[] arr = snapshotListeners();
        if (arr != null) {
            for (Object l : arr) {
                ((ForegroundListener)l).onForeground();
            }
        }
        MethodCollector.o(11642);
    }

    private void dispatchBackground() {
        MethodCollector.i(11650);
        this.state = 0;
        Object[] arr = snapshotListeners();
        if (arr != null) {
            for (Object l : arr) {
                ((ForegroundListener)l).onBackground();
            }
        }
        MethodCollector.o(11650);
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = new WeakReference(activity);

            // Example with activities A and B. A starts while the hash is 0, so the hash becomes A
            // and foreground is dispatched. B starts: pending is A, so the hash becomes B and
            // nothing is dispatched. A then stops: its hash is not B, so nothing happens. B stops,
            // and background is dispatched.
            int pending = activityHash;
            // A null activity keeps the previous hash, so it can neither start nor end the
            // foreground period.
            activityHash = activity == null ? pending: activity.hashCode();
            paused = false ;

            // No activity was tracked before, so the app has come to the foreground
            if (pending == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int pending = activityHash;
            paused = false;
            activityHash = activity == null ? pending : activity.hashCode();
            // Resume repeats the start logic. A resume that arrives with no tracked activity still
            // dispatches foreground.
            if (pending == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;

            // Pausing never dispatches. It only records the activity when nothing is tracked, so a
            // later stop of that same activity can dispatch background.
            if (activityHash == 0 && activity != null) {
                activityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the stop of the tracked activity sends the app to the background
            if (activity != null && activity.hashCode() == activityHash) {
                activityHash = 0;
                dispatchBackground();
            }

            paused = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void init(Context context) {
        MethodCollector.i(11309);
        // Only an Application context is accepted. Any other context leaves the monitor
        // unregistered. The check is repeated under the lock so the callbacks are registered once
        // even if init races.
        if (application == null && context instanceof Application) {
            synchronized (this) {
                if (application == null) {
                    application = (Application) context;
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
        MethodCollector.o(11309);
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     *
     * Add listener to listen foreground and background event.
     *
     * @param l the listener; null is ignored and a listener already added is not added again.
     */
    public void addListener(ForegroundListener l) {
        MethodCollector.i(11540);
        if (l == null) {
            MethodCollector.o(11540);
            return;
        }

        List<ForegroundListener> listeners = this.listeners;
        synchronized (listeners) {
            // Duplicates are detected with equals. Adding a listener that is already present has
            // no effect.
            if (!this.listeners.contains(l)) {
                this.listeners.add(l);
            }
        }
        MethodCollector.o(11540);
    }

    public boolean isForeground() {
        MethodCollector.i(11388);
        // getForegroundState only ever returns 0 or 1, so isForeground and isBackground always
        // give opposite answers.
        boolean foreground = getForegroundState() == 1;
        MethodCollector.o(11388);
        return foreground;
    }

    public boolean isBackground() {
        MethodCollector.i(11454);
        boolean background = getForegroundState() == 0;
        MethodCollector.o(11454);
        return background;
    }

    /**
     * Checks the running processes for this package at foreground importance.
     *
     * @return app in the foreground.
     */
    private boolean isAppInForeground() {
        MethodCollector.i(11709);
        // Before init, no system lookup is possible and the app is reported as not in the
        // foreground.
        if (application == null) {
            MethodCollector.o(11709);
            return false;
        }

        boolean foreground = false;
        try {
            Context context = application;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();
            List<ActivityManager.RunningAppProcessInfo> pss = am.getRunningAppProcesses();

            if (pss == null || pss.isEmpty()) {
                MethodCollector.o(11709);
                return false;
            }

            for (ActivityManager.RunningAppProcessInfo psi : pss) {
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only a process whose name
                // equals the package name counts, so a process named like "package:remote" is not
                // matched.
                if (psi.importance == 100 && TextUtils.equals(psi.processName, packageName)) {
                    foreground = true;
                    break;
                }
            }

        } catch (Throwable e) {
            // Any failure during the lookup is printed and reported as not in the foreground.
            e.printStackTrace();
        }
        MethodCollector.o(11709);
        return foreground;
    }

    private static class InstanceHolder {
        private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    }
}
