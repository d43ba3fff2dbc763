package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's StringSearchMatchInfoVectorMap: it holds the native pointer and whether this object owns it.
 */
public class StringSearchMatchInfoVectorMap {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringSearchMatchInfoVectorMap(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(StringSearchMatchInfoVectorMap obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
