/*
 * Callback through which native code asks Java to update an asset's latitude and longitude given a
 * permission state, returning an int. The constructor creates the native object and connects this
 * instance as its director. Ownership moves with swigReleaseOwnership and swigTakeOwnership, and
 * swigDirectorDisconnect drops the pointer without freeing.
 */
package com.bytedance.ilasdk.jni;

public class ReadAssetLatLngDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ReadAssetLatLngDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ReadAssetLatLngDelegate obj) {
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
        ILASDKDouyinJNI.delete_ReadAssetLatLngDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public ReadAssetLatLngDelegate() {
    this(ILASDKDouyinJNI.new_ReadAssetLatLngDelegate(), true);
    ILASDKDouyinJNI.ReadAssetLatLngDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ReadAssetLatLngDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ReadAssetLatLngDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * The permission enum crosses as its swigValue integer, so a null permission throws
   * NullPointerException before any native call; subclasses use the Explicit entry to reach the
   * base native code.
   */
  public int UpdateLatLng(PermissionState permission, Asset asset) {
    return (getClass() == ReadAssetLatLngDelegate.class) ? ILASDKDouyinJNI.ReadAssetLatLngDelegate_UpdateLatLng(swigCPtr, this, permission.swigValue(), Asset.getCPtr(asset), asset) : ILASDKDouyinJNI.ReadAssetLatLngDelegate_UpdateLatLngSwigExplicitReadAssetLatLngDelegate(swigCPtr, this, permission.swigValue(), Asset.getCPtr(asset), asset);
  }

}
