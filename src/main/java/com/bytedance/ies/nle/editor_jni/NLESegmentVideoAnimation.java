package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLESegmentVideoAnimation, a kind of NLESegment.
 */
public class NLESegmentVideoAnimation extends NLESegment {
    public NLESegmentVideoAnimation(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(NLESegmentVideoAnimation obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
