/*
 * Wraps a native keyword record holding a clip128 vector, a label value, a text and a label type,
 * with each accessor reading or writing the native field through the handle. The type is stored
 * natively as an integer and converted with SearchLabelType.swigValue and swigToEnum.
 */
package com.bytedance.ilasdk.jni;

public class SearchKeyWord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SearchKeyWord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchKeyWord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_SearchKeyWord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Returns a wrapper over the native vector field that is not owned, so deleting it leaves the
   * field in place; address 0 becomes null.
   */
  public DoubleVector getClip128_() {
    long cPtr = ILASDKDouyinJNI.SearchKeyWord_clip128__get(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleVector(cPtr, false);
  }

  public String getLabel_value_() {
    return ILASDKDouyinJNI.SearchKeyWord_label_value__get(swigCPtr, this);
  }

  public String getText_() {
    return ILASDKDouyinJNI.SearchKeyWord_text__get(swigCPtr, this);
  }

  public SearchLabelType getType_() {
    return SearchLabelType.swigToEnum(ILASDKDouyinJNI.SearchKeyWord_type__get(swigCPtr, this));
  }

  public void setClip128_(DoubleVector value) {
    ILASDKDouyinJNI.SearchKeyWord_clip128__set(swigCPtr, this, DoubleVector.getCPtr(value), value);
  }

  public void setLabel_value_(String value) {
    ILASDKDouyinJNI.SearchKeyWord_label_value__set(swigCPtr, this, value);
  }

  public void setText_(String value) {
    ILASDKDouyinJNI.SearchKeyWord_text__set(swigCPtr, this, value);
  }

  /**
   * A null value throws NullPointerException at swigValue before the native call.
   */
  public void setType_(SearchLabelType value) {
    ILASDKDouyinJNI.SearchKeyWord_type__set(swigCPtr, this, value.swigValue());
  }

  public SearchKeyWord() {
    this(ILASDKDouyinJNI.new_SearchKeyWord(), true);
  }

}
