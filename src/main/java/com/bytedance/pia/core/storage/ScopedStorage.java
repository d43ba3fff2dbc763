package com.bytedance.pia.core.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of one scope, kept for the life of the process. Every instance of a scope sees the same
 * values; a value of another type than asked for reads as null.
 */
class ScopedStorage implements Storage {
    private static final Map<String, Map<String, Object>> SCOPES = new ConcurrentHashMap<>();

    private final Map<String, Object> values;

    ScopedStorage(String scope) {
        values = SCOPES.computeIfAbsent(scope == null ? "" : scope, k -> new ConcurrentHashMap<>());
    }

    @Override
    public <T> void put(String key, T value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public <T> T get(String key, Class<? extends T> clazz) {
        Object value = values.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
