package com.ss.android.ttve.nativePort;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed to the native editor in one piece (an algorithm's parameters).
 */
public class TEBundle {
    private final Map<String, Object> values = new HashMap<>();

    public static TEBundle obtain() {
        return new TEBundle();
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public void setFloat(String key, float value) {
        values.put(key, value);
    }

    public void setBool(String key, boolean value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    /** The native bundle's handle: the values are kept here, in no native bundle, so none (0). */
    public long getHandle() {
        return 0;
    }

    public void recycle() {
        values.clear();
    }
}
