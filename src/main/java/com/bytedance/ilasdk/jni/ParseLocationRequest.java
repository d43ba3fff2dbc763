/*
 * Wraps a native location-parsing request whose data is a LatLongVector, reached through a native
 * pointer. The constructor hands an upcast pointer to RequestParams. getData and setData read and
 * write the native field. delete frees this level's native object before the parent releases its
 * own.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ParseLocationRequest extends RequestParams {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The parent always gets ownership true for the upcast pointer while this level records
   * cMemoryOwn, so swigSetCMemOwn is what keeps both flags in step.
   */
  protected ParseLocationRequest(long cPtr, boolean cMemoryOwn) {
    super(ILASDKDouyinJNI.ParseLocationRequest_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(28819);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(28819);
  }

  protected static long getCPtr(ParseLocationRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_ParseLocationRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ParseLocationRequest(boolean register) {
    this(ILASDKDouyinJNI.new_ParseLocationRequest(register), true);
  }

  public LatLongVector getData() {
    long cPtr = ILASDKDouyinJNI.ParseLocationRequest_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LatLongVector(cPtr, false);
  }

  public void setData(LatLongVector value) {
    ILASDKDouyinJNI.ParseLocationRequest_data_set(swigCPtr, this, LatLongVector.getCPtr(value), value);
  }

}
