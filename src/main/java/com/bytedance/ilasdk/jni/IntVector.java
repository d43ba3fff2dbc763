package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's IntVector: it holds the native pointer and whether this object owns it.
 */
public class IntVector {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public IntVector(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(IntVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
