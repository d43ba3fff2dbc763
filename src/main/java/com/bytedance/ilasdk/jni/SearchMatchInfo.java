/*
 * Wraps a native match record with a crate_time_ms_ value, a probability and a label type. Getters
 * and setters go straight to the native fields through the handle, and the type crosses as its
 * integer value.
 */
package com.bytedance.ilasdk.jni;

public class SearchMatchInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SearchMatchInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchMatchInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Only an owned record is freed, but the handle is zeroed either way, so repeated calls and
   * finalize are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SearchMatchInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public long getCrate_time_ms_() {
    return ILASDKDouyinJNI.SearchMatchInfo_crate_time_ms__get(swigCPtr, this);
  }

  public float getProb_() {
    return ILASDKDouyinJNI.SearchMatchInfo_prob__get(swigCPtr, this);
  }

  public SearchLabelType getType_() {
    return SearchLabelType.swigToEnum(ILASDKDouyinJNI.SearchMatchInfo_type__get(swigCPtr, this));
  }

  public void setCrate_time_ms_(long value) {
    ILASDKDouyinJNI.SearchMatchInfo_crate_time_ms__set(swigCPtr, this, value);
  }

  public void setProb_(float value) {
    ILASDKDouyinJNI.SearchMatchInfo_prob__set(swigCPtr, this, value);
  }

  public void setType_(SearchLabelType value) {
    ILASDKDouyinJNI.SearchMatchInfo_type__set(swigCPtr, this, value.swigValue());
  }

  /**
   * Allocates a new native record owned by this wrapper.
   */
  public SearchMatchInfo() {
    this(ILASDKDouyinJNI.new_SearchMatchInfo(), true);
  }

}
