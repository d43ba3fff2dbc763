package com.bytedance.ilasdk.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * The scanner's AlgorithmScene, known by its native value; each value has one instance.
 */
public final class AlgorithmScene {
    private static final Map<Integer, AlgorithmScene> BY_VALUE = new HashMap<>();

    private final int swigValue;

    /** The scene of the album scanner, the scanner's first. */
    public static final AlgorithmScene AlbumScanner = swigToEnum(0);

    private AlgorithmScene(int swigValue) {
        this.swigValue = swigValue;
    }

    public static synchronized AlgorithmScene swigToEnum(int value) {
        AlgorithmScene type = BY_VALUE.get(value);
        if (type == null) {
            type = new AlgorithmScene(value);
            BY_VALUE.put(value, type);
        }
        return type;
    }

    public int swigValue() {
        return swigValue;
    }
}
