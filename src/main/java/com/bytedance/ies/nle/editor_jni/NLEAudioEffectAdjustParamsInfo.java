package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEAudioEffectAdjustParamsInfo: it holds the native pointer and whether this object owns it.
 */
public class NLEAudioEffectAdjustParamsInfo {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEAudioEffectAdjustParamsInfo(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEAudioEffectAdjustParamsInfo obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
