package com.bytedance.applog.logger;

import com.bytedance.applog.logger.data.DataProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's configs by name, each read fresh from its provider, for the log's readers.
 */
public final class ConfigRegistry {
    private static final Map<String, DataProvider> providers = new ConcurrentHashMap<>();

    private ConfigRegistry() {
    }

    /** A later provider under the same name replaces the earlier one. */
    public static void register(String name, DataProvider provider) {
        providers.put(name, provider);
    }
}
