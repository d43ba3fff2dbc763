/*
 * Wraps a native callback object through which native code reports monitoring events. Each event
 * carries a name and three vectors, for categories, metrics and extras. The public constructor
 * creates the native object and connects this instance to it, so Java subclasses can receive these
 * events. The ownership methods keep swigCMemOwn and the native side in step.
 */
package com.bytedance.ilasdk.jni;

public class MonitorDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MonitorDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MonitorDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native object. The pointer is zeroed in every case, so repeat
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MonitorDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so the native object is not freed here.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Uses a single native entry whatever the runtime class is. Each vector travels as its native
   * pointer together with the Java object.
   */
  public void Monitor(String event, ValudeWrapperVector categories, ValudeWrapperVector metrics, ValudeWrapperVector extras) {
    ILASDKDouyinJNI.MonitorDelegate_Monitor(swigCPtr, this, event, ValudeWrapperVector.getCPtr(categories), categories, ValudeWrapperVector.getCPtr(metrics), metrics, ValudeWrapperVector.getCPtr(extras), extras);
  }

  public MonitorDelegate() {
    this(ILASDKDouyinJNI.new_MonitorDelegate(), true);
    ILASDKDouyinJNI.MonitorDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.MonitorDelegate_change_ownership(this, swigCPtr, true);
  }

  /**
   * After this call delete only forgets the pointer, and the native side is told that it now holds
   * the object.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.MonitorDelegate_change_ownership(this, swigCPtr, false);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
