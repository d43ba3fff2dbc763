package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEStringFloatPair: it holds the native pointer and whether this object owns it.
 */
public class NLEStringFloatPair {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEStringFloatPair(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEStringFloatPair obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
