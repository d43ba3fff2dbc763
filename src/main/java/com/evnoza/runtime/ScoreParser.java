package com.evnoza.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evnoza.port.BTCFeature;

/**
 * Reads the scores that the bench service gave an app (kept in the "evnoza_bench_scores" preferences as
 * "AID:KEY"). No bench service runs on this device, so a device that was never scored has none.
 */
public final class ScoreParser {
    private final int aid;

    ScoreParser(int aid) {
        this.aid = aid;
    }

    /** Puts each feature's score into out under its key; false when any of them has no score (or no context). */
    public boolean a(BTCFeature[] features, Bundle out) {
        Context context = AppRuntime.getInstance().getContext();
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("evnoza_bench_scores", Context.MODE_PRIVATE);
        for (BTCFeature feature : features) {
            String key = aid + ":" + feature.q;
            if (!prefs.contains(key)) {
                return false;
            }
            out.putFloat(feature.q, prefs.getFloat(key, 0f));
        }
        return true;
    }
}
