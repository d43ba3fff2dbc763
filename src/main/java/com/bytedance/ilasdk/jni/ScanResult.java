/*
 * Holds one scan outcome for an asset as a native struct: an asset id, tag, face and double
 * vectors, a set of scanned model types, float scores, boolean flags and a frame number. Each
 * getter and setter forwards the stored pointer to one JNI call. Passing this as well keeps the
 * wrapper reachable, so the finalizer cannot free the struct mid-call. Instances come either from
 * the public constructor, which owns its struct, or from callers that pass a pointer with an
 * ownership flag.
 */
package com.bytedance.ilasdk.jni;

public class ScanResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native struct. Wrappers for elements read from a
   * ScanResultVector pass false; removed elements pass true.
   */
  protected ScanResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which is the pointer native calls receive when a null ScanResult is passed
   * in.
   */
  protected static long getCPtr(ScanResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so the finalizer thread and an explicit call cannot both free the struct. After
   * the first call the pointer is 0 and further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAsset_id_(String value) {
    ILASDKDouyinJNI.ScanResult_asset_id__set(swigCPtr, this, value);
  }

  public String getAsset_id_() {
    return ILASDKDouyinJNI.ScanResult_asset_id__get(swigCPtr, this);
  }

  public void setTags_(TagVector value) {
    ILASDKDouyinJNI.ScanResult_tags__set(swigCPtr, this, TagVector.getCPtr(value), value);
  }

  /**
   * Returns a non-owning wrapper, so its delete frees nothing. The faces, clip128 and model-type
   * getters below follow the same pattern, and a 0 pointer from native becomes null.
   */
  public TagVector getTags_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_tags__get(swigCPtr, this);
    return (cPtr == 0) ? null : new TagVector(cPtr, false);
  }

  public void setPorn_(boolean value) {
    ILASDKDouyinJNI.ScanResult_porn__set(swigCPtr, this, value);
  }

  public boolean getPorn_() {
    return ILASDKDouyinJNI.ScanResult_porn__get(swigCPtr, this);
  }

  public void setFaces_(FaceVector value) {
    ILASDKDouyinJNI.ScanResult_faces__set(swigCPtr, this, FaceVector.getCPtr(value), value);
  }

  public FaceVector getFaces_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_faces__get(swigCPtr, this);
    return (cPtr == 0) ? null : new FaceVector(cPtr, false);
  }

  public void setClip128_normal_(DoubleVector value) {
    ILASDKDouyinJNI.ScanResult_clip128_normal__set(swigCPtr, this, DoubleVector.getCPtr(value), value);
  }

  public DoubleVector getClip128_normal_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_clip128_normal__get(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleVector(cPtr, false);
  }

  public void setQuality_score_(float value) {
    ILASDKDouyinJNI.ScanResult_quality_score__set(swigCPtr, this, value);
  }

  public float getQuality_score_() {
    return ILASDKDouyinJNI.ScanResult_quality_score__get(swigCPtr, this);
  }

  public void setFace_score_(float value) {
    ILASDKDouyinJNI.ScanResult_face_score__set(swigCPtr, this, value);
  }

  public float getFace_score_() {
    return ILASDKDouyinJNI.ScanResult_face_score__get(swigCPtr, this);
  }

  public void setVida_score_(float value) {
    ILASDKDouyinJNI.ScanResult_vida_score__set(swigCPtr, this, value);
  }

  public float getVida_score_() {
    return ILASDKDouyinJNI.ScanResult_vida_score__get(swigCPtr, this);
  }

  public void setMeanless_score_(float value) {
    ILASDKDouyinJNI.ScanResult_meanless_score__set(swigCPtr, this, value);
  }

  public float getMeanless_score_() {
    return ILASDKDouyinJNI.ScanResult_meanless_score__get(swigCPtr, this);
  }

  public void setPortrait_score_(float value) {
    ILASDKDouyinJNI.ScanResult_portrait_score__set(swigCPtr, this, value);
  }

  public float getPortrait_score_() {
    return ILASDKDouyinJNI.ScanResult_portrait_score__get(swigCPtr, this);
  }

  public void setSharpness_score_(float value) {
    ILASDKDouyinJNI.ScanResult_sharpness_score__set(swigCPtr, this, value);
  }

  public float getSharpness_score_() {
    return ILASDKDouyinJNI.ScanResult_sharpness_score__get(swigCPtr, this);
  }

  public void setBig_leader_(boolean value) {
    ILASDKDouyinJNI.ScanResult_big_leader__set(swigCPtr, this, value);
  }

  public boolean getBig_leader_() {
    return ILASDKDouyinJNI.ScanResult_big_leader__get(swigCPtr, this);
  }

  public void setScore_(float value) {
    ILASDKDouyinJNI.ScanResult_score__set(swigCPtr, this, value);
  }

  public float getScore_() {
    return ILASDKDouyinJNI.ScanResult_score__get(swigCPtr, this);
  }

  public void setFrame_(long value) {
    ILASDKDouyinJNI.ScanResult_frame__set(swigCPtr, this, value);
  }

  public long getFrame_() {
    return ILASDKDouyinJNI.ScanResult_frame__get(swigCPtr, this);
  }

  public void setModels_scanned_(ModelTypeSet value) {
    ILASDKDouyinJNI.ScanResult_models_scanned__set(swigCPtr, this, ModelTypeSet.getCPtr(value), value);
  }

  public ModelTypeSet getModels_scanned_() {
    long cPtr = ILASDKDouyinJNI.ScanResult_models_scanned__get(swigCPtr, this);
    return (cPtr == 0) ? null : new ModelTypeSet(cPtr, false);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Creates a new native struct and owns it, so delete or finalize frees it.
   */
  public ScanResult() {
    this(ILASDKDouyinJNI.new_ScanResult(), true);
  }

}
