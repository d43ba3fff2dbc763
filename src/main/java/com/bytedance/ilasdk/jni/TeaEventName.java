/*
 * Gives Java access to a set of event name strings stored as static members on the native side.
 * Each static getter fetches the current string through the JNI bridge and each setter replaces
 * it, so neither needs an instance. The only instance state is the usual pointer and ownership
 * pair, which is used by the public constructor, swigRelease and delete.
 */
package com.bytedance.ilasdk.jni;

public class TeaEventName {
  private transient long swigCPtr;
  /**
   * Protected so code in the package can read it; swigRelease clears it on hand-over.
   */
  protected transient boolean swigCMemOwn;

  protected TeaEventName(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TeaEventName obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the native address for the caller to own. The flag is cleared before delete, so the
   * object is not freed here. A null wrapper yields 0, and a non-owning wrapper throws.
   */
  protected static long swigRelease(TeaEventName obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The native object is freed only while this wrapper owns it; the pointer is zeroed in both
      // cases.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TeaEventName(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates an owned native instance, though none of the static accessors below read it.
   */
  public TeaEventName() {
    this(ILASDKDouyinJNI.new_TeaEventName(), true);
  }

  /**
   * Returns whatever the native static holds at the time of the call, so a value set earlier by
   * any code shows up here.
   */
  public static String getIla_tag_report_() {
    return ILASDKDouyinJNI.TeaEventName_ila_tag_report__get();
  }

  /**
   * Replaces the shared native value, so every later getter call sees the new string, not just
   * calls through this class.
   */
  public static void setIla_tag_report_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_tag_report__set(val);
  }

  public static String getIla_download_model() {
    return ILASDKDouyinJNI.TeaEventName_ila_download_model_get();
  }

  public static void setIla_download_model(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_download_model_set(val);
  }

  public static String getIla_scan_init_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_init__get();
  }

  public static void setIla_scan_init_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_init__set(val);
  }

  public static String getIla_scan_finish_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_finish__get();
  }

  public static void setIla_scan_finish_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_finish__set(val);
  }

  public static String getIla_scan_cv_failed_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_cv_failed__get();
  }

  public static void setIla_scan_cv_failed_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_cv_failed__set(val);
  }

  /**
   * This pair follows the same pattern as the ila_ names; the string is passed on without a
   * Java-side check.
   */
  public static String getScan_init_error_() {
    return ILASDKDouyinJNI.TeaEventName_scan_init_error__get();
  }

  public static void setScan_init_error_(String val) {
    ILASDKDouyinJNI.TeaEventName_scan_init_error__set(val);
  }

  /**
   * The three aggregate names below each have their own get and set bridge methods, so changing
   * one leaves the others untouched.
   */
  public static String getIla_aggregate_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_cost__get();
  }

  public static void setIla_aggregate_cost_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_cost__set(val);
  }

  public static String getIla_aggregate_first_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_first_cost__get();
  }

  public static void setIla_aggregate_first_cost_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_first_cost__set(val);
  }

  public static String getIla_aggregate_similarity_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_similarity_cost__get();
  }

  public static void setIla_aggregate_similarity_cost_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_similarity_cost__set(val);
  }

  public static String getIla_scan_per_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_per_cost__get();
  }

  public static void setIla_scan_per_cost_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_per_cost__set(val);
  }

  public static String getIla_strategy_threshold_() {
    return ILASDKDouyinJNI.TeaEventName_ila_strategy_threshold__get();
  }

  public static void setIla_strategy_threshold_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_strategy_threshold__set(val);
  }

  public static String getIla_search_event_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_event__get();
  }

  public static void setIla_search_event_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_event__set(val);
  }

  /**
   * A setter's argument is passed as is; a null string is not checked before it reaches native
   * code.
   */
  public static String getIla_search_iccv_server_api() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_iccv_server_api_get();
  }

  public static void setIla_search_iccv_server_api(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_iccv_server_api_set(val);
  }

  public static String getIla_search_query_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_query_cost__get();
  }

  public static void setIla_search_query_cost_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_query_cost__set(val);
  }

  public static String getDecode_task_cost() {
    return ILASDKDouyinJNI.TeaEventName_decode_task_cost_get();
  }

  public static void setDecode_task_cost(String val) {
    ILASDKDouyinJNI.TeaEventName_decode_task_cost_set(val);
  }

  public static String getIla_error_info() {
    return ILASDKDouyinJNI.TeaEventName_ila_error_info_get();
  }

  public static void setIla_error_info(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_error_info_set(val);
  }

  /**
   * Like every other name here, the value is read fresh from native code on each call and is not
   * cached in Java.
   */
  public static String getIla_search_task_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_task__get();
  }

  public static void setIla_search_task_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_task__set(val);
  }

  public static String getIla_search_prepare_time_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_prepare_time__get();
  }

  public static void setIla_search_prepare_time_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_prepare_time__set(val);
  }

  /**
   * The four cluster time names from here on are separate static members, each read and written
   * through its own bridge method.
   */
  public static String getIla_search_face_cluter_time_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_face_cluter_time__get();
  }

  public static void setIla_search_face_cluter_time_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_face_cluter_time__set(val);
  }

  public static String getIla_search_tag_cluter_time_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_tag_cluter_time__get();
  }

  public static void setIla_search_tag_cluter_time_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_tag_cluter_time__set(val);
  }

  public static String getIla_search_time_cluter_time_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_time_cluter_time__get();
  }

  public static void setIla_search_time_cluter_time_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_time_cluter_time__set(val);
  }

  /**
   * The last pair in the class follows the same pattern: the getter reads the shared native string
   * and the setter overwrites it for all callers.
   */
  public static String getIla_search_location_cluter_time_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_location_cluter_time__get();
  }

  public static void setIla_search_location_cluter_time_(String val) {
    ILASDKDouyinJNI.TeaEventName_ila_search_location_cluter_time__set(val);
  }

}
