/*
 * Wraps a native face-cluster record behind a raw pointer and exposes its id, name, cover face and
 * asset list through JNI getters and setters. The ownership flag given at construction decides
 * whether delete, also reached from finalize, frees the native record. Instances made by the
 * public no-argument constructor own theirs.
 */
package com.bytedance.ilasdk.jni;

public class FaceCluster {
  /**
   * Native address of the record. It becomes 0 once delete has run, and after that every accessor
   * passes 0 to the JNI calls.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected FaceCluster(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null argument reaches the JNI call as pointer 0.
   */
  protected static long getCPtr(FaceCluster obj) {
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
   * Synchronized and idempotent: the flag is cleared before the native free and the pointer is
   * zeroed after it. A second call, or finalize after an explicit delete, therefore frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_FaceCluster(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId_(int value) {
    ILASDKDouyinJNI.FaceCluster_id__set(swigCPtr, this, value);
  }

  public int getId_() {
    return ILASDKDouyinJNI.FaceCluster_id__get(swigCPtr, this);
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.FaceCluster_name__set(swigCPtr, this, value);
  }

  public String getName_() {
    return ILASDKDouyinJNI.FaceCluster_name__get(swigCPtr, this);
  }

  public void setCover_face_(Face value) {
    ILASDKDouyinJNI.FaceCluster_cover_face__set(swigCPtr, this, Face.getCPtr(value), value);
  }

  public Face getCover_face_() {
    long cPtr = ILASDKDouyinJNI.FaceCluster_cover_face__get(swigCPtr, this);
    // The returned Face does not own this pointer, so deleting or finalizing it frees nothing.
    return (cPtr == 0) ? null : new Face(cPtr, false);
  }

  public void setAsset_infos_(FaceVector value) {
    ILASDKDouyinJNI.FaceCluster_asset_infos__set(swigCPtr, this, FaceVector.getCPtr(value), value);
  }

  public FaceVector getAsset_infos_() {
    long cPtr = ILASDKDouyinJNI.FaceCluster_asset_infos__get(swigCPtr, this);
    return (cPtr == 0) ? null : new FaceVector(cPtr, false);
  }

  public FaceCluster() {
    this(ILASDKDouyinJNI.new_FaceCluster(), true);
  }

}
