/*
 * Wraps a native request that carries two string fields, text and local time, each read and
 * written by a direct native call on swigCPtr. Like the RequestParams base, it holds a derived
 * handle and an upcast base handle. delete() frees the derived handle when owned and zeroes it,
 * then lets the base release its own.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SplitTextRequestV2 extends RequestParams {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public SplitTextRequestV2() {
    this(ILASDKDouyinJNI.new_SplitTextRequestV2(), true);
  }

  protected SplitTextRequestV2(long cPtr, boolean cMemoryOwn) {
    // The upcast handle goes to the base with ownership set, independent of cMemoryOwn.
    super(ILASDKDouyinJNI.SplitTextRequestV2_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(32457);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(32457);
  }

  protected static long getCPtr(SplitTextRequestV2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_SplitTextRequestV2(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public String getLocal_time_() {
    return ILASDKDouyinJNI.SplitTextRequestV2_local_time__get(swigCPtr, this);
  }

  public String getText_() {
    return ILASDKDouyinJNI.SplitTextRequestV2_text__get(swigCPtr, this);
  }

  public void setLocal_time_(String value) {
    ILASDKDouyinJNI.SplitTextRequestV2_local_time__set(swigCPtr, this, value);
  }

  public void setText_(String value) {
    ILASDKDouyinJNI.SplitTextRequestV2_text__set(swigCPtr, this, value);
  }

  /**
   * Changing ownership updates both the derived flag and the base flag.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
