package com.bytedance.abtest.fallback;

/**
 * A client-side experiment: the value this client picks for itself when no source has one.
 */
public interface Fallback<T> {
    T getValue();

    String getDebugInfo();
}
