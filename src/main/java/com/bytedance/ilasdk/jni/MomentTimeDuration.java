/*
 * Wraps a native record holding a start string and an end string. Each accessor crosses into
 * native code on every call, because nothing is cached on the Java side. The public constructor
 * makes a record this wrapper owns, and delete or the finalizer frees it. swigRelease moves that
 * duty to the caller.
 */
package com.bytedance.ilasdk.jni;

public class MomentTimeDuration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MomentTimeDuration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MomentTimeDuration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns 0 for null and throws if this wrapper does not own the record. Otherwise it returns
   * the pointer and empties the wrapper without freeing the record.
   */
  protected static long swigRelease(MomentTimeDuration obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native record. Every wrapper zeroes its pointer, so a second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_MomentTimeDuration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStart_(String value) {
    ILASDKDouyinJNI.MomentTimeDuration_start__set(swigCPtr, this, value);
  }

  public String getStart_() {
    return ILASDKDouyinJNI.MomentTimeDuration_start__get(swigCPtr, this);
  }

  public void setEnd_(String value) {
    ILASDKDouyinJNI.MomentTimeDuration_end__set(swigCPtr, this, value);
  }

  public String getEnd_() {
    return ILASDKDouyinJNI.MomentTimeDuration_end__get(swigCPtr, this);
  }

  public MomentTimeDuration() {
    this(ILASDKDouyinJNI.new_MomentTimeDuration(), true);
  }

}
