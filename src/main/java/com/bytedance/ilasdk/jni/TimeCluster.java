/*
 * Wraps a native record that holds a name, a list of asset ids, a cover Asset and a
 * TimeClusterType. The getters for the id list and the cover return non-owning views into this
 * record, and the setters pass the given object's native pointer to the JNI bridge. The public
 * constructor allocates an owned record, which delete or finalize frees once.
 */
package com.bytedance.ilasdk.jni;

public class TimeCluster {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected TimeCluster(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TimeCluster obj) {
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
        ILASDKDouyinJNI.delete_TimeCluster(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public TimeCluster(String name_, Asset cover_asset_, TimeClusterType time_cluster_type_) {
    // A null cover asset is passed as pointer 0; the type crosses as its integer value. The asset
    // id list is not a parameter here and is changed afterwards through setAsset_ids_.
    this(ILASDKDouyinJNI.new_TimeCluster(name_, Asset.getCPtr(cover_asset_), cover_asset_, time_cluster_type_.swigValue()), true);
  }

  public String getName_() {
    return ILASDKDouyinJNI.TimeCluster_name__get(swigCPtr, this);
  }

  public StringVector getAsset_ids_() {
    long cPtr = ILASDKDouyinJNI.TimeCluster_asset_ids__get(swigCPtr, this);
    // The StringVector does not own its pointer, so edits through it act on this cluster's list,
    // and it must not be used after this cluster is deleted.
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }

  public Asset getCover_asset_() {
    long cPtr = ILASDKDouyinJNI.TimeCluster_cover_asset__get(swigCPtr, this);
    // Like the asset ids, the returned Asset does not own its pointer; it must not be used after
    // this TimeCluster is deleted.
    return (cPtr == 0) ? null : new Asset(cPtr, false);
  }

  public TimeClusterType getTime_cluster_type_() {
    // The stored integer is mapped back to its enum constant with swigToEnum.
    return TimeClusterType.swigToEnum(ILASDKDouyinJNI.TimeCluster_time_cluster_type__get(swigCPtr, this));
  }

  public void setName_(String val) {
    ILASDKDouyinJNI.TimeCluster_name__set(swigCPtr, this, val);
  }

  public void setAsset_ids_(StringVector val) {
    // Only val's native pointer is passed; val's own ownership flag is left as it was.
    ILASDKDouyinJNI.TimeCluster_asset_ids__set(swigCPtr, this, StringVector.getCPtr(val), val);
  }

  public void setCover_asset_(Asset val) {
    ILASDKDouyinJNI.TimeCluster_cover_asset__set(swigCPtr, this, Asset.getCPtr(val), val);
  }

  public void setTime_cluster_type_(TimeClusterType val) {
    // The enum crosses to native code as its integer swigValue.
    ILASDKDouyinJNI.TimeCluster_time_cluster_type__set(swigCPtr, this, val.swigValue());
  }

}
