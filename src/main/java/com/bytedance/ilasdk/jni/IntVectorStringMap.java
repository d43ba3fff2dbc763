package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's IntVectorStringMap: it holds the native pointer and whether this object owns it.
 */
public class IntVectorStringMap {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public IntVectorStringMap(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(IntVectorStringMap obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
