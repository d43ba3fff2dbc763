package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLENoiseReduction: it holds the native pointer and whether this object owns it.
 */
public class NLENoiseReduction {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLENoiseReduction(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLENoiseReduction obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
