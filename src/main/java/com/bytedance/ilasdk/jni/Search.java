/*
 * Wraps a native search object behind a JNI handle and forwards each search call with that handle
 * and this wrapper. Collection arguments are passed as their native addresses, taken from their
 * wrappers, so a null argument becomes address 0. Each result address comes back wrapped as owned,
 * so the caller's wrapper frees it. delete, or finalize when the collector reaches this object,
 * frees the search object itself only when this wrapper owns it.
 */
package com.bytedance.ilasdk.jni;

public class Search {
  /**
   * Native address of the search object; it is 0 after delete, and later calls still pass that 0
   * to the native side.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native object; false for a borrowed object.
   */
  private transient boolean swigCMemOwn;

  protected Search(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Search obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean PrepareSearchEnvironment(AssetVector assets) {
    return ILASDKDouyinJNI.Search_PrepareSearchEnvironment__SWIG_0(swigCPtr, this, AssetVector.getCPtr(assets), assets);
  }

  public boolean PrepareSearchEnvironment(AssetVector assets, boolean is_mirror) {
    return ILASDKDouyinJNI.Search_PrepareSearchEnvironment__SWIG_1(swigCPtr, this, AssetVector.getCPtr(assets), assets, is_mirror);
  }

  public FaceClusterVector SearchFaceCluster(IntVector ids, int threshold) {
    return new FaceClusterVector(ILASDKDouyinJNI.Search_SearchFaceCluster(swigCPtr, this, IntVector.getCPtr(ids), ids, threshold), true);
  }

  public LocationClusterVector SearchLocationCluster(StringVector latitude, StringVector longitude, int threshold) {
    return new LocationClusterVector(ILASDKDouyinJNI.Search_SearchLocationCluster(swigCPtr, this, StringVector.getCPtr(latitude), latitude, StringVector.getCPtr(longitude), longitude, threshold), true);
  }

  public TagVector SearchTagCluster(int level, int max_size) {
    return new TagVector(ILASDKDouyinJNI.Search_SearchTagCluster(swigCPtr, this, level, max_size), true);
  }

  /**
   * Unlike the cluster searches, both SearchText overloads check for address 0 and return null
   * instead of a wrapper.
   */
  public SearchResult SearchText(String text, StringSet sub_container, boolean top_zero) {
    long cPtr = ILASDKDouyinJNI.Search_SearchText__SWIG_1(swigCPtr, this, text, StringSet.getCPtr(sub_container), sub_container, top_zero);
    return (cPtr == 0) ? null : new SearchResult(cPtr, true);
  }

  public SearchResult SearchText(String text, boolean top_zero) {
    long cPtr = ILASDKDouyinJNI.Search_SearchText__SWIG_0(swigCPtr, this, text, top_zero);
    return (cPtr == 0) ? null : new SearchResult(cPtr, true);
  }

  public TimeClusterVector SearchTimeCluster(StringVector create_time, int max_size) {
    return new TimeClusterVector(ILASDKDouyinJNI.Search_SearchTimeCluster(swigCPtr, this, StringVector.getCPtr(create_time), create_time, max_size), true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so a
   * repeated call does nothing, such as a finalize after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Search(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
