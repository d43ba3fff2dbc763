package com.ss.android.socialbase.downloader.setting;

import android.util.SparseArray;

import org.json.JSONObject;

/**
 * The downloader's switches, as the server hands them over: one global set, and per task the same
 * set with the task's own values over it.
 */
public class DownloadSettings {
    private static final DownloadSettings GLOBAL = new DownloadSettings(null);
    private static final SparseArray<DownloadSettings> TASKS = new SparseArray<>();

    private final DownloadSettings parent;
    private volatile JSONObject values = new JSONObject();

    private DownloadSettings(DownloadSettings parent) {
        this.parent = parent;
    }

    public static DownloadSettings getInstance() {
        return GLOBAL;
    }

    /** The settings of one task; a task with no values of its own reads the global ones. */
    public static DownloadSettings obtain(int downloadId) {
        synchronized (TASKS) {
            DownloadSettings settings = TASKS.get(downloadId);
            if (settings == null) {
                settings = new DownloadSettings(GLOBAL);
                TASKS.put(downloadId, settings);
            }
            return settings;
        }
    }

    public void update(JSONObject json) {
        values = json == null ? new JSONObject() : json;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        if (values.has(key)) {
            return values.optInt(key, defaultValue);
        }
        return parent != null ? parent.optInt(key, defaultValue) : defaultValue;
    }

    public int getInt(String key) {
        return optInt(key, 0);
    }

    public boolean isEnabled(String key) {
        return optInt(key, 0) == 1;
    }
}
