/*
 * Wraps one native tag result that holds a name string and a float score. Each getter and setter
 * reads or writes that native field through the bridge class using swigCPtr, so nothing is cached
 * in Java. A wrapper made by the public constructor owns its object until delete, finalize or
 * swigRelease ends that ownership.
 */
package com.bytedance.ilasdk.jni;

public class C300TagsResponse {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected C300TagsResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(C300TagsResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(C300TagsResponse obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      }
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
   * Repeat calls do nothing because the address is zeroed after the first; a borrowing wrapper
   * never frees the native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_C300TagsResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.C300TagsResponse_name__set(swigCPtr, this, value);
  }

  public String getName_() {
    return ILASDKDouyinJNI.C300TagsResponse_name__get(swigCPtr, this);
  }

  public void setScore_(float value) {
    ILASDKDouyinJNI.C300TagsResponse_score__set(swigCPtr, this, value);
  }

  public float getScore_() {
    return ILASDKDouyinJNI.C300TagsResponse_score__get(swigCPtr, this);
  }

  public C300TagsResponse() {
    this(ILASDKDouyinJNI.new_C300TagsResponse(), true);
  }

}
