package com.bytedance.applog.sampling;

import org.json.JSONObject;

/**
 * Which users' events are kept: "sample_rate" is the percent of users kept (100, the default, keeps all). A user
 * falls in or out by a hash of the id that {@link UserIdentity} gives, so the same user is always treated alike;
 * an event with no id to go by is kept.
 */
public class SamplingStrategy {
    static final String KEY_RATE = "sample_rate";

    private final JSONObject config;
    private final int sampleRate;

    SamplingStrategy(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
        this.sampleRate = Math.max(0, Math.min(100, this.config.optInt(KEY_RATE, 100)));
    }

    public JSONObject getConfig() {
        return config;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** True when the event is sampled out (dropped). */
    public boolean shouldSample(UserIdentity identity, String event, String params) {
        if (sampleRate >= 100) {
            return false;
        }
        String key = identity == null ? null : identity.sampleKey();
        if (key == null) {
            return false;
        }
        return (key.hashCode() & 0x7fffffff) % 100 >= sampleRate;
    }
}
