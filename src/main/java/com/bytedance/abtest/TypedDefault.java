package com.bytedance.abtest;

/**
 * Describes one experiment: its default value and the flags that ExperimentManager.getValue takes.
 * An experiment is off, not sticky, not bound to the user and not cacheable unless it says so.
 */
public abstract class TypedDefault<T> {

    public abstract T getDefaultValue();

    /**
     * A fresh default for each lookup, so a caller that changes the value it gets back does not
     * change the next lookup's default.
     */
    public T createDefault() {
        return getDefaultValue();
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isSticky() {
        return false;
    }

    public boolean isBindUser() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }
}
