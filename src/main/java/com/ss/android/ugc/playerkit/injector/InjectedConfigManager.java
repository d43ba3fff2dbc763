package com.ss.android.ugc.playerkit.injector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Configs that the host injects into the player kit, by the interface they implement. */
public final class InjectedConfigManager {
    private static final Map<Class<?>, Object> CONFIGS = new ConcurrentHashMap<>();

    private InjectedConfigManager() {
    }

    public static <T> void inject(Class<T> type, T config) {
        if (config == null) {
            CONFIGS.remove(type);
        } else {
            CONFIGS.put(type, config);
        }
    }

    /** The injected config of that type, or null when the host injected none. */
    public static <T> T getConfig(Class<T> type) {
        return type.cast(CONFIGS.get(type));
    }
}
