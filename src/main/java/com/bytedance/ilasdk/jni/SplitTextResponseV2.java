/*
 * Wraps a native response body with five list fields: tags as a C300TagsResponseVector, and dates,
 * functions, keywords and locations as string vectors. Each getter asks the native bridge for the
 * field's address and wraps it without ownership, returning null for a zero address. Each setter
 * passes the given vector's address, or 0 for null, together with the wrapper itself. Construction
 * and delete() use the same two-handle scheme as SplitTextResponse: a derived handle plus an owned
 * upcast ResponseBody handle.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SplitTextResponseV2 extends ResponseBody {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public SplitTextResponseV2() {
    this(ILASDKDouyinJNI.new_SplitTextResponseV2(), true);
  }

  protected SplitTextResponseV2(long cPtr, boolean cMemoryOwn) {
    // Base ownership is fixed to true; cMemoryOwn governs only swigCPtr.
    super(ILASDKDouyinJNI.SplitTextResponseV2_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(32640);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(32640);
  }

  protected static long getCPtr(SplitTextResponseV2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the derived handle only if owned and zeroes it, then always calls the base delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_SplitTextResponseV2(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public C300TagsResponseVector getC300_tags_() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponseV2_c300_tags__get(swigCPtr, this);
    return (cPtr == 0) ? null : new C300TagsResponseVector(cPtr, false);
  }

  public StringVector getDates_() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponseV2_dates__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public StringVector getFunctions_() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponseV2_functions__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public StringVector getKeywords_() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponseV2_keywords__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public StringVector getLocations_() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponseV2_locations__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public void setC300_tags_(C300TagsResponseVector value) {
    ILASDKDouyinJNI.SplitTextResponseV2_c300_tags__set(swigCPtr, this, C300TagsResponseVector.getCPtr(value), value);
  }

  public void setDates_(StringVector value) {
    ILASDKDouyinJNI.SplitTextResponseV2_dates__set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void setFunctions_(StringVector value) {
    ILASDKDouyinJNI.SplitTextResponseV2_functions__set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void setKeywords_(StringVector value) {
    ILASDKDouyinJNI.SplitTextResponseV2_keywords__set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void setLocations_(StringVector value) {
    ILASDKDouyinJNI.SplitTextResponseV2_locations__set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  /**
   * Propagates an ownership change to the base flag as well, so both handles are freed or kept
   * together.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
