/*
 * Wraps a native model record with three string fields (model name, model file path and md5), each
 * read and written straight through JNI bridge calls on the held pointer. Instances made by the
 * public constructors own the native record and free it on delete or finalization.
 */
package com.bytedance.ilasdk.jni;

public class Model {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Model(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Model obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Changes only the flag that delete checks; false makes delete drop the pointer without freeing
   * the record.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record at most once: the first call zeroes the pointer whether or not the
   * record was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Model(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setModel_file_path_(String value) {
    ILASDKDouyinJNI.Model_model_file_path__set(swigCPtr, this, value);
  }

  public String getModel_file_path_() {
    return ILASDKDouyinJNI.Model_model_file_path__get(swigCPtr, this);
  }

  public void setModel_name_(String value) {
    ILASDKDouyinJNI.Model_model_name__set(swigCPtr, this, value);
  }

  public String getModel_name_() {
    return ILASDKDouyinJNI.Model_model_name__get(swigCPtr, this);
  }

  public void setMd5_(String value) {
    ILASDKDouyinJNI.Model_md5__set(swigCPtr, this, value);
  }

  public String getMd5_() {
    return ILASDKDouyinJNI.Model_md5__get(swigCPtr, this);
  }

  public Model() {
    this(ILASDKDouyinJNI.new_Model__SWIG_0(), true);
  }

  public Model(String model_name, String model_file_path) {
    this(ILASDKDouyinJNI.new_Model__SWIG_1(model_name, model_file_path), true);
  }

}
