package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's StringVectorVector: it holds the native pointer and whether this object owns it.
 */
public class StringVectorVector {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringVectorVector(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(StringVectorVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
