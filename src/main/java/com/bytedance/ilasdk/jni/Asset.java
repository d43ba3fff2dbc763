package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Asset: it holds the native pointer and whether this object owns it.
 */
public class Asset {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Asset(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Asset obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
