package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEClipAlgorithmParam: it holds the native pointer and whether this object owns it.
 */
public class NLEClipAlgorithmParam {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEClipAlgorithmParam(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEClipAlgorithmParam obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
