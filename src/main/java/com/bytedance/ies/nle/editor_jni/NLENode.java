package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLENode, the base of its model: it holds the native pointer and
 * whether this object owns it, and frees an owned node once.
 */
public class NLENode {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLENode(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLENode obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NLEEditorJniJNI.delete_NLENode(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public NLENode cloneNode() {
        long cPtr = NLEEditorJniJNI.NLENode_clone(swigCPtr, this);
        return cPtr == 0 ? null : new NLENode(cPtr, true);
    }

    @Override
    public Object clone() {
        return cloneNode();
    }

    @Override
    protected void finalize() {
        delete();
    }
}
