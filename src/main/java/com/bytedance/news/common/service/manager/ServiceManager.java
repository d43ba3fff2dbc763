package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service manager. registerService(type, impl) registers an implementation;
 * getService(type) returns the registered one, or else builds one once through the generated
 * TYPE__ServiceProxy beside the interface and keeps it. A service with neither gives null.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /** Interface name to implementation name, as the proxies collected them. */
    private static final Map<String, String> implementations = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> type, T service) {
        if (type == null || service == null) {
            return;
        }
        services.put(type, service);
        implementations.put(type.getName(), service.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == null) {
            return null;
        }
        Object service = services.get(type);
        if (service != null) {
            return (T) service;
        }
        synchronized (services) {
            service = services.get(type);
            if (service == null) {
                service = fromProxy(type);
                if (service != null) {
                    services.put(type, service);
                }
            }
        }
        return (T) service;
    }

    private static Object fromProxy(Class<?> type) {
        IServiceProxy<?> proxy;
        try {
            proxy = (IServiceProxy<?>) Class.forName(type.getName() + "__ServiceProxy", true, type.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
        proxy.collectService(implementations);
        return proxy.newInstance();
    }
}
