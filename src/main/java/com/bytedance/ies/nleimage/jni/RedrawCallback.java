/*
 * Java peer of a native redraw callback that holds a native pointer and an ownership flag; delete
 * frees the native object only when it is owned. The public constructor also connects this object
 * as a director, so native code can route onRedrawFinish to a Java override.
 */
package com.bytedance.ies.nleimage.jni;

public class RedrawCallback {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected RedrawCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RedrawCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the object; zeroing the
   * pointer makes later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEImageSwigJNI.delete_RedrawCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onRedrawFinish(String key) {
    NLEImageSwigJNI.RedrawCallback_onRedrawFinish(swigCPtr, this, key);
  }

  public RedrawCallback() {
    this(NLEImageSwigJNI.new_RedrawCallback(), true);
    NLEImageSwigJNI.RedrawCallback_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Ownership is cleared first, so delete only zeroes the pointer and leaves the native object
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Updates both the Java flag and the native side, so this wrapper stops freeing the native
   * object on delete.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    NLEImageSwigJNI.RedrawCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    NLEImageSwigJNI.RedrawCallback_change_ownership(this, swigCPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
