/*
 * Holds one native record made of a TagType, a string id and a float weight, with a getter and a
 * setter for each field that pass the native pointer to the JNI bridge. The public constructor
 * allocates an owned record, and delete or finalize frees it once, guarded by the ownership flag.
 */
package com.bytedance.ilasdk.jni;

public class TagWeight {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TagWeight(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TagWeight obj) {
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
        ILASDKDouyinJNI.delete_TagWeight(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets package code turn freeing on or off when responsibility for the native record moves
   * elsewhere.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public TagWeight(TagType type_, String tag_id_, float weight_) {
    // The enum crosses to native code as its integer swigValue; getType_ maps it back with
    // swigToEnum.
    this(ILASDKDouyinJNI.new_TagWeight(type_.swigValue(), tag_id_, weight_), true);
  }

  public TagType getType_() {
    return TagType.swigToEnum(ILASDKDouyinJNI.TagWeight_type__get(swigCPtr, this));
  }

  public String getTag_id_() {
    return ILASDKDouyinJNI.TagWeight_tag_id__get(swigCPtr, this);
  }

  public float getWeight_() {
    return ILASDKDouyinJNI.TagWeight_weight__get(swigCPtr, this);
  }

  public void setType_(TagType val) {
    ILASDKDouyinJNI.TagWeight_type__set(swigCPtr, this, val.swigValue());
  }

  public void setTag_id_(String val) {
    ILASDKDouyinJNI.TagWeight_tag_id__set(swigCPtr, this, val);
  }

  public void setWeight_(float val) {
    ILASDKDouyinJNI.TagWeight_weight__set(swigCPtr, this, val);
  }

}
