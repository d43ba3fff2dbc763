package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's ModelVector: it holds the native pointer and whether this object owns it.
 */
public class ModelVector {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ModelVector(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(ModelVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
