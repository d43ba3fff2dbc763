package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's Location: it holds the native pointer and whether this object owns it.
 */
public class Location {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Location(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(Location obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
