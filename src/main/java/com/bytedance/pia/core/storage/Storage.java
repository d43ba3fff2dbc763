/*
 * Key-value storage typed at each read; forScope builds a new ScopedStorage for the given scope on
 * every call.
 */
package com.bytedance.pia.core.storage;

public interface Storage {
    static Storage forScope(String scope) {
        return new ScopedStorage(scope);
    }

    public <T> void put(String key, T value);

    public <T> T get(String key, Class<? extends T> clazz);
}
