/*
 * Loads key/value settings from the app asset slardar.properties into a lazily created,
 * process-wide map and exposes that map, together with a release build value that is accepted only
 * when it has 16 or more characters.
 */
package com.bytedance.crash.config;

import android.content.Context;

import com.bytedance.crash.ContextProvider;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppConfig {
    /**
     * Keys are stored as strings; values keep the type that Properties returned.
     */
    private final Map<String, Object> values;
    private static volatile AppConfig mInstance;

    /**
     * Without a context, or when the asset cannot be opened or parsed, the map stays empty;
     * because getInstance caches the instance, the asset is not read again later.
     */
    AppConfig() {
        MethodCollector.i(32190);
        this.values = new HashMap<>();
        Context context = ContextProvider.getContext();
        if (context == null) {
            MethodCollector.o(32190);
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("slardar.properties")) {
            properties.load(in);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                this.values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (Exception ignored) {
        }
        MethodCollector.o(32190);
    }

    /**
     * Returns the cached map itself, so changes a caller makes are seen by later calls.
     */
    public static Map<String, Object> getProperties() {
        MethodCollector.i(32191);
        Map<String, Object> properties = getInstance().values;
        MethodCollector.o(32191);
        return properties;
    }

    /**
     * Returns invalid when the key is absent or its text is shorter than 16 characters; for
     * example, a 10-character value gives invalid.
     */
    public static String getReleaseBuild() {
        MethodCollector.i(32192);
        String result = "invalid";
        Object value = getProperties().get("release_build");
        if (value != null) {
            String releaseBuild = String.valueOf(value);
            if (releaseBuild.length() >= 16) {
                result = releaseBuild;
            }
        }
        MethodCollector.o(32192);
        return result;
    }

    private static AppConfig getInstance() {
        MethodCollector.i(32189);
        if (mInstance == null) {
            mInstance = new AppConfig();
        }
        AppConfig appConfig = mInstance;
        MethodCollector.o(32189);
        return appConfig;
    }
}
