/*
 * Holds a pointer to a native ResponseBody and a flag saying whether this object owns it. It reads
 * and writes the error code, the error message and the request action. The request action crosses
 * as an int, turned into a RequestAction by swigToEnum and back by swigValue.
 */
package com.bytedance.ilasdk.jni;

/**
 * The Java handle of the scanner's ResponseBody, the base of its kinds: it holds the native pointer and
 * whether this object owns it, and frees an owned object once.
 */
public class ResponseBody {
    protected transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ResponseBody(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(ResponseBody obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Lets a subclass change ownership without touching the pointer.
     */
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }

    /**
     * Frees at most once: the flag is cleared before the free and the handle zeroed after. This
     * class has no finalize, so owned memory is freed only by calling this.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ILASDKDouyinJNI.delete_ResponseBody(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public int getError_code_() {
        return ILASDKDouyinJNI.ResponseBody_error_code__get(swigCPtr, this);
    }

    public void setError_code_(int value) {
        ILASDKDouyinJNI.ResponseBody_error_code__set(swigCPtr, this, value);
    }

    public String getError_msg_() {
        return ILASDKDouyinJNI.ResponseBody_error_msg__get(swigCPtr, this);
    }

    public void setError_msg_(String value) {
        ILASDKDouyinJNI.ResponseBody_error_msg__set(swigCPtr, this, value);
    }

    public RequestAction getRequest_action_() {
        return RequestAction.swigToEnum(ILASDKDouyinJNI.ResponseBody_request_action__get(swigCPtr, this));
    }

    /**
     * A null value throws NullPointerException at swigValue, before the native call.
     */
    public void setRequest_action_(RequestAction value) {
        ILASDKDouyinJNI.ResponseBody_request_action__set(swigCPtr, this, value.swigValue());
    }
}
