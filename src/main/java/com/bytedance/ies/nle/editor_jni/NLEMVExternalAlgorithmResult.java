package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEMVExternalAlgorithmResult: it holds the native pointer and whether this object owns it.
 */
public class NLEMVExternalAlgorithmResult {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEMVExternalAlgorithmResult(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEMVExternalAlgorithmResult obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
