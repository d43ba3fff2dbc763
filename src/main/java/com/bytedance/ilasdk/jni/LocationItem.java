/*
 * Java handle for a native location entry with string fields for ids, names and a type code, and
 * int fields for distance and type. Each getter and setter passes the stored pointer to a matching
 * JNI binding call, so every read and write crosses JNI and nothing is cached in Java. The no-arg
 * constructor allocates a native object and owns it, and delete or finalize releases it once.
 */
package com.bytedance.ilasdk.jni;

public class LocationItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected LocationItem(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocationItem obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Repeat calls do nothing because the pointer is zeroed after the first call. A wrapper built
   * with cMemoryOwn false never frees the native object.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LocationItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public String getAsci_name_()
  {
    return ILASDKDouyinJNI.LocationItem_asci_name__get(swigCPtr, this);
  }

  public int getDistance_()
  {
    return ILASDKDouyinJNI.LocationItem_distance__get(swigCPtr, this);
  }

  public String getId_()
  {
    return ILASDKDouyinJNI.LocationItem_id__get(swigCPtr, this);
  }

  public String getLocal_id_()
  {
    return ILASDKDouyinJNI.LocationItem_local_id__get(swigCPtr, this);
  }

  public String getName_()
  {
    return ILASDKDouyinJNI.LocationItem_name__get(swigCPtr, this);
  }

  public int getType_()
  {
    return ILASDKDouyinJNI.LocationItem_type__get(swigCPtr, this);
  }

  public String getType_code_()
  {
    return ILASDKDouyinJNI.LocationItem_type_code__get(swigCPtr, this);
  }

  public void setAsci_name_(String value)
  {
    ILASDKDouyinJNI.LocationItem_asci_name__set(swigCPtr, this, value);
  }

  public void setDistance_(int value)
  {
    ILASDKDouyinJNI.LocationItem_distance__set(swigCPtr, this, value);
  }

  public void setId_(String value)
  {
    ILASDKDouyinJNI.LocationItem_id__set(swigCPtr, this, value);
  }

  public void setLocal_id_(String value)
  {
    ILASDKDouyinJNI.LocationItem_local_id__set(swigCPtr, this, value);
  }

  public void setName_(String value)
  {
    ILASDKDouyinJNI.LocationItem_name__set(swigCPtr, this, value);
  }

  public void setType_(int value)
  {
    ILASDKDouyinJNI.LocationItem_type__set(swigCPtr, this, value);
  }

  public void setType_code_(String value)
  {
    ILASDKDouyinJNI.LocationItem_type_code__set(swigCPtr, this, value);
  }

  public LocationItem() {
    this(ILASDKDouyinJNI.new_LocationItem(), true);
  }

  /**
   * Changes only the Java-side flag and leaves the native object untouched. That flag decides
   * whether a later delete frees the object.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
