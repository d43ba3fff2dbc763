/*
 * Java side of a native callback object. The constructor allocates the native TeaDelegate and
 * connects this instance to it as its director, so native calls to TeaEvent can reach an override
 * in a Java subclass. swigReleaseOwnership and swigTakeOwnership move the duty to free the native
 * object between the Java and native sides, updating both the local flag and the native record.
 */
package com.bytedance.ilasdk.jni;

public class TeaDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TeaDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeaDelegate obj) {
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
        ILASDKDouyinJNI.delete_TeaDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete only zeroes the pointer and leaves the native object
    // alive.
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.TeaDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.TeaDelegate_change_ownership(this, swigCPtr, true);
  }

  public TeaDelegate() {
    this(ILASDKDouyinJNI.new_TeaDelegate(), true);
    ILASDKDouyinJNI.TeaDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void TeaEvent(String event_name, ValudeWrapperVector dict) {
    ILASDKDouyinJNI.TeaDelegate_TeaEvent(swigCPtr, this, event_name, ValudeWrapperVector.getCPtr(dict), dict);
  }

}
