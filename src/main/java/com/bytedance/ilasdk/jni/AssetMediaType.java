/*
 * Maps each native media-type integer to a single shared instance, so instances can be compared
 * with ==.
 */
package com.bytedance.ilasdk.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * The scanner's AssetMediaType, known by its native value; each value has one instance.
 */
public final class AssetMediaType {
    private static final Map<Integer, AssetMediaType> BY_VALUE = new HashMap<>();

    private final int swigValue;

    public static final AssetMediaType kAssetTypeImage = swigToEnum(0);
    public static final AssetMediaType kAssetTypeVideo = swigToEnum(1);
    public static final AssetMediaType kAssetTypeLivePhoto = swigToEnum(2);
    public static final AssetMediaType kAssetTypeGif = swigToEnum(3);

    private AssetMediaType(int swigValue) {
        this.swigValue = swigValue;
    }

    /**
     * This is synchronized so two threads asking for the same new value get one instance. An
     * unknown value, say 7, is created and cached rather than rejected.
     */
    public static synchronized AssetMediaType swigToEnum(int value) {
        AssetMediaType type = BY_VALUE.get(value);
        if (type == null) {
            type = new AssetMediaType(value);
            BY_VALUE.put(value, type);
        }
        return type;
    }

    public int swigValue() {
        return swigValue;
    }
}
