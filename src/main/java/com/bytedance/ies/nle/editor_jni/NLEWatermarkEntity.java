package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEWatermarkEntity: it holds the native pointer and whether this object owns it.
 */
public class NLEWatermarkEntity {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEWatermarkEntity(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEWatermarkEntity obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
