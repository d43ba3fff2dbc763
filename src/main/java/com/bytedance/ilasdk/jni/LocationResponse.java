/*
 * Wraps a native location response derived from ResponseBody and exposes its data field as a
 * LocationVector. Construction and deletion handle two pointers: this class's own pointer, and the
 * upcast pointer held by the base class.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class LocationResponse extends ResponseBody {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected LocationResponse(long cPtr, boolean cMemoryOwn)
  {
    // The base class receives the pointer converted by LocationResponse_SWIGSmartPtrUpcast and
    // always marks it as owned, whatever cMemoryOwn is. This class keeps its own ownership flag in
    // swigCMemOwnDerived.
    super(ILASDKDouyinJNI.LocationResponse_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(26636);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(26636);
  }

  protected static long getCPtr(LocationResponse obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwnDerived)
      {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_LocationResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base part is released after this class's pointer. That happens on every call, even when
    // swigCPtr was already 0.
    super.delete();
  }

  protected void finalize()
  {
    delete();
  }

  public LocationVector getData()
  {
    long cPtr = ILASDKDouyinJNI.LocationResponse_data_get(swigCPtr, this);
    // Non-owning view of the response's data vector.
    return (cPtr == 0) ? null : new LocationVector(cPtr, false);
  }

  public void setData(LocationVector value)
  {
    ILASDKDouyinJNI.LocationResponse_data_set(swigCPtr, this, LocationVector.getCPtr(value), value);
  }

  public LocationResponse() {
    this(ILASDKDouyinJNI.new_LocationResponse(), true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    // Keeps both flags in step so the derived part and the base part agree on ownership.
    super.swigSetCMemOwn(own);
  }
}
