package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's StringVector: it holds the native pointer and whether this object owns it.
 */
public class StringVector {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringVector(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(StringVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
