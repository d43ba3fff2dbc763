/*
 * Wraps a native response body whose wordsList field is a vector of SplitTextItem, reached through
 * a getter and setter on the native object. It pairs its own handle with an upcast ResponseBody
 * handle. delete() releases the derived handle before delegating to the base.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SplitTextResponse extends ResponseBody {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public SplitTextResponse() {
    this(ILASDKDouyinJNI.new_SplitTextResponse(), true);
  }

  protected SplitTextResponse(long cPtr, boolean cMemoryOwn) {
    // Base ownership is always true here; cMemoryOwn governs only swigCPtr.
    super(ILASDKDouyinJNI.SplitTextResponse_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(32523);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
    MethodCollector.o(32523);
  }

  protected static long getCPtr(SplitTextResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        ILASDKDouyinJNI.delete_SplitTextResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public SplitTextItemVector getWordsList() {
    long cPtr = ILASDKDouyinJNI.SplitTextResponse_wordsList_get(swigCPtr, this);
    // The vector is non-owning, so deleting it does not free the response's list; a zero pointer
    // yields null.
    return (cPtr == 0) ? null : new SplitTextItemVector(cPtr, false);
  }

  public void setWordsList(SplitTextItemVector value) {
    ILASDKDouyinJNI.SplitTextResponse_wordsList_set(swigCPtr, this, SplitTextItemVector.getCPtr(value), value);
  }

  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
