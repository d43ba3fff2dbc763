package com.bytedance.abtest.config;

import android.content.Context;

import com.bytedance.abtest.AbTestStorage;
import com.bytedance.abtest.CommandHandler;
import com.bytedance.abtest.ExperimentClient;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges a ConfigSnapshot into the stored experiment data.
 */
public final class ConfigApplier {
    private ConfigApplier() {
    }

    /**
     * A key the client already holds is kept unless overwriteExisting; nothing is written when
     * stored data exists and persistIfExists is false.
     */
    public static void apply(ConfigSnapshot snapshot, boolean persistIfExists, boolean overwriteExisting) {
        Context context = CommandHandler.INSTANCE.getContext();
        if (context == null || snapshot == null) {
            return;
        }
        JSONObject stored = AbTestStorage.getJsonObject(context, ExperimentClient.PREFERENCES, ExperimentClient.KEY_DATA);
        if (stored.length() > 0 && !persistIfExists) {
            return;
        }
        JSONObject data = snapshot.getData();
        Iterator<String> keys = data.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (overwriteExisting || !stored.has(key)) {
                    stored.put(key, data.get(key));
                }
            }
        } catch (JSONException e) {
            return;
        }
        AbTestStorage.putJsonAsync(context, ExperimentClient.PREFERENCES, ExperimentClient.KEY_DATA, stored);
    }
}
