/*
 * Holds a native delegate whose one query, StopScan, forwards to native code and returns its
 * boolean answer. delete() frees the native object only when owned. swigRelease transfers
 * ownership out and throws if this wrapper does not own it.
 */
package com.bytedance.ilasdk.jni;

public class StrategyDelegate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StrategyDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StrategyDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(StrategyDelegate obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public boolean StopScan() {
    return ILASDKDouyinJNI.StrategyDelegate_StopScan(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_StrategyDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
