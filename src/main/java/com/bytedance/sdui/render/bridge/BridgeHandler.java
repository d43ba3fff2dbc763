package com.bytedance.sdui.render.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that is filled by the host and read by the renderer.
 */
public class BridgeHandler implements ReadableMap {

    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
