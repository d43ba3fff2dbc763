/*
 * Stores the engine's string values in the preferences given to it, one key per value, and reads a
 * missing key back as null.
 */
package com.ss.android.ugc.aweme.video.preload.enginepreloader.provider;

import android.content.SharedPreferences;

import com.ss.ttvideoengine.KVStorageProvider;

/** Keeps the engine's values in the app's preferences. */
public class KVStorageProviderImpl implements KVStorageProvider {
    private final SharedPreferences storage;

    public KVStorageProviderImpl(SharedPreferences storage) {
        this.storage = storage;
    }

    @Override
    public String getString(String key) {
        return storage.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        // apply() writes to disk in the background, so this returns at once, while a getString
        // right after it already sees the new value.
        storage.edit().putString(key, value).apply();
    }
}
