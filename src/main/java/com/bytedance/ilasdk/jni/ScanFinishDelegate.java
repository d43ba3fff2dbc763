/*
 * Wraps a native finish callback. The public constructor creates the native delegate and connects
 * it as a director to this Java object, so native code can reach Finish as overridden by a
 * subclass. The ownership methods change both the Java flag and the native side.
 */
package com.bytedance.ilasdk.jni;

/**
 * Wraps the scanner's finish callback, which a Java subclass overrides (Finish: the status, the finished and the failed task ids).
 */
public class ScanFinishDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ScanFinishDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ScanFinishDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanFinishDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanFinishDelegate() {
    this(ILASDKDouyinJNI.new_ScanFinishDelegate(), true);
    // Runs after this(...), so swigCPtr already holds the new native pointer.
    ILASDKDouyinJNI.ScanFinishDelegate_director_connect(this, swigCPtr, true, true);
  }

  /**
   * getCPtr turns a null result or failed map into pointer 0.
   */
  public void Finish(int code, StringVector result, StringIntMap failed) {
    ILASDKDouyinJNI.ScanFinishDelegate_Finish(swigCPtr, this, code, StringVector.getCPtr(result), result, StringIntMap.getCPtr(failed), failed);
  }

  /**
   * Ownership is cleared first, so delete only zeroes the handle and frees nothing.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Once released, delete and finalize no longer free the native delegate, and native code is told
   * the same.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ScanFinishDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ScanFinishDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
