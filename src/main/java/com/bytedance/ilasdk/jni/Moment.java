package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Moment: it holds the native pointer and whether this object owns it.
 */
public class Moment {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Moment(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Moment obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
