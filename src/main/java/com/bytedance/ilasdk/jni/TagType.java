package com.bytedance.ilasdk.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * The scanner's TagType, known by its native value; each value has one instance.
 */
public final class TagType {
    private static final Map<Integer, TagType> BY_VALUE = new HashMap<>();

    private final int swigValue;

    private TagType(int swigValue) {
        this.swigValue = swigValue;
    }

    public static synchronized TagType swigToEnum(int value) {
        TagType type = BY_VALUE.get(value);
        if (type == null) {
            type = new TagType(value);
            BY_VALUE.put(value, type);
        }
        return type;
    }

    public int swigValue() {
        return swigValue;
    }
}
