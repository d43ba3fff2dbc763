package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEResourceNode: it holds the native pointer and whether this object owns it.
 */
public class NLEResourceNode {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEResourceNode(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEResourceNode obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
