package com.bytedance.bdinstall.util;

/**
 * Makes its one instance on the first get, from that call's parameters.
 */
public abstract class SingletonProvider<T> {
    private volatile T instance;

    protected abstract T create(Object... params);

    public T get(Object... params) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(params);
                }
            }
        }
        return instance;
    }
}
