package com.bytedance.sdk.account.platform.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The services the app registers with the sign-in SDK, by the interface they provide. */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> service, T impl) {
        if (impl == null) {
            SERVICES.remove(service);
        } else {
            SERVICES.put(service, impl);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        return (T) SERVICES.get(service);
    }
}
