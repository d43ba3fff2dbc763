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

    /** When the asset was created, in milliseconds since the epoch. */
    public long getCreate_time_ms_() {
        return ILASDKDouyinJNI.Asset_create_time_ms__get(swigCPtr, this);
    }
}
