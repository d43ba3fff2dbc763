package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEMappingNode: it holds the native pointer and whether this object owns it.
 */
public class NLEMappingNode {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEMappingNode(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEMappingNode obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
