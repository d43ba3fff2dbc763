package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEStyStickerAnim: it holds the native pointer and whether this object owns it.
 */
public class NLEStyStickerAnim {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEStyStickerAnim(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEStyStickerAnim obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
