package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's PairIntStr: it holds the native pointer and whether this object owns it.
 */
public class PairIntStr {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public PairIntStr(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(PairIntStr obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
