/*
 * Holds the native SDK settings: app and device identity strings, thread and queue sizes, frame
 * limits, a similarity threshold, paths, flags, and two vectors of model names and search filters.
 * Every accessor forwards swigCPtr to the bridge class, so values live only in the native object
 * and are read back on each call. The public constructor creates and owns a native Config for a
 * given AlgorithmScene. The vector getters return borrowed views into it, while all_model_type
 * returns a separately owned set. Permission state is kept natively and exchanged as enum values.
 */
package com.bytedance.ilasdk.jni;

public class Config {
  private transient long swigCPtr;
  /**
   * Private here, so other code changes ownership only through swigSetCMemOwn.
   */
  private transient boolean swigCMemOwn;

  protected Config(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Config obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent, because the address is zeroed after the first call; only an
   * owning wrapper calls the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Config(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setApp_id_(String value) {
    ILASDKDouyinJNI.Config_app_id__set(swigCPtr, this, value);
  }

  public String getApp_id_() {
    return ILASDKDouyinJNI.Config_app_id__get(swigCPtr, this);
  }

  public void setApp_name_(String value) {
    ILASDKDouyinJNI.Config_app_name__set(swigCPtr, this, value);
  }

  public String getApp_name_() {
    return ILASDKDouyinJNI.Config_app_name__get(swigCPtr, this);
  }

  public void setApp_version_(String value) {
    ILASDKDouyinJNI.Config_app_version__set(swigCPtr, this, value);
  }

  public String getApp_version_() {
    return ILASDKDouyinJNI.Config_app_version__get(swigCPtr, this);
  }

  public void setDevice_id_(String value) {
    ILASDKDouyinJNI.Config_device_id__set(swigCPtr, this, value);
  }

  public String getDevice_id_() {
    return ILASDKDouyinJNI.Config_device_id__get(swigCPtr, this);
  }

  public void setDevice_type_(String value) {
    ILASDKDouyinJNI.Config_device_type__set(swigCPtr, this, value);
  }

  public String getDevice_type_() {
    return ILASDKDouyinJNI.Config_device_type__get(swigCPtr, this);
  }

  public void setDevice_name_(String value) {
    ILASDKDouyinJNI.Config_device_name__set(swigCPtr, this, value);
  }

  public String getDevice_name_() {
    return ILASDKDouyinJNI.Config_device_name__get(swigCPtr, this);
  }

  public void setPlatform_(String value) {
    ILASDKDouyinJNI.Config_platform__set(swigCPtr, this, value);
  }

  public String getPlatform_() {
    return ILASDKDouyinJNI.Config_platform__get(swigCPtr, this);
  }

  public void setCv_thread_num_(int value) {
    ILASDKDouyinJNI.Config_cv_thread_num__set(swigCPtr, this, value);
  }

  public int getCv_thread_num_() {
    return ILASDKDouyinJNI.Config_cv_thread_num__get(swigCPtr, this);
  }

  public void setDecode_queue_length_(int value) {
    ILASDKDouyinJNI.Config_decode_queue_length__set(swigCPtr, this, value);
  }

  public int getDecode_queue_length_() {
    return ILASDKDouyinJNI.Config_decode_queue_length__get(swigCPtr, this);
  }

  public void setDb_path_(String value) {
    ILASDKDouyinJNI.Config_db_path__set(swigCPtr, this, value);
  }

  public String getDb_path_() {
    return ILASDKDouyinJNI.Config_db_path__get(swigCPtr, this);
  }

  public void setIs_rough(boolean value) {
    ILASDKDouyinJNI.Config_is_rough_set(swigCPtr, this, value);
  }

  public boolean getIs_rough() {
    return ILASDKDouyinJNI.Config_is_rough_get(swigCPtr, this);
  }

  public void setAuto_trigger_scan_(boolean value) {
    ILASDKDouyinJNI.Config_auto_trigger_scan__set(swigCPtr, this, value);
  }

  public boolean getAuto_trigger_scan_() {
    return ILASDKDouyinJNI.Config_auto_trigger_scan__get(swigCPtr, this);
  }

  public void setModel_name_(ModelNameInfoVector value) {
    // The wrapper is passed along with its handle, so it stays reachable and cannot be finalized
    // while the native call runs.
    ILASDKDouyinJNI.Config_model_name__set(swigCPtr, this, ModelNameInfoVector.getCPtr(value), value);
  }

  public ModelNameInfoVector getModel_name_() {
    // Returns a non-owning view of the vector stored inside this Config, so changes made through
    // it affect the config, and it is valid only while this Config lives; a 0 handle gives null.
    long cPtr = ILASDKDouyinJNI.Config_model_name__get(swigCPtr, this);
    return (cPtr == 0) ? null : new ModelNameInfoVector(cPtr, false);
  }

  public void setVideo_max_frame_(int value) {
    ILASDKDouyinJNI.Config_video_max_frame__set(swigCPtr, this, value);
  }

  public int getVideo_max_frame_() {
    return ILASDKDouyinJNI.Config_video_max_frame__get(swigCPtr, this);
  }

  public void setFrame_height_(int value) {
    ILASDKDouyinJNI.Config_frame_height__set(swigCPtr, this, value);
  }

  public int getFrame_height_() {
    return ILASDKDouyinJNI.Config_frame_height__get(swigCPtr, this);
  }

  public void setFrame_width_(int value) {
    ILASDKDouyinJNI.Config_frame_width__set(swigCPtr, this, value);
  }

  public int getFrame_width_() {
    return ILASDKDouyinJNI.Config_frame_width__get(swigCPtr, this);
  }

  public void setSimilarity_threshold_(float value) {
    ILASDKDouyinJNI.Config_similarity_threshold__set(swigCPtr, this, value);
  }

  public float getSimilarity_threshold_() {
    return ILASDKDouyinJNI.Config_similarity_threshold__get(swigCPtr, this);
  }

  public void setModel_cache_dir_(String value) {
    ILASDKDouyinJNI.Config_model_cache_dir__set(swigCPtr, this, value);
  }

  public String getModel_cache_dir_() {
    return ILASDKDouyinJNI.Config_model_cache_dir__get(swigCPtr, this);
  }

  public void setSearch_model_path_(String value) {
    ILASDKDouyinJNI.Config_search_model_path__set(swigCPtr, this, value);
  }

  public String getSearch_model_path_() {
    return ILASDKDouyinJNI.Config_search_model_path__get(swigCPtr, this);
  }

  public void setEnable_strategy_(boolean value) {
    ILASDKDouyinJNI.Config_enable_strategy__set(swigCPtr, this, value);
  }

  public boolean getEnable_strategy_() {
    return ILASDKDouyinJNI.Config_enable_strategy__get(swigCPtr, this);
  }

  public void setSearch_filters_(SearchFilterStrategyVector value) {
    ILASDKDouyinJNI.Config_search_filters__set(swigCPtr, this, SearchFilterStrategyVector.getCPtr(value), value);
  }

  public SearchFilterStrategyVector getSearch_filters_() {
    long cPtr = ILASDKDouyinJNI.Config_search_filters__get(swigCPtr, this);
    // Same borrowed-view rule as getModel_name_: the filter vector belongs to this Config and is
    // not freed by the returned wrapper.
    return (cPtr == 0) ? null : new SearchFilterStrategyVector(cPtr, false);
  }

  public ShortSet all_model_type() {
    // The set is wrapped as owned, so each call yields a separate object that its own wrapper
    // frees.
    return new ShortSet(ILASDKDouyinJNI.Config_all_model_type(swigCPtr, this), true);
  }

  public PermissionState GetPermissionState() {
    // The native int is mapped back to a PermissionState constant through swigToEnum.
    return PermissionState.swigToEnum(ILASDKDouyinJNI.Config_GetPermissionState(swigCPtr, this));
  }

  public int UpdatePermissionState(PermissionState state) {
    // Sends the enum's numeric value and returns the native int result unchanged; a null state
    // fails with NullPointerException before the native call.
    return ILASDKDouyinJNI.Config_UpdatePermissionState(swigCPtr, this, state.swigValue());
  }

  /**
   * Changes only the Java-side flag; the native object is untouched, and delete will free it only
   * if own is true.
   */
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public Config(AlgorithmScene algorithm_scene) {
    // A null algorithm_scene fails with NullPointerException before any native object is created;
    // otherwise the new Config owns its native object.
    this(ILASDKDouyinJNI.new_Config(algorithm_scene.swigValue()), true);
  }

  public final static int tea_cv_step = 100;
}
