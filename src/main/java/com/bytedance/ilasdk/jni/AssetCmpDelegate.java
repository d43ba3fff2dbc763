/*
 * Holds a native comparator whose calls can be routed back to a Java subclass; the public
 * constructor allocates the native object and connects it to this instance. delete frees the
 * native object only while this handle owns it. The ownership methods set that flag on both the
 * Java and native sides.
 */
package com.bytedance.ilasdk.jni;

/**
 * Wraps the scanner's asset comparator, which a Java subclass overrides (Cmp: whether lhs goes before rhs).
 */
public class AssetCmpDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected AssetCmpDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssetCmpDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before freeing and the pointer zeroed after, so a second call, from
   * finalize or elsewhere, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AssetCmpDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AssetCmpDelegate() {
    this(ILASDKDouyinJNI.new_AssetCmpDelegate(), true);
    ILASDKDouyinJNI.AssetCmpDelegate_director_connect(this, swigCPtr, true, true);
  }

  public boolean Cmp(AssetTask lhs, AssetTask rhs) {
    return ILASDKDouyinJNI.AssetCmpDelegate_Cmp(swigCPtr, this, AssetTask.getCPtr(lhs), lhs, AssetTask.getCPtr(rhs), rhs);
  }

  /**
   * Dropping ownership first means delete only zeroes the pointer and never frees the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.AssetCmpDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.AssetCmpDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
