/*
 * Creates the value on the first get and caches it, using double-checked locking on a volatile
 * field. Keys passed to later calls are ignored, and a null result is created again on the next
 * call.
 */
package com.bytedance.applog.logger;

public abstract class LazyValue<T> {
    private volatile T cachedValue;

    protected abstract T create(Object... keys);

    public final T get(Object... keys) {
        if (cachedValue == null) {
            synchronized (this) {
                if (cachedValue == null) {
                    cachedValue = create(keys);
                }
            }
        }

        return cachedValue;
    }
}
