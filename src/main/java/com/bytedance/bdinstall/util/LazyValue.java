/*
 * Computes a value once under double-checked locking and returns it afterwards; a null result is
 * not kept, so compute runs again on the next call.
 */
package com.bytedance.bdinstall.util;

public abstract class LazyValue<T> {
    private volatile T value;

    protected abstract T compute(Object... args);

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = compute(args);
                }
            }
        }
        return value;
    }
}
