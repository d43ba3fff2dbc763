package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLETimeSpaceNode: it holds the native pointer and whether this object owns it.
 */
public class NLETimeSpaceNode {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLETimeSpaceNode(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLETimeSpaceNode obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
