// Stand-in for the settings SDK's instance provider under its obfuscated name (outside code, no
// registry serves it): one instance a class, from the creator, else from its no-argument
// constructor.
package com.bytedance.news.common.settings.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private d_2() {
    }

    public static <T> T a(Class<T> c, e creator) {
        return provide(c, creator == null ? null : creator::a);
    }

    @SuppressWarnings("unchecked")
    static <T> T provide(Class<T> c, java.util.function.Function<Class<?>, Object> creator) {
        Object instance = instances.get(c);
        if (instance == null) {
            instance = creator == null ? null : creator.apply(c);
            if (instance == null) {
                try {
                    java.lang.reflect.Constructor<T> constructor = c.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("can not create " + c.getName(), ex);
                }
            }
            Object old = instances.putIfAbsent(c, instance);
            if (old != null) {
                instance = old;
            }
        }
        return (T) instance;
    }
}
