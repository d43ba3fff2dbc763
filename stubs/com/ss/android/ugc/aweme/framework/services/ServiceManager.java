// Stand-in for the host framework's service locator (com.ss.android.ugc.aweme.framework.services.ServiceManager): implementations registered by interface.
package com.ss.android.ugc.aweme.framework.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> type, T implementation) {
        services.put(type, implementation);
    }

    /** The implementation registered for type, or null when the host registered none. */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
