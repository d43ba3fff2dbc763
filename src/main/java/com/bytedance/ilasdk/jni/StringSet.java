package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's StringSet: it holds the native pointer and whether this object owns it.
 */
public class StringSet {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringSet(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(StringSet obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
