/*
 * Java handle for a native location cluster record that holds a name, a list of asset ids and a
 * cover asset. Every accessor passes the stored native pointer to a JNI binding call, so the
 * values live only on the native side. The public constructor creates the native object and owns
 * it. The protected constructor wraps an existing pointer with an ownership flag, and delete and
 * finalize check that flag before they free anything.
 */
package com.bytedance.ilasdk.jni;

public class LocationCluster {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected LocationCluster(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocationCluster obj)
  {
    // A null wrapper maps to pointer 0, and the setters pass that value on when their argument is
    // null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    // Repeat calls do nothing because the pointer is zeroed after the first call. The native free
    // happens only when this wrapper owns the object.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LocationCluster(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public StringVector getAsset_ids_()
  {
    long cPtr = ILASDKDouyinJNI.LocationCluster_asset_ids__get(swigCPtr, this);
    // The returned vector is a non-owning view of the cluster's field, so deleting it never frees
    // the cluster's storage.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public Asset getCover_asset_()
  {
    long cPtr = ILASDKDouyinJNI.LocationCluster_cover_asset__get(swigCPtr, this);
    // Like the id vector, the returned Asset does not own its native object.
    return (cPtr == 0) ? null : new Asset(cPtr, false);
  }

  public String getName_()
  {
    return ILASDKDouyinJNI.LocationCluster_name__get(swigCPtr, this);
  }

  public void setAsset_ids_(StringVector value)
  {
    ILASDKDouyinJNI.LocationCluster_asset_ids__set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public void setCover_asset_(Asset value)
  {
    ILASDKDouyinJNI.LocationCluster_cover_asset__set(swigCPtr, this, Asset.getCPtr(value), value);
  }

  public void setName_(String value)
  {
    ILASDKDouyinJNI.LocationCluster_name__set(swigCPtr, this, value);
  }

  public LocationCluster(String name, String asset_id) {
    this(ILASDKDouyinJNI.new_LocationCluster(name, asset_id), true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
