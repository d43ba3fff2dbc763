package com.ss.android.deviceregister.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The registration's services by their type: one implementation a type, registered by the app. */
public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }
}
