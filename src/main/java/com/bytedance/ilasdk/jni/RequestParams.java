package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's RequestParams, the base of its kinds: it holds the native pointer and
 * whether this object owns it, and frees an owned object once.
 */
public class RequestParams {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public RequestParams(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(RequestParams obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_RequestParams(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
}
