// Stand-in for the settings SDK's version store (outside code, no registry serves it), under the
// names its callers use (see h).
package com.bytedance.news.common.settings.internal;

import android.content.Context;

public final class SettingsVersionStore {
    private final h store;

    private SettingsVersionStore(h store) {
        this.store = store;
    }

    public static SettingsVersionStore getInstance(Context context) {
        return new SettingsVersionStore(h.a(context));
    }

    public static SettingsVersionStore get(Context context) {
        return getInstance(context);
    }

    public static SettingsVersionStore of(Context context) {
        return getInstance(context);
    }

    public int getVersion(String key) {
        return store.c(key);
    }

    public void putVersion(String key, int version) {
        store.a(key, version);
    }

    public void setVersion(String key, int version) {
        store.a(key, version);
    }

    public boolean hasEntry(String key, String id) {
        return store.c(key, id);
    }

    public boolean matchesVersion(String key, String id) {
        return store.c(key, id);
    }

    public void putVersionName(String key, String etag) {
        store.b(key, etag);
    }

    public void setEntry(String key, String etag) {
        store.b(key, etag);
    }

    public boolean hasVersion(String key, String id) {
        return store.c(key, id);
    }

    public void putContent(String key, String etag) {
        store.b(key, etag);
    }

    public boolean isVersionRecorded(String key) {
        return store.e(key);
    }

    public boolean isTokenChanged(String key, String id) {
        return store.c(key, id);
    }

    public void setToken(String key, String etag) {
        store.b(key, etag);
    }

    public void markOneSpMigrated(String key) {
        store.d(key);
    }

    public boolean hasKey(String key) {
        return store.e(key);
    }

    public boolean hasVersion(String key) {
        return store.e(key);
    }

    public boolean isOneSpMigrated(String key) {
        return store.e(key);
    }

    public boolean isFlagged(String key) {
        return store.e(key);
    }

    public void removeEntry(String key) {
        store.d(key);
    }

    public void clearVersion(String key) {
        store.d(key);
    }

    public boolean hasPendingUpdate(String key, String id) {
        return store.c(key, id);
    }

    public void saveToken(String key, String etag) {
        store.b(key, etag);
    }

    public boolean isFetched(String key) {
        return store.e(key);
    }

    public void markFetched(String key) {
        store.d(key);
    }

    public void setFlag(String key) {
        store.d(key);
    }

    public void setSnapshot(String key, String etag) {
        store.b(key, etag);
    }
}
