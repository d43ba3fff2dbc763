package com.bytedance.ies.nle.editor_jni;

import java.util.HashMap;
import java.util.Map;

/**
 * A track type of the engine, known by its native value; each value has one instance.
 */
public final class NLETrackType {
    private static final Map<Integer, NLETrackType> BY_VALUE = new HashMap<>();

    private final int swigValue;

    private NLETrackType(int swigValue) {
        this.swigValue = swigValue;
    }

    public static synchronized NLETrackType swigToEnum(int value) {
        NLETrackType type = BY_VALUE.get(value);
        if (type == null) {
            type = new NLETrackType(value);
            BY_VALUE.put(value, type);
        }
        return type;
    }

    public int swigValue() {
        return swigValue;
    }
}
