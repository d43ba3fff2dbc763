package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEStringStringPair: it holds the native pointer and whether this object owns it.
 */
public class NLEStringStringPair {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEStringStringPair(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEStringStringPair obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
