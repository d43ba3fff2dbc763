package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLESegmentSticker, a kind of NLESegment.
 */
public class NLESegmentSticker extends NLESegment {
    public NLESegmentSticker(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public static long getCPtr(NLESegmentSticker obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
