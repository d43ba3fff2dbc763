/*
 * Wraps Android SharedPreferences in static helpers that read and write named preference files.
 * Every method opens its file through getPreferences, which falls back to device-protected storage
 * on API 24 and later if the normal open throws. Writes are handed to TaskExecutor as Runnables
 * and committed with apply. Reads run on the caller's thread and do not wait for writes already
 * queued, so a read right after a write may not see it yet. Bulk reads copy into concurrent
 * collections that the caller owns.
 */
package com.bytedance.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestStorage {

    /**
     * Returns only entries whose stored value is an Integer. Strings, booleans, longs and other
     * types in the same file are skipped, so a key written with putLong never appears here.
     */
    public static Map<String, Integer> getIntegers(final Context context, final String preferenceName) {
        SharedPreferences preferences = getPreferences(context, preferenceName);

        Map<String, Integer> integerMap = new ConcurrentHashMap<>();
        Map<String, ?> rawMap = preferences.getAll();
        for (Map.Entry<String, ?> entry : rawMap.entrySet()) {
            if (entry.getValue() instanceof Integer) {
                integerMap.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        return integerMap;
    }

    /**
     * A missing key reads as the empty string, which JSONObject rejects, so both an absent key and
     * unparsable text give a new empty object instead of an exception.
     */
    public static JSONObject getJsonObject(final Context context, final String preferenceName, final String key) {
        try {
            String value = getPreferences(context, preferenceName).getString(key, "");
            return new JSONObject(value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void putIntAsync(final Context context, final String preferenceName, final String key, final int value) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                getPreferences(context, preferenceName).edit().putInt(key, value).apply();
            }
        });
    }

    public static void putStringAsync(final Context context, final String preferenceName, final String key, final String value) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // A null value removes the key instead of storing it, so a later getString returns
                // the empty-string default.
                SharedPreferences.Editor editor = (value == null ? getPreferences(context, preferenceName).edit().remove(key)
                        : getPreferences(context, preferenceName).edit().putString(key, value));
                editor.apply();
            }
        });
    }

    public static void putStringSetAsync(final Context context, final String preferenceName, final String key, final Set<String> values) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                getPreferences(context, preferenceName).edit().putStringSet(key, values).apply();
            }
        });
    }

    public static void putJsonAsync(final Context context, final String preferenceName, final String key, final JSONObject json) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Stored as JSON text so that getJsonObject can parse it back.
                getPreferences(context, preferenceName).edit().putString(key, json.toString()).apply();
            }
        });
    }

    /**
     * Replaces the whole file with the map: every existing key, of any type, is removed before the
     * map's entries are written.
     */
    public static void putAllStringsAsync(final Context context, final String preferenceName, final Map<String, String> map) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPreferences(context, preferenceName).edit();
                // The clear is applied on its own first, so the removal takes effect before the
                // puts, and the second apply then writes only the map's entries.
                editor.clear().apply();
                for (String key : map.keySet()) {
                    editor.putString(key, map.get(key));
                }
                editor.apply();
            }
        });
    }

    public static String getString(final Context context, final String preferenceName, final String key) {
        SharedPreferences preferences = getPreferences(context, preferenceName);
        // An absent key yields the empty string rather than null.
        return preferences.getString(key, "");
    }

    public static Map<String, String> getStrings(final Context context, final String preferenceName) {
        SharedPreferences preferences = getPreferences(context, preferenceName);

        Map<String, String> stringMap = new ConcurrentHashMap<>();
        Map<String, ?> rawMap = preferences.getAll();
        for (Map.Entry<String, ?> entry : rawMap.entrySet()) {
            if (entry.getValue() instanceof String) {
                stringMap.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return stringMap;
    }

    /**
     * A missing key yields an empty set. The copy is also sorted, and edits to it never reach the
     * set instance that SharedPreferences returned.
     */
    public static Set<String> getStringSet(final Context context, final String preferenceName, final String key) {
        SharedPreferences preferences = getPreferences(context, preferenceName);
        Set<String> results = preferences.getStringSet(key, new ConcurrentSkipListSet<String>());
        // make sure it's a concurrent set
        return new ConcurrentSkipListSet<>(results);
    }

    private static SharedPreferences getPreferences(Context context, String preferenceName) {
        try {
            return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        } catch (Exception e) {
            // from API 24 on, fall back to device-protected storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.createDeviceProtectedStorageContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            } else {
                // Below API 24 there is no fallback, so any open failure becomes a
                // RuntimeException naming the file.
                throw new RuntimeException("abtest SharedPreferences :" + preferenceName);
            }
        }
    }

    public static void removeAsync(final Context context, final String preferenceName, final String key) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                getPreferences(context, preferenceName).edit().remove(key).apply();
            }
        });
    }
}
