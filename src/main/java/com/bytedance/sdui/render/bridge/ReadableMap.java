package com.bytedance.sdui.render.bridge;

/**
 * Values by key, as the renderer reads a node's props and styles.
 */
public interface ReadableMap {
    boolean hasKey(String key);

    int getInt(String key);
}
