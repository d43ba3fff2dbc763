package com.bytedance.abtest;

/**
 * Told of every value ExperimentManager hands out and where it came from.
 */
public interface DebugCallback {
    void debugCallback(String key, Object value, String source, String sourceName, String debugInfo);
}
