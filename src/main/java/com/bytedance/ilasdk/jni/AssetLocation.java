package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's AssetLocation: it holds the native pointer and whether this object owns it.
 */
public class AssetLocation {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AssetLocation(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(AssetLocation obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
