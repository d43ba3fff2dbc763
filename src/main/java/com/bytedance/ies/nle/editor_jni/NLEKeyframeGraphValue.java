package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEKeyframeGraphValue: it holds the native pointer and whether this object owns it.
 */
public class NLEKeyframeGraphValue {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEKeyframeGraphValue(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEKeyframeGraphValue obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
