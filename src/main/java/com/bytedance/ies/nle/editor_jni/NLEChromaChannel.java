package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEChromaChannel: it holds the native pointer and whether this object owns it.
 */
public class NLEChromaChannel {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEChromaChannel(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEChromaChannel obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
