/*
 * Callback through which native code asks Java whether the asset with a given local id is to be
 * uploaded. Construction creates the native object and connects this instance as its director, and
 * ownership moves between Java and native through the swigReleaseOwnership and swigTakeOwnership
 * pair.
 */
package com.bytedance.ilasdk.jni;

public class PastMemoryQueryDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PastMemoryQueryDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PastMemoryQueryDelegate obj) {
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
        ILASDKDouyinJNI.delete_PastMemoryQueryDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public PastMemoryQueryDelegate() {
    this(ILASDKDouyinJNI.new_PastMemoryQueryDelegate(), true);
    ILASDKDouyinJNI.PastMemoryQueryDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.PastMemoryQueryDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.PastMemoryQueryDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * A subclass goes through the Explicit entry so that its override can call super without looping
   * back through native dispatch; the boolean comes straight from the native call.
   */
  public boolean QueryUpload(String local_id) {
    return (getClass() == PastMemoryQueryDelegate.class) ? ILASDKDouyinJNI.PastMemoryQueryDelegate_QueryUpload(swigCPtr, this, local_id) : ILASDKDouyinJNI.PastMemoryQueryDelegate_QueryUploadSwigExplicitPastMemoryQueryDelegate(swigCPtr, this, local_id);
  }

}
