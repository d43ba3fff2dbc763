/*
 * Wraps one SharedPreferences file per name and keeps one wrapper for each name for the life of
 * the process. The preferences come from ShareManager when it supplies them, and otherwise from
 * the context held by ChannelMonitor. When neither is available the wrapper stays empty, so every
 * read returns the caller's default, writes do nothing and remove returns false.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SharedPreferences 缓存
 */
public class SharedPrefsCache {
    /**
     * Keyed by preferences name; entries are never removed, so a wrapper created without
     * preferences keeps that state.
     */
    private static Map<String, SharedPrefsCache> instances = new ConcurrentHashMap<>();

    private SharedPreferences prefs = null;

    public static SharedPrefsCache getDefault() {
        return getInstance("share_sdk_config.prefs");
    }

    public static SharedPrefsCache getInstance(String name) {
        SharedPrefsCache ins = instances.get(name);
        if (ins == null) {
            // The second lookup inside the lock stops two threads from creating separate wrappers
            // for the same name.
            synchronized (SharedPrefsCache.class) {
                ins = instances.get(name);
                if (ins == null) {
                    ins = new SharedPrefsCache(name);
                    instances.put(name, ins);
                }
            }
        }
        return ins;
    }

    private SharedPrefsCache(String name) {
        // 优先使用配置提供的 SharedPreferences，没有时再通过 Context 获取
        prefs = ShareManager.getInstance().getSharedPreferences(name);
        if (prefs == null) {
            Context context = ChannelMonitor.getInstance().getContext();
            if (context != null) {
                prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            // apply writes to disk in the background and returns at once.
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public boolean remove(String key) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            // Unlike the puts, removal uses commit, which writes synchronously and reports whether
            // it succeeded.
            return editor.commit();
        }
        return false;
    }
}
