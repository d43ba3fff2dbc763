/*
 * Holds registration listeners, one registry per app id plus a process-wide global list; both
 * lists are copy-on-write, so adding while another thread walks them is allowed.
 */
package com.bytedance.bdinstall;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of registration results: per app id, and global ones told for every app.
 */
public class InstallRegistry {

    private static final Map<String, InstallRegistry> BY_APP_ID = new ConcurrentHashMap<>();
    private static final List<InstallListener> GLOBAL = new CopyOnWriteArrayList<>();

    private final List<InstallListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * computeIfAbsent on the concurrent map gives racing first callers the same instance, and
     * later calls reuse it.
     */
    public static InstallRegistry forAppId(String appId) {
        return BY_APP_ID.computeIfAbsent(appId, id -> new InstallRegistry());
    }

    public static void addGlobalListener(InstallListener listener) {
        GLOBAL.add(listener);
    }

    /**
     * Duplicates are kept: adding one listener twice stores it twice.
     */
    public void addListener(InstallListener listener) {
        listeners.add(listener);
    }
}
