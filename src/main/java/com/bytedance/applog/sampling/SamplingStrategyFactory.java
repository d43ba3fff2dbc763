package com.bytedance.applog.sampling;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the sampling strategy from the config kept in the named preferences, or from a new config the server sent.
 */
public final class SamplingStrategyFactory {
    private static final String KEY_CONFIG = "sampling_config";

    private SamplingStrategyFactory() {
    }

    /** The strategy of the kept config; with none kept, every event is kept. */
    public static SamplingStrategy create(Context context, String prefsName) {
        String saved = prefs(context, prefsName).getString(KEY_CONFIG, null);
        JSONObject config = null;
        if (saved != null) {
            try {
                config = new JSONObject(saved);
            } catch (JSONException ignored) {
            }
        }
        return new SamplingStrategy(config);
    }

    /**
     * The strategy of the config sent (kept for the next start); a payload without a rate leaves the current
     * strategy's config in force.
     */
    public static SamplingStrategy create(Context context, String prefsName, JSONObject payload, SamplingStrategy current) {
        if (payload == null || !payload.has(SamplingStrategy.KEY_RATE)) {
            return new SamplingStrategy(current.getConfig());
        }
        prefs(context, prefsName).edit().putString(KEY_CONFIG, payload.toString()).apply();
        return new SamplingStrategy(payload);
    }

    private static SharedPreferences prefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
