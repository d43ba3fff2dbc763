package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's LatLongVector: it holds the native pointer and whether this object owns it.
 */
public class LatLongVector {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public LatLongVector(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(LatLongVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
