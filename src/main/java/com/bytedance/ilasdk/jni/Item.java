package com.bytedance.ilasdk.jni;

/**
 * The Java handle of one level of the scanner's Location (continent, country, subdivision, city, district, town or
 * place): its names, geo-name id, local id and, for a place, its area of interest. The fields live in native memory.
 */
public class Item {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Item(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Item obj) {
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
        ILASDKDouyinJNI.delete_Item(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Item() {
    this(ILASDKDouyinJNI.new_Item(), true);
  }

  public String getName_() {
    return ILASDKDouyinJNI.Item_name__get(swigCPtr, this);
  }

  public void setName_(String value) {
    ILASDKDouyinJNI.Item_name__set(swigCPtr, this, value);
  }

  public String getAsci_name_() {
    return ILASDKDouyinJNI.Item_asci_name__get(swigCPtr, this);
  }

  public void setAsci_name_(String value) {
    ILASDKDouyinJNI.Item_asci_name__set(swigCPtr, this, value);
  }

  public int getGeo_name_id_() {
    return ILASDKDouyinJNI.Item_geo_name_id__get(swigCPtr, this);
  }

  public void setGeo_name_id_(int value) {
    ILASDKDouyinJNI.Item_geo_name_id__set(swigCPtr, this, value);
  }

  public String getLocal_id_() {
    return ILASDKDouyinJNI.Item_local_id__get(swigCPtr, this);
  }

  public void setLocal_id_(String value) {
    ILASDKDouyinJNI.Item_local_id__set(swigCPtr, this, value);
  }

  public AOIItem getAoi_() {
    long cPtr = ILASDKDouyinJNI.Item_aoi__get(swigCPtr, this);
    return (cPtr == 0) ? null : new AOIItem(cPtr, false);
  }

  public void setAoi_(AOIItem value) {
    ILASDKDouyinJNI.Item_aoi__set(swigCPtr, this, AOIItem.getCPtr(value), value);
  }
}
