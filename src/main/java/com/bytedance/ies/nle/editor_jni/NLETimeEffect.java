package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLETimeEffect: it holds the native pointer and whether this object owns it.
 */
public class NLETimeEffect {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLETimeEffect(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLETimeEffect obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
