package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLETrackSlot: it holds the native pointer and whether this object owns it.
 */
public class NLETrackSlot {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLETrackSlot(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLETrackSlot obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
