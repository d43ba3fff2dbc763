package com.bytedance.abtest;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.abtest.fallback.Fallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The libra client: fetches the experiments this user is in from the abtest host, keeps them in
 * AbTestStorage and answers ExperimentManager's lookups from them. The stored data holds, per
 * experiment key, {"val": value, "vid": id of the group the user is in}.
 */
public class ExperimentClient {
    public static final String PREFERENCES = "abtest_libra";
    public static final String KEY_DATA = "data";

    private final Application application;
    private final String host;
    private final boolean debug;
    private final ExperimentListener parser;
    private final ExposureListener exposureListener;
    private final ErrorListener requester;
    private final Map<String, String> userProperties;
    private final Set<String> userTags;

    public ExperimentClient(Application application, String host, boolean debug, ExperimentListener parser,
                            ExposureListener exposureListener, ErrorListener requester,
                            Map<String, String> userProperties, Set<String> userTags) {
        this.application = application;
        this.host = host;
        this.debug = debug;
        this.parser = parser;
        this.exposureListener = exposureListener;
        this.requester = requester;
        this.userProperties = userProperties;
        this.userTags = userTags;
    }

    /** The storage is opened with the context CommandHandler holds, as ConfigApplier does. */
    private Context storageContext() {
        Context context = CommandHandler.INSTANCE.getContext();
        return context != null ? context : application;
    }

    private JSONObject entry(String key) {
        return AbTestStorage.getJsonObject(storageContext(), PREFERENCES, KEY_DATA).optJSONObject(key);
    }

    /** The server's value for key, parsed into type; null when the user is in no group of it. */
    <T> T getLibraValue(String key, Type type, T defaultValue, boolean async, boolean triggerExposure) {
        JSONObject entry = entry(key);
        if (entry == null || !entry.has("val") || parser == null) {
            return defaultValue;
        }
        Object raw = entry.opt("val");
        String json = raw instanceof String ? JSONObject.quote((String) raw) : String.valueOf(raw);
        T value = parser.parse(json, type);
        if (value != null && triggerExposure) {
            expose(entry.optString("vid"), async, false);
        }
        return value != null ? value : defaultValue;
    }

    <T> T getClientValue(String key, Fallback<T> fallback, boolean async) {
        return fallback == null ? null : fallback.getValue();
    }

    /** The vid of the group the user is in for key, or null. */
    String getSourceName(String key) {
        JSONObject entry = entry(key);
        return entry == null ? null : entry.optString("vid", null);
    }

    /** A sticky value that is handed out again counts as a new exposure of its group. */
    void onStickyValue(String key) {
        expose(getSourceName(key), true, true);
    }

    void applyPendingKey(String key) {
        expose(getSourceName(key), true, false);
    }

    /** The exposure goes to the exposure listener and, as an event, to ExperimentManager's event listener. */
    private void expose(final String vid, boolean async, boolean sticky) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        Runnable tell = () -> {
            if (exposureListener != null) {
                exposureListener.onExposure(vid);
            }
            ExperimentManager.reportExposure(vid, sticky);
        };
        if (async) {
            TaskExecutor.submit(tell);
        } else {
            tell.run();
        }
    }

    /** Asks the host again, with the user's properties and tags and the extra params, on the abtest thread. */
    void refresh(Map<String, String> extraParams) {
        if (TextUtils.isEmpty(host) || requester == null) {
            return;
        }
        Uri.Builder builder = Uri.parse(host).buildUpon();
        for (Map.Entry<String, String> e : userProperties.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        if (!userTags.isEmpty()) {
            builder.appendQueryParameter("tags", TextUtils.join(",", userTags));
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> e : extraParams.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        final String url = builder.build().toString();
        TaskExecutor.submit(() -> {
            String body = requester.request(url);
            if (body == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(body).optJSONObject(KEY_DATA);
                if (data != null) {
                    AbTestStorage.putJsonAsync(storageContext(), PREFERENCES, KEY_DATA, data);
                }
            } catch (JSONException e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        });
    }
}
