/*
 * Wraps a native struct with start, end and percent fields. Each getter and setter reads or writes
 * the native field through the handle directly, so there is no Java-side copy to keep in sync.
 */
package com.bytedance.ilasdk.jni;

public class SearchFilterStrategy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SearchFilterStrategy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchFilterStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Frees the native struct only when owned, then zeroes the handle so later calls, including
   * finalize, skip the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SearchFilterStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public int getEnd() {
    return ILASDKDouyinJNI.SearchFilterStrategy_end_get(swigCPtr, this);
  }

  public float getPercent() {
    return ILASDKDouyinJNI.SearchFilterStrategy_percent_get(swigCPtr, this);
  }

  public int getStart() {
    return ILASDKDouyinJNI.SearchFilterStrategy_start_get(swigCPtr, this);
  }

  public void setEnd(int value) {
    ILASDKDouyinJNI.SearchFilterStrategy_end_set(swigCPtr, this, value);
  }

  public void setPercent(float value) {
    ILASDKDouyinJNI.SearchFilterStrategy_percent_set(swigCPtr, this, value);
  }

  public void setStart(int value) {
    ILASDKDouyinJNI.SearchFilterStrategy_start_set(swigCPtr, this, value);
  }

  /**
   * Creates a new native struct and owns it, so delete or finalize frees it.
   */
  public SearchFilterStrategy() {
    this(ILASDKDouyinJNI.new_SearchFilterStrategy(), true);
  }

}
