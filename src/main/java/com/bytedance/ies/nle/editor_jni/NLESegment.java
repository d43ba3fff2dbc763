package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLESegment, a kind of NLENode.
 */
public class NLESegment extends NLENode {
    public NLESegment(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(NLESegment obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
