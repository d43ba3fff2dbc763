package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEPoint: it holds the native pointer and whether this object owns it.
 */
public class NLEPoint {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEPoint(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEPoint obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
