/*
 * Java view of one native past-memory result: an asset with its city, country, tags, AOI, a
 * clip128 double vector, a vida score and a similar-cluster id. Every getter and setter forwards
 * to the native field through swigCPtr, with no Java-side copy kept. Strings and numbers come back
 * by value, while the object fields come back as wrappers around native memory.
 */
package com.bytedance.ilasdk.jni;

public class PastMemoryResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected PastMemoryResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PastMemoryResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Repeated calls are harmless: the first clears swigCPtr, so later calls, including the one from
   * finalize, skip the native free, and a non-owning wrapper only has its pointer cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_PastMemoryResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PastMemoryResult() {
    this(ILASDKDouyinJNI.new_PastMemoryResult(), true);
  }

  /**
   * Wrapped without ownership, like getTags_ and getClip128_normal_. Deleting or finalizing the
   * returned wrapper frees nothing. Returns null when the native pointer is 0.
   */
  public Asset getAsset_() {
    long cPtr = ILASDKDouyinJNI.PastMemoryResult_asset__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Asset(cPtr, false);
  }

  /**
   * A null value reaches native code as pointer 0 through Asset.getCPtr; the other object setters
   * follow the same pattern.
   */
  public void setAsset_(Asset value) {
    ILASDKDouyinJNI.PastMemoryResult_asset__set(swigCPtr, this, Asset.getCPtr(value), value);
  }

  public String getCity_() {
    return ILASDKDouyinJNI.PastMemoryResult_city__get(swigCPtr, this);
  }

  public void setCity_(String value) {
    ILASDKDouyinJNI.PastMemoryResult_city__set(swigCPtr, this, value);
  }

  public String getCountry_() {
    return ILASDKDouyinJNI.PastMemoryResult_country__get(swigCPtr, this);
  }

  public void setCountry_(String value) {
    ILASDKDouyinJNI.PastMemoryResult_country__set(swigCPtr, this, value);
  }

  public TagVector getTags_() {
    long cPtr = ILASDKDouyinJNI.PastMemoryResult_tags__get(swigCPtr, this);
    return (cPtr == 0) ? null : new TagVector(cPtr, false);
  }

  public void setTags_(TagVector value) {
    ILASDKDouyinJNI.PastMemoryResult_tags__set(swigCPtr, this, TagVector.getCPtr(value), value);
  }

  /**
   * Non-owning wrapper, like getAsset_.
   */
  public AOI getAoi_() {
    long cPtr = ILASDKDouyinJNI.PastMemoryResult_aoi__get(swigCPtr, this);
    return (cPtr == 0) ? null : new AOI(cPtr, false);
  }

  public void setAoi_(AOI value) {
    ILASDKDouyinJNI.PastMemoryResult_aoi__set(swigCPtr, this, AOI.getCPtr(value), value);
  }

  public DoubleVector getClip128_normal_() {
    long cPtr = ILASDKDouyinJNI.PastMemoryResult_clip128_normal__get(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleVector(cPtr, false);
  }

  public void setClip128_normal_(DoubleVector value) {
    ILASDKDouyinJNI.PastMemoryResult_clip128_normal__set(swigCPtr, this, DoubleVector.getCPtr(value), value);
  }

  public double getVida_score_() {
    return ILASDKDouyinJNI.PastMemoryResult_vida_score__get(swigCPtr, this);
  }

  public void setVida_score_(double value) {
    ILASDKDouyinJNI.PastMemoryResult_vida_score__set(swigCPtr, this, value);
  }

  /**
   * Read from the native field on each call with nothing cached, so a change made through another
   * wrapper of the same native result, such as one from PastMemoryResultVector.get, is seen here.
   */
  public int getSimilar_cluster_id_() {
    return ILASDKDouyinJNI.PastMemoryResult_similar_cluster_id__get(swigCPtr, this);
  }

  public void setSimilar_cluster_id_(int value) {
    ILASDKDouyinJNI.PastMemoryResult_similar_cluster_id__set(swigCPtr, this, value);
  }

}
