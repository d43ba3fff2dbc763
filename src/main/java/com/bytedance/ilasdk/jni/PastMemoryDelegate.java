/*
 * Callback object that native code drives with per-asset progress counts, each asset and its scan
 * result, and the final results. The public constructor creates the native object and then
 * connects this Java instance as its director, so native calls can reach Java overrides; swigCPtr
 * must already be set when that connect call runs. Ownership of the native object is tracked in
 * swigCMemOwn and moved by swigReleaseOwnership and swigTakeOwnership, each updating the Java flag
 * and the native side together.
 */
package com.bytedance.ilasdk.jni;

public class PastMemoryDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PastMemoryDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PastMemoryDelegate obj) {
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
        ILASDKDouyinJNI.delete_PastMemoryDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so only the pointer is dropped and the native object is
   * left for its owner to free.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public PastMemoryDelegate(int type, PastMemoryQueryDelegate cancel) {
    this(ILASDKDouyinJNI.new_PastMemoryDelegate(type, PastMemoryQueryDelegate.getCPtr(cancel), cancel), true);
    ILASDKDouyinJNI.PastMemoryDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.PastMemoryDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.PastMemoryDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * On this exact class the call goes to the native implementation; on a subclass it uses the
   * Explicit entry, which runs the base native code directly so a Java override that calls super
   * does not dispatch back into itself.
   */
  public void MemoryFinish(int typeToProgress, PastMemoryResultVector results) {
    if (getClass() == PastMemoryDelegate.class) ILASDKDouyinJNI.PastMemoryDelegate_MemoryFinish(swigCPtr, this, typeToProgress, PastMemoryResultVector.getCPtr(results), results); else ILASDKDouyinJNI.PastMemoryDelegate_MemoryFinishSwigExplicitPastMemoryDelegate(swigCPtr, this, typeToProgress, PastMemoryResultVector.getCPtr(results), results);
  }

  /**
   * Unlike MemoryFinish and MemoryProcess, this and Progress make no class check and always use
   * the plain native entry.
   */
  public void Finish(int status, StringVector names, StringIntMap counts) {
    ILASDKDouyinJNI.PastMemoryDelegate_Finish(swigCPtr, this, status, StringVector.getCPtr(names), names, StringIntMap.getCPtr(counts), counts);
  }

  public void MemoryProcess(int processed, int succeeded, int failed, Asset asset, ScanResult values, boolean success, boolean vlm_success) {
    if (getClass() == PastMemoryDelegate.class) ILASDKDouyinJNI.PastMemoryDelegate_MemoryProcess(swigCPtr, this, processed, succeeded, failed, Asset.getCPtr(asset), asset, ScanResult.getCPtr(values), values, success, vlm_success); else ILASDKDouyinJNI.PastMemoryDelegate_MemoryProcessSwigExplicitPastMemoryDelegate(swigCPtr, this, processed, succeeded, failed, Asset.getCPtr(asset), asset, ScanResult.getCPtr(values), values, success, vlm_success);
  }

  public void Progress(int process, int success, int totalFiles, Asset asset, ScanResult result, boolean isSuccess, boolean forceStop) {
    ILASDKDouyinJNI.PastMemoryDelegate_Progress(swigCPtr, this, process, success, totalFiles, Asset.getCPtr(asset), asset, ScanResult.getCPtr(result), result, isSuccess, forceStop);
  }

}
