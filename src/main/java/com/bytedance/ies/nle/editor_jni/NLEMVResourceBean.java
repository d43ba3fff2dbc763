package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEMVResourceBean: it holds the native pointer and whether this object owns it.
 */
public class NLEMVResourceBean {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEMVResourceBean(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEMVResourceBean obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
