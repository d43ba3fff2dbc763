package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEFilter: it holds the native pointer and whether this object owns it.
 */
public class NLEFilter {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEFilter(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEFilter obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
