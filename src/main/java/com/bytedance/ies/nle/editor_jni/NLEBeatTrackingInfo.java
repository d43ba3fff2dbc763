package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEBeatTrackingInfo: it holds the native pointer and whether this object owns it.
 */
public class NLEBeatTrackingInfo {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEBeatTrackingInfo(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEBeatTrackingInfo obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
