package com.bytedance.pia.core.api;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The PIA service the app provides for an interface, found through java.util.ServiceLoader; null
 * when the app provides none. The first one found is kept.
 */
public final class ServiceLoader {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T load(Class<T> service) {
        Object cached = SERVICES.get(service);
        if (cached != null) {
            return (T) cached;
        }
        Iterator<T> found = java.util.ServiceLoader.load(service, service.getClassLoader()).iterator();
        if (!found.hasNext()) {
            return null;
        }
        T first = found.next();
        Object previous = SERVICES.putIfAbsent(service, first);
        return previous != null ? (T) previous : first;
    }
}
