package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLETrack: it holds the native pointer and whether this object owns it.
 */
public class NLETrack {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLETrack(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLETrack obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
