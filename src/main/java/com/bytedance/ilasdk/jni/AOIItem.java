/*
 * Wraps a native record of place fields: address, area, aweme_id, id, location, name, sid, type
 * code and an integer distance. Each accessor reads or writes the native field through the bridge,
 * so Java holds only a pointer and an ownership flag. The public constructor allocates a new
 * native record that this wrapper owns. The protected constructor adopts an existing pointer with
 * whatever ownership the caller states.
 */
package com.bytedance.ilasdk.jni;

public class AOIItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected AOIItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AOIItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AOIItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This relies on delete being repeatable: if the wrapper was already deleted, the pointer is 0
   * and nothing is freed twice.
   */
  protected void finalize() {
    delete();
  }

  public String getAddress_() {
    return ILASDKDouyinJNI.AOIItem_address__get(swigCPtr, this);
  }

  public String getArea_() {
    return ILASDKDouyinJNI.AOIItem_area__get(swigCPtr, this);
  }

  public String getAweme_id_() {
    return ILASDKDouyinJNI.AOIItem_aweme_id__get(swigCPtr, this);
  }

  /**
   * Distance is the only numeric field; every other accessor here handles a String.
   */
  public int getDistance_() {
    return ILASDKDouyinJNI.AOIItem_distance__get(swigCPtr, this);
  }

  public String getId_() {
    return ILASDKDouyinJNI.AOIItem_id__get(swigCPtr, this);
  }

  public String getLocation_() {
    return ILASDKDouyinJNI.AOIItem_location__get(swigCPtr, this);
  }

  public String getName_() {
    return ILASDKDouyinJNI.AOIItem_name__get(swigCPtr, this);
  }

  public String getSid_() {
    return ILASDKDouyinJNI.AOIItem_sid__get(swigCPtr, this);
  }

  public String getTypecode_() {
    return ILASDKDouyinJNI.AOIItem_typecode__get(swigCPtr, this);
  }

  public void setAddress_(String value) {
    ILASDKDouyinJNI.AOIItem_address__set(swigCPtr, this, value);
  }

  public void setArea_(String value) {
    ILASDKDouyinJNI.AOIItem_area__set(swigCPtr, this, value);
  }

  public void setAweme_id_(String value) {
    ILASDKDouyinJNI.AOIItem_aweme_id__set(swigCPtr, this, value);
  }

  public void setDistance_(int value) {
    ILASDKDouyinJNI.AOIItem_distance__set(swigCPtr, this, value);
  }

  public void setId_(String value) {
    ILASDKDouyinJNI.AOIItem_id__set(swigCPtr, this, value);
  }

  public void setLocation_(String value) {
    ILASDKDouyinJNI.AOIItem_location__set(swigCPtr, this, value);
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.AOIItem_name__set(swigCPtr, this, value);
  }

  public void setSid_(String value) {
    ILASDKDouyinJNI.AOIItem_sid__set(swigCPtr, this, value);
  }

  public void setTypecode_(String value) {
    ILASDKDouyinJNI.AOIItem_typecode__set(swigCPtr, this, value);
  }

  /**
   * With the flag set to false, delete and the finalizer leave the native record alive for another
   * owner to free; with it set to true, delete frees the record.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public AOIItem() {
    this(ILASDKDouyinJNI.new_AOIItem(), true);
  }

}
