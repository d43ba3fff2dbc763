/*
 * Configures a scan task as a native struct: task id, current asset ids, model types, priority,
 * scene, an extra-frame delegate and several boolean switches. Accessors forward the stored
 * pointer to JNI. Enum fields travel as integer codes through swigValue and swigToEnum, and the
 * set getters return non-owning wrappers. Both constructors create an owned struct; one takes a
 * scene and one does not.
 */
package com.bytedance.ilasdk.jni;

public class ScanTaskConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ScanTaskConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ScanTaskConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct only when this wrapper owns it, and zeroes the pointer so repeated
   * calls and a later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanTaskConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTask_id_(String value) {
    ILASDKDouyinJNI.ScanTaskConfig_task_id__set(swigCPtr, this, value);
  }

  public String getTask_id_() {
    return ILASDKDouyinJNI.ScanTaskConfig_task_id__get(swigCPtr, this);
  }

  public void setCur_asset_ids_(StringSet value) {
    ILASDKDouyinJNI.ScanTaskConfig_cur_asset_ids__set(swigCPtr, this, StringSet.getCPtr(value), value);
  }

  /**
   * The returned set wrapper is not owned, so deleting it leaves the config's data alone. Changes
   * made through it act on the pointer the native getter returned.
   */
  public StringSet getCur_asset_ids_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_cur_asset_ids__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringSet(cPtr, false);
  }

  public void setParse_asset_location_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_parse_asset_location__set(swigCPtr, this, value);
  }

  public boolean getParse_asset_location_() {
    return ILASDKDouyinJNI.ScanTaskConfig_parse_asset_location__get(swigCPtr, this);
  }

  public void setModel_type_(ShortSet value) {
    ILASDKDouyinJNI.ScanTaskConfig_model_type__set(swigCPtr, this, ShortSet.getCPtr(value), value);
  }

  public ShortSet getModel_type_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_model_type__get(swigCPtr, this);
    return (cPtr == 0) ? null : new ShortSet(cPtr, false);
  }

  /**
   * A null priority throws NullPointerException before any native call, because swigValue() is
   * called on it. setScene_ behaves the same way.
   */
  public void setPriority_(ScanPriority value) {
    ILASDKDouyinJNI.ScanTaskConfig_priority__set(swigCPtr, this, value.swigValue());
  }

  /**
   * If the native field holds a code with no matching constant, swigToEnum throws
   * IllegalArgumentException.
   */
  public ScanPriority getPriority_() {
    return ScanPriority.swigToEnum(ILASDKDouyinJNI.ScanTaskConfig_priority__get(swigCPtr, this));
  }

  public void setSave_db_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_save_db__set(swigCPtr, this, value);
  }

  public boolean getSave_db_() {
    return ILASDKDouyinJNI.ScanTaskConfig_save_db__get(swigCPtr, this);
  }

  public void setSkip_scan_asset_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_skip_scan_asset__set(swigCPtr, this, value);
  }

  public boolean getSkip_scan_asset_() {
    return ILASDKDouyinJNI.ScanTaskConfig_skip_scan_asset__get(swigCPtr, this);
  }

  public void setSync_asset_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_sync_asset__set(swigCPtr, this, value);
  }

  public boolean getSync_asset_() {
    return ILASDKDouyinJNI.ScanTaskConfig_sync_asset__get(swigCPtr, this);
  }

  public void setStrategy_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_strategy__set(swigCPtr, this, value);
  }

  public boolean getStrategy_() {
    return ILASDKDouyinJNI.ScanTaskConfig_strategy__get(swigCPtr, this);
  }

  /**
   * getCPtr turns a null delegate into pointer 0 for the native setter.
   */
  public void setExtra_frame_(ExtraFrameDelegate value) {
    ILASDKDouyinJNI.ScanTaskConfig_extra_frame__set(swigCPtr, this, ExtraFrameDelegate.getCPtr(value), value);
  }

  public ExtraFrameDelegate getExtra_frame_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_extra_frame__get(swigCPtr, this);
    // Like the other getters, this wrapper does not own the native delegate pointer read from
    // this config.
    return (cPtr == 0) ? null : new ExtraFrameDelegate(cPtr, false);
  }

  public void setScene_(ScanScene value) {
    ILASDKDouyinJNI.ScanTaskConfig_scene__set(swigCPtr, this, value.swigValue());
  }

  public ScanScene getScene_() {
    return ScanScene.swigToEnum(ILASDKDouyinJNI.ScanTaskConfig_scene__get(swigCPtr, this));
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ScanTaskConfig() {
    this(ILASDKDouyinJNI.new_ScanTaskConfig__SWIG_1(), true);
  }

  /**
   * Passes the scene's integer code to a separate native constructor. A null scene throws
   * NullPointerException.
   */
  public ScanTaskConfig(ScanScene scene) {
    this(ILASDKDouyinJNI.new_ScanTaskConfig__SWIG_0(scene.swigValue()), true);
  }

}
