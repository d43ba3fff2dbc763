package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEVideoEffect: it holds the native pointer and whether this object owns it.
 */
public class NLEVideoEffect {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEVideoEffect(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEVideoEffect obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
