package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLETextTemplateClip: it holds the native pointer and whether this object owns it.
 */
public class NLETextTemplateClip {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLETextTemplateClip(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLETextTemplateClip obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
