/*
 * Keeps one process-wide list of listeners and passes ANR state changes to each of them.
 * getInstance builds the single instance lazily, using double-checked locking on a volatile field.
 * Registration, removal and notification all lock the list. onAnrChange therefore calls listeners
 * in registration order on the caller's thread while holding that lock, and any concurrent
 * register or unregister call waits until every listener returns.
 */
package com.bytedance.sysoptimizer.anr;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

public class AnrManager {
    private final List<AnrListener> mAnrListeners;
    private static volatile AnrManager instance;

    private AnrManager() {
        MethodCollector.i(17110);
        mAnrListeners = new ArrayList<>();
        MethodCollector.o(17110);
    }

    public static AnrManager getInstance() {
        MethodCollector.i(17125);
        if (instance == null) {
            try {
                synchronized (AnrManager.class) {
                    if (instance == null)
                        instance = new AnrManager();
                }
            } catch (Throwable e) {
                MethodCollector.o(17125);
                throw e;
            }
        }
        AnrManager instance2 = instance;
        MethodCollector.o(17125);
        return instance2;
    }

    public void onAnrChange(boolean happened) {
        MethodCollector.i(17264);
        try {
            synchronized (mAnrListeners) {
                for (AnrListener anrListener : mAnrListeners) {
                    anrListener.onAnrChange(happened);
                }
            }
        } finally {
            MethodCollector.o(17264);
        }
    }

    public void registerListener(AnrListener anrListener) {
        MethodCollector.i(17165);
        try {
            synchronized (mAnrListeners) {
                // contains uses equals, so a listener equal to one already registered is ignored
                // and is notified only once.
                if (!mAnrListeners.contains(anrListener))
                    mAnrListeners.add(anrListener);
            }
        } finally {
            MethodCollector.o(17165);
        }
    }

    public void unRegisterListener(AnrListener anrListener) {
        MethodCollector.i(17217);
        try {
            synchronized (mAnrListeners) {
                mAnrListeners.remove(anrListener);
            }
        } finally {
            MethodCollector.o(17217);
        }
    }

}
