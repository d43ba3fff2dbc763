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

    public String getUrl_() {
        return ILASDKDouyinJNI.RequestParams_url__get(swigCPtr, this);
    }

    public HTTPType getHttpType_() {
        return HTTPType.swigToEnum(ILASDKDouyinJNI.RequestParams_httpType__get(swigCPtr, this));
    }

    /** The query parameters to send besides those in the url. */
    public StringStringMap getParams_map_() {
        long cPtr = ILASDKDouyinJNI.RequestParams_params_map__get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringStringMap(cPtr, false);
    }

    public StringStringMap getHeader_map_() {
        long cPtr = ILASDKDouyinJNI.RequestParams_header_map__get(swigCPtr, this);
        return (cPtr == 0) ? null : new StringStringMap(cPtr, false);
    }
}
