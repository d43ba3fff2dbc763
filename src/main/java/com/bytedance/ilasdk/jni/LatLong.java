package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's LatLong, one coordinate: it holds the native pointer and
 * whether this object owns it, and frees an owned object once.
 */
public class LatLong {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected LatLong(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(LatLong obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_LatLong(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public double getLatitude_() {
        return ILASDKDouyinJNI.LatLong_latitude__get(swigCPtr, this);
    }

    public double getLongitude_() {
        return ILASDKDouyinJNI.LatLong_longitude__get(swigCPtr, this);
    }
}
