/*
 * Supplies a value on demand; fallback returns null, ignoring the old value.
 */
package com.ss.android.ugc.playerkit.function;

public interface Supplier<T> {
    T get();

    default T fallback(T oldValue) {
        return null;
    }
}
