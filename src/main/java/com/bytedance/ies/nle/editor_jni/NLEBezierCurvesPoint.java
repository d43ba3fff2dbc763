package com.bytedance.ies.nle.editor_jni;

/**
 * The Java handle of the engine's NLEBezierCurvesPoint: it holds the native pointer and whether this object owns it.
 */
public class NLEBezierCurvesPoint {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NLEBezierCurvesPoint(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(NLEBezierCurvesPoint obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
