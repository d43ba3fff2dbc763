/*
 * Wraps a native text-splitting request whose data field is a vector of strings, read and written
 * through the native bridge. The object keeps two native handles: its own in swigCPtr and an
 * upcast one held by the RequestParams base. delete() releases them in that order.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SplitTextRequest extends RequestParams {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public SplitTextRequest() {
    this(ILASDKDouyinJNI.new_SplitTextRequest(), true);
  }

  protected SplitTextRequest(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle it receives, whatever cMemoryOwn says; only the
    // derived handle follows cMemoryOwn.
    super(ILASDKDouyinJNI.SplitTextRequest_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(32328);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(32328);
  }

  protected static long getCPtr(SplitTextRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_SplitTextRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public StringVector getData() {
    long cPtr = ILASDKDouyinJNI.SplitTextRequest_data_get(swigCPtr, this);
    // The returned vector is marked non-owning, so its delete() never frees the request's field; a
    // zero pointer yields null.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setData(StringVector value) {
    ILASDKDouyinJNI.SplitTextRequest_data_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  /**
   * Keeps the derived and base ownership flags in step, so both handles are either freed or kept
   * together.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
