package com.ss.android.ugc.aweme.debuglog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the kit's service implementations by class name, so that an api module needs no compile
 * time link to its implementation. load keeps one instance a name; newInstance makes a new one.
 * A class that is not there gives null.
 */
public final class ServiceLoader {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLoader() {
    }

    public static Object load(String className) {
        Object service = SERVICES.get(className);
        if (service == null) {
            synchronized (SERVICES) {
                service = SERVICES.get(className);
                if (service == null) {
                    service = newInstance(className);
                    if (service != null) {
                        SERVICES.put(className, service);
                    }
                }
            }
        }
        return service;
    }

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
