package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Tag: it holds the native pointer and whether this object owns it.
 */
public class Tag {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Tag(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Tag obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
