/*
 * Wraps a native callback object that reports when a moment request finishes, so Java code can
 * receive the result by subclassing and overriding Finish. The public constructor creates the
 * native object and then connects this Java instance to it, so native calls to Finish reach the
 * override. swigCPtr holds the native address and swigCMemOwn decides whether delete frees it. The
 * two ownership methods change that flag and tell the native side in the same step.
 */
package com.bytedance.ilasdk.jni;

public class MomentFinishDelegate {
  /**
   * Native address of the wrapped object. It is zero after delete, and later calls then pass a
   * zero pointer.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MomentFinishDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MomentFinishDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer and an explicit call cannot both free the object. A wrapper that
   * does not own its object only forgets the pointer, and zeroing it makes any repeat call do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MomentFinishDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the delete that follows only drops the pointer and leaves the
   * native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void Finish(int req_id, boolean eof, MomentVector moment_list) {
    // An exact MomentFinishDelegate goes through normal native dispatch. A subclass calls the
    // explicit base version instead, so an override that calls super.Finish does not dispatch back
    // into itself.
    if (getClass() == MomentFinishDelegate.class) ILASDKDouyinJNI.MomentFinishDelegate_Finish(swigCPtr, this, req_id, eof, MomentVector.getCPtr(moment_list), moment_list); else ILASDKDouyinJNI.MomentFinishDelegate_FinishSwigExplicitMomentFinishDelegate(swigCPtr, this, req_id, eof, MomentVector.getCPtr(moment_list), moment_list);
  }

  public MomentFinishDelegate() {
    this(ILASDKDouyinJNI.new_MomentFinishDelegate(), true);
    // This has to come after this(...) because it needs swigCPtr to be set.
    ILASDKDouyinJNI.MomentFinishDelegate_director_connect(this, swigCPtr, true, true);
  }

  /**
   * The native side is told in the same call, so both sides agree which one frees the object.
   */
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.MomentFinishDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.MomentFinishDelegate_change_ownership(this, swigCPtr, false);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
