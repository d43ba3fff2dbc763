package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLECherEffect: it holds the native pointer and whether this object owns it.
 */
public class NLECherEffect {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLECherEffect(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLECherEffect obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
