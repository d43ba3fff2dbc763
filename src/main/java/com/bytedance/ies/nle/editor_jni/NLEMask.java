package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEMask: it holds the native pointer and whether this object owns it.
 */
public class NLEMask {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEMask(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEMask obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
