/*
 * Java side of a native model delegate that can be subclassed. The public constructor creates the
 * native object and connects it back to this instance, so native callers can reach methods
 * overridden in Java. ModelInfos and JudgeUpdateAlgorithm return new vector wrappers that own
 * their results. The release and take methods move ownership by updating both the local flag and
 * the native side.
 */
package com.bytedance.ilasdk.jni;

public class ModelDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ModelDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModelDelegate obj) {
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
        ILASDKDouyinJNI.delete_ModelDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int VerifyIntegrity() {
    return ILASDKDouyinJNI.ModelDelegate_VerifyIntegrity(swigCPtr, this);
  }

  public void PreloadModels(String externalModelType, ModelNameInfoVector models){
    ILASDKDouyinJNI.ModelDelegate_PreloadModels(swigCPtr, this, externalModelType, ModelNameInfoVector.getCPtr(models), models);
  }

  public StringVector JudgeUpdateAlgorithm(ModelVector local_model_list, ModelVector cloud_model_list) {
    // Both lists go across as pointer plus wrapper. The returned string vector belongs to the
    // caller and is freed when it is deleted or finalized.
    return new StringVector(ILASDKDouyinJNI.ModelDelegate_JudgeUpdateAlgorithm(swigCPtr, this, ModelVector.getCPtr(local_model_list), local_model_list, ModelVector.getCPtr(cloud_model_list), cloud_model_list), true);
  }

  public ModelVector ModelInfos() {
    return new ModelVector(ILASDKDouyinJNI.ModelDelegate_ModelInfos(swigCPtr, this), true);
  }

  public ModelDelegate() {
    this(ILASDKDouyinJNI.new_ModelDelegate(), true);
    // Only this constructor makes the connection; an instance built from an existing pointer is
    // not connected.
    ILASDKDouyinJNI.ModelDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    // The local flag is set first so a later delete will not free the object, then the native side
    // is notified with the same flag.
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ModelDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ModelDelegate_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is dropped before delete, so delete only zeroes the pointer and leaves the native
    // object alive.
    swigSetCMemOwn(false);
    delete();
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
