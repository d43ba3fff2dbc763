/*
 * Wraps a native pair of model name and model type, reading and writing both fields through JNI
 * bridge calls. The type crosses the boundary as the integer from swigValue and is turned back
 * into a constant by swigToEnum.
 */
package com.bytedance.ilasdk.jni;

public class ModelNameInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ModelNameInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModelNameInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelNameInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setModel_name_(String value) {
    ILASDKDouyinJNI.ModelNameInfo_model_name__set(swigCPtr, this, value);
  }

  public String getModel_name_() {
    return ILASDKDouyinJNI.ModelNameInfo_model_name__get(swigCPtr, this);
  }

  public void setModel_type_(ModelType value) {
    // A null value throws NullPointerException before any native call.
    ILASDKDouyinJNI.ModelNameInfo_model_type__set(swigCPtr, this, value.swigValue());
  }

  public ModelType getModel_type_() {
    // If the stored integer matches no ModelType constant, swigToEnum throws
    // IllegalArgumentException.
    return ModelType.swigToEnum(ILASDKDouyinJNI.ModelNameInfo_model_type__get(swigCPtr, this));
  }

  public ModelNameInfo(String model_name, ModelType model_type) {
    this(ILASDKDouyinJNI.new_ModelNameInfo(model_name, model_type.swigValue()), true);
  }

}
