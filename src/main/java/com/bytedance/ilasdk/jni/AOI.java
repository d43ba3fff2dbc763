/*
 * Wraps a native record holding a name, a type code and an integer distance. Each getter and
 * setter forwards to the native bridge with the stored pointer, so no values are kept in Java.
 */
package com.bytedance.ilasdk.jni;

public class AOI {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected AOI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AOI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the pointer. A second call, or
   * the finalizer after an explicit delete, therefore does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AOI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public int getDistance_() {
    return ILASDKDouyinJNI.AOI_distance__get(swigCPtr, this);
  }

  public String getName_() {
    return ILASDKDouyinJNI.AOI_name__get(swigCPtr, this);
  }

  public String getTypecode_() {
    return ILASDKDouyinJNI.AOI_typecode__get(swigCPtr, this);
  }

  public void setDistance_(int value) {
    ILASDKDouyinJNI.AOI_distance__set(swigCPtr, this, value);
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.AOI_name__set(swigCPtr, this, value);
  }

  public void setTypecode_(String value) {
    ILASDKDouyinJNI.AOI_typecode__set(swigCPtr, this, value);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public AOI() {
    this(ILASDKDouyinJNI.new_AOI(), true);
  }

}
