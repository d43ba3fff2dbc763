/*
 * Java-side progress callback for a native scan. The constructor creates a native delegate and
 * connects it, so native code can invoke Progress on this object or on a subclass override.
 * Delete, finalize and the ownership methods all work through the stored pointer and ownership
 * flag, and only an owning wrapper frees the native object.
 */
package com.bytedance.ilasdk.jni;

public class ScanProgressDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ScanProgressDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ScanProgressDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the pointer turns later calls into no-ops, so a finalize after an explicit delete
   * frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanProgressDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanProgressDelegate() {
    this(ILASDKDouyinJNI.new_ScanProgressDelegate(), true);
    ILASDKDouyinJNI.ScanProgressDelegate_director_connect(this, swigCPtr, true, true);
  }

  /**
   * A plain instance goes through the native virtual method. A subclass instead calls the explicit
   * base version, so a subclass that calls super.Progress does not dispatch back into its own
   * override and loop.
   */
  public void Progress(int idx, int total, int errcode, Asset asset, ScanResult scan_result, boolean done, boolean pause) {
    if (getClass() == ScanProgressDelegate.class) ILASDKDouyinJNI.ScanProgressDelegate_Progress(swigCPtr, this, idx, total, errcode, Asset.getCPtr(asset), asset, ScanResult.getCPtr(scan_result), scan_result, done, pause); else ILASDKDouyinJNI.ScanProgressDelegate_ProgressSwigExplicitScanProgressDelegate(swigCPtr, this, idx, total, errcode, Asset.getCPtr(asset), asset, ScanResult.getCPtr(scan_result), scan_result, done, pause);
  }

  /**
   * Ownership is cleared first, so delete only forgets the pointer and frees no native memory.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ScanProgressDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ScanProgressDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
