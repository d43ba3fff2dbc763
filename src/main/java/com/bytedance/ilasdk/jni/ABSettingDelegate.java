/*
 * Wraps a native settings delegate that Java code can subclass. The no-argument constructor
 * allocates the native object, owns it, and connects it back to this Java object so that native
 * calls can reach overrides. GetSetting fills the given ValueWrapper through the native side. The
 * ownership flag decides whether delete frees native memory or only drops the pointer.
 */
package com.bytedance.ilasdk.jni;

public class ABSettingDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ABSettingDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ABSettingDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ABSettingDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void GetSetting(ValueWrapper result) {
    // Exact instances take the normal native call. Subclasses take the explicit variant, which
    // runs the base native implementation directly, so a subclass that calls super.GetSetting is
    // not dispatched back into its own override.
    if (getClass() == ABSettingDelegate.class) ILASDKDouyinJNI.ABSettingDelegate_GetSetting(swigCPtr, this, ValueWrapper.getCPtr(result), result); else ILASDKDouyinJNI.ABSettingDelegate_GetSettingSwigExplicitABSettingDelegate(swigCPtr, this, ValueWrapper.getCPtr(result), result);
  }

  /**
   * Ownership is cleared first, so the delete that follows only zeroes the pointer and leaves the
   * native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ABSettingDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ABSettingDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ABSettingDelegate() {
    this(ILASDKDouyinJNI.new_ABSettingDelegate(), true);
    ILASDKDouyinJNI.ABSettingDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
