package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEVideoAnimation: it holds the native pointer and whether this object owns it.
 */
public class NLEVideoAnimation {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEVideoAnimation(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEVideoAnimation obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
