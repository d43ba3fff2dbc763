// Stand-in for the on-device album scanner's native libraries (ILASDK, with its wcdb database), behind its JNI entry points
// (com.bytedance.ilasdk.jni.ILASDKDouyinJNI); no registry serves them. The calls that the app's start and the album's scan
// make are answered in Java: the native heap is a table of pointers to structs (maps of their fields), vectors, sets and
// maps; Scan_CVRecognize decodes each asset through the host's decoder on a scan thread of its own and reports it. The
// engine's models do not ship, so it finds no faces, tags or features. The other entry points stay native and link only
// where the scanner's library is loaded.
package com.bytedance.ilasdk.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps most entry points native and answers in Java only the ones the scanner's start and one
 * album scan need. A pointer is a key into HEAP drawn from a counter. Each Java setter stores its
 * value under the C++ member name. The vectors, sets, maps and getters that recognize uses read
 * back from that same table. The wrapper object passed beside each pointer goes unread, except
 * where a delegate object is kept or called so recognize can reach it from Java. The decoder must
 * be set with Scan_UpdateDecodeAsset before Scan_CVRecognize, because recognize takes it from the
 * scan's struct at the call. Scans run one after another on a single daemon thread, and each
 * reports through its progress and finish delegates from there.
 */
public class ILASDKDouyinJNI {
    public static final native long ABSettingDelegate_GetSetting(long jarg0, ABSettingDelegate jarg1, long jarg2, ValueWrapper jarg3);
    public static final native long ABSettingDelegate_GetSettingSwigExplicitABSettingDelegate(long jarg0, ABSettingDelegate jarg1, long jarg2, ValueWrapper jarg3);
    public static final native void ABSettingDelegate_change_ownership(ABSettingDelegate jarg0, long jarg1, boolean jarg2);
    public static final native void ABSettingDelegate_director_connect(ABSettingDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3);
    public static final native boolean ABSettingManager_AllTaskPauseReleaseBach(long jarg0, ABSettingManager jarg1);
    /**
     * Gives a fixed false in this stub whatever the settings hold, where the library's call is
     * native, so code that branches on it always takes the off path.
     */
    public static final boolean ABSettingManager_BeginScanOptimize(long jarg0, ABSettingManager jarg1) { return false; }
    public static final native void ABSettingManager_Delegate(long jarg0, ABSettingManager jarg1, long jarg2, ABSettingDelegate jarg3);
    /**
     * Also a fixed false here rather than a native call, so AB reversal never switches on.
     */
    public static final boolean ABSettingManager_EnableABReversal(long jarg0, ABSettingManager jarg1) { return false; }
    public static final native boolean ABSettingManager_EnableFaceCluster(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_EnableFindResourceOptimize(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_EnableNewTokenizer(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_EnableRequestSplitTextServerFailedReturnEmptySearchResult(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_EnableSearchAoi(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_EnableSearchResultOptimize(long jarg0, ABSettingManager jarg1);
    public static final native int ABSettingManager_ExtractMaxFaceLimit(long jarg0, ABSettingManager jarg1);
    public static final native int ABSettingManager_FaceClusterMaxLimit(long jarg0, ABSettingManager jarg1);
    public static final native long ABSettingManager_GetSearchFilterStrategy(long jarg0, ABSettingManager jarg1);
    public static final native void ABSettingManager_GetSetting(long jarg0, ABSettingManager jarg1, long jarg2, ValueWrapper jarg3);
    public static final native int ABSettingManager_LongitudeLimitSize(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_PastMemoryV2(long jarg0, ABSettingManager jarg1);
    public static final native int ABSettingManager_ScanLimitSize(long jarg0, ABSettingManager jarg1);
    public static final native boolean ABSettingManager_ThreadPoolInitOption(long jarg0, ABSettingManager jarg1);
    /**
     * Gives the one empty struct made at class load, the same pointer on every call; the
     * ABSettingManager getters beside it stay native, so only this instance call works without the
     * scanner's library.
     */
    public static final long ABSettingManager_instance() { return AB_SETTINGS; }
    public static final native String AOIItem_address__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_address__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_area__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_area__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_aweme_id__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_aweme_id__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native int AOIItem_distance__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_distance__set(long jarg0, AOIItem jarg1, int jarg2);
    public static final native String AOIItem_id__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_id__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_location__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_location__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_name__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_name__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_sid__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_sid__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native String AOIItem_typecode__get(long jarg0, AOIItem jarg1);
    public static final native void AOIItem_typecode__set(long jarg0, AOIItem jarg1, String jarg2);
    public static final native int AOI_distance__get(long jarg0, AOI jarg1);
    public static final native void AOI_distance__set(long jarg0, AOI jarg1, int jarg2);
    public static final native String AOI_name__get(long jarg0, AOI jarg1);
    public static final native void AOI_name__set(long jarg0, AOI jarg1, String jarg2);
    public static final native String AOI_typecode__get(long jarg0, AOI jarg1);
    public static final native void AOI_typecode__set(long jarg0, AOI jarg1, String jarg2);
    public static final native long AssetVector_capacity(long jarg0, AssetVector jarg1);
    public static final native void AssetVector_clear(long jarg0, AssetVector jarg1);
    public static final void AssetVector_doAdd__SWIG_0(long jarg0, AssetVector jarg1, long jarg2, Asset jarg3) { ILASDKDouyinJNI.<List<Long>>at(jarg0).add(copy(jarg2)); }
    public static final native void AssetVector_doAdd__SWIG_1(long jarg0, AssetVector jarg1, int jarg2, long jarg3, Asset jarg4);
    public static final long AssetVector_doGet(long jarg0, AssetVector jarg1, int jarg2) { return ILASDKDouyinJNI.<List<Long>>at(jarg0).get(jarg2); }
    public static final native long AssetVector_doRemove(long jarg0, AssetVector jarg1, int jarg2);
    public static final native void AssetVector_doRemoveRange(long jarg0, AssetVector jarg1, int jarg2, int jarg3);
    public static final native long AssetVector_doSet(long jarg0, AssetVector jarg1, int jarg2, long jarg3, Asset jarg4);
    public static final int AssetVector_doSize(long jarg0, AssetVector jarg1) { return ILASDKDouyinJNI.<List<Long>>at(jarg0).size(); }
    public static final native boolean AssetVector_isEmpty(long jarg0, AssetVector jarg1);
    public static final native void AssetVector_reserve(long jarg0, AssetVector jarg1, long jarg2);
    public static final native long C300TagsResponseVector_capacity(long jarg0, C300TagsResponseVector jarg1);
    public static final native void C300TagsResponseVector_clear(long jarg0, C300TagsResponseVector jarg1);
    public static final native void C300TagsResponseVector_doAdd__SWIG_0(long jarg0, C300TagsResponseVector jarg1, long jarg2, C300TagsResponse jarg3);
    public static final native void C300TagsResponseVector_doAdd__SWIG_1(long jarg0, C300TagsResponseVector jarg1, int jarg2, long jarg3, C300TagsResponse jarg4);
    public static final native long C300TagsResponseVector_doGet(long jarg0, C300TagsResponseVector jarg1, int jarg2);
    public static final native long C300TagsResponseVector_doRemove(long jarg0, C300TagsResponseVector jarg1, int jarg2);
    public static final native void C300TagsResponseVector_doRemoveRange(long jarg0, C300TagsResponseVector jarg1, int jarg2, int jarg3);
    public static final native long C300TagsResponseVector_doSet(long jarg0, C300TagsResponseVector jarg1, int jarg2, long jarg3, C300TagsResponse jarg4);
    public static final native int C300TagsResponseVector_doSize(long jarg0, C300TagsResponseVector jarg1);
    public static final native boolean C300TagsResponseVector_isEmpty(long jarg0, C300TagsResponseVector jarg1);
    public static final native void C300TagsResponseVector_reserve(long jarg0, C300TagsResponseVector jarg1, long jarg2);
    public static final native String C300TagsResponse_name__get(long jarg0, C300TagsResponse jarg1);
    public static final native void C300TagsResponse_name__set(long jarg0, C300TagsResponse jarg1, String jarg2);
    public static final native float C300TagsResponse_score__get(long jarg0, C300TagsResponse jarg1);
    public static final native void C300TagsResponse_score__set(long jarg0, C300TagsResponse jarg1, float jarg2);
    public static final native int Config_GetPermissionState(long jarg0, Config jarg1);
    public static final native int Config_UpdatePermissionState(long jarg0, Config jarg1, int jarg2);
    public static final native long Config_all_model_type(long jarg0, Config jarg1);
    public static final native String Config_app_id__get(long jarg0, Config jarg1);
    /**
     * Config setters here only store the value in the struct's map under the C++ member name,
     * while every Config getter stays native, so a value set this way cannot be read back through
     * the Config wrapper without the library; recognize reads frame_width_, frame_height_ and
     * is_rough straight from the map.
     */
    public static final void Config_app_id__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "app_id_", jarg2); }
    public static final native String Config_app_name__get(long jarg0, Config jarg1);
    public static final void Config_app_name__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "app_name_", jarg2); }
    public static final native String Config_app_version__get(long jarg0, Config jarg1);
    public static final void Config_app_version__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "app_version_", jarg2); }
    public static final native boolean Config_auto_trigger_scan__get(long jarg0, Config jarg1);
    public static final void Config_auto_trigger_scan__set(long jarg0, Config jarg1, boolean jarg2) { put(jarg0, "auto_trigger_scan_", jarg2); }
    public static final native int Config_cv_thread_num__get(long jarg0, Config jarg1);
    public static final void Config_cv_thread_num__set(long jarg0, Config jarg1, int jarg2) { put(jarg0, "cv_thread_num_", jarg2); }
    public static final native String Config_db_path__get(long jarg0, Config jarg1);
    public static final void Config_db_path__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "db_path_", jarg2); }
    public static final native int Config_decode_queue_length__get(long jarg0, Config jarg1);
    public static final void Config_decode_queue_length__set(long jarg0, Config jarg1, int jarg2) { put(jarg0, "decode_queue_length_", jarg2); }
    public static final native String Config_device_id__get(long jarg0, Config jarg1);
    public static final void Config_device_id__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "device_id_", jarg2); }
    public static final native String Config_device_name__get(long jarg0, Config jarg1);
    public static final void Config_device_name__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "device_name_", jarg2); }
    public static final native String Config_device_type__get(long jarg0, Config jarg1);
    public static final void Config_device_type__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "device_type_", jarg2); }
    public static final native boolean Config_enable_strategy__get(long jarg0, Config jarg1);
    public static final void Config_enable_strategy__set(long jarg0, Config jarg1, boolean jarg2) { put(jarg0, "enable_strategy_", jarg2); }
    public static final native int Config_frame_height__get(long jarg0, Config jarg1);
    public static final void Config_frame_height__set(long jarg0, Config jarg1, int jarg2) { put(jarg0, "frame_height_", jarg2); }
    public static final native int Config_frame_width__get(long jarg0, Config jarg1);
    public static final void Config_frame_width__set(long jarg0, Config jarg1, int jarg2) { put(jarg0, "frame_width_", jarg2); }
    public static final native boolean Config_is_rough_get(long jarg0, Config jarg1);
    /**
     * The key is is_rough with no trailing underscore, unlike its neighbours, and recognize looks
     * it up by that same spelling; renaming one side alone makes every scan decode with is_rough
     * false.
     */
    public static final void Config_is_rough_set(long jarg0, Config jarg1, boolean jarg2) { put(jarg0, "is_rough", jarg2); }
    public static final native String Config_model_cache_dir__get(long jarg0, Config jarg1);
    public static final void Config_model_cache_dir__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "model_cache_dir_", jarg2); }
    public static final native long Config_model_name__get(long jarg0, Config jarg1);
    public static final native void Config_model_name__set(long jarg0, Config jarg1, long jarg2, ModelNameInfoVector jarg3);
    public static final native String Config_platform__get(long jarg0, Config jarg1);
    public static final native void Config_platform__set(long jarg0, Config jarg1, String jarg2);
    public static final native long Config_search_filters__get(long jarg0, Config jarg1);
    public static final native void Config_search_filters__set(long jarg0, Config jarg1, long jarg2, SearchFilterStrategyVector jarg3);
    public static final native String Config_search_model_path__get(long jarg0, Config jarg1);
    public static final void Config_search_model_path__set(long jarg0, Config jarg1, String jarg2) { put(jarg0, "search_model_path_", jarg2); }
    public static final native float Config_similarity_threshold__get(long jarg0, Config jarg1);
    public static final native void Config_similarity_threshold__set(long jarg0, Config jarg1, float jarg2);
    public static final native int Config_video_max_frame__get(long jarg0, Config jarg1);
    public static final void Config_video_max_frame__set(long jarg0, Config jarg1, int jarg2) { put(jarg0, "video_max_frame_", jarg2); }
    public static final native long DecodeAssetDelegate_DecodeAsset(long jarg0, DecodeAssetDelegate jarg1, String jarg2, String jarg3, int jarg4, long jarg5, LongVector jarg6, long jarg7, LongVector jarg8, int jarg9, int jarg10, boolean jarg11);
    public static final native void DecodeAssetDelegate_change_ownership(DecodeAssetDelegate jarg0, long jarg1, boolean jarg2);
    /**
     * Connects nothing in this stub: with SWIG directors the native side would call the Java
     * overrides through this link, but here no native code calls back, and recognize calls the
     * decoder object's DecodeAsset directly instead.
     */
    public static final void DecodeAssetDelegate_director_connect(DecodeAssetDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long DecodeImageBufferVector_capacity(long jarg0, DecodeImageBufferVector jarg1);
    public static final native void DecodeImageBufferVector_clear(long jarg0, DecodeImageBufferVector jarg1);
    public static final void DecodeImageBufferVector_doAdd__SWIG_0(long jarg0, DecodeImageBufferVector jarg1, long jarg2, DecodeImageBuffer jarg3) { ILASDKDouyinJNI.<List<Long>>at(jarg0).add(copy(jarg2)); }
    public static final native void DecodeImageBufferVector_doAdd__SWIG_1(long jarg0, DecodeImageBufferVector jarg1, int jarg2, long jarg3, DecodeImageBuffer jarg4);
    public static final long DecodeImageBufferVector_doGet(long jarg0, DecodeImageBufferVector jarg1, int jarg2) { return ILASDKDouyinJNI.<List<Long>>at(jarg0).get(jarg2); }
    public static final native long DecodeImageBufferVector_doRemove(long jarg0, DecodeImageBufferVector jarg1, int jarg2);
    public static final native void DecodeImageBufferVector_doRemoveRange(long jarg0, DecodeImageBufferVector jarg1, int jarg2, int jarg3);
    public static final native long DecodeImageBufferVector_doSet(long jarg0, DecodeImageBufferVector jarg1, int jarg2, long jarg3, DecodeImageBuffer jarg4);
    public static final int DecodeImageBufferVector_doSize(long jarg0, DecodeImageBufferVector jarg1) { return ILASDKDouyinJNI.<List<Long>>at(jarg0).size(); }
    public static final native boolean DecodeImageBufferVector_isEmpty(long jarg0, DecodeImageBufferVector jarg1);
    public static final native void DecodeImageBufferVector_reserve(long jarg0, DecodeImageBufferVector jarg1, long jarg2);
    public static final native int DecodeImageBuffer_flipMode__get(long jarg0, DecodeImageBuffer jarg1);
    public static final native void DecodeImageBuffer_flipMode__set(long jarg0, DecodeImageBuffer jarg1, int jarg2);
    public static final native int DecodeImageBuffer_format__get(long jarg0, DecodeImageBuffer jarg1);
    public static final void DecodeImageBuffer_format__set(long jarg0, DecodeImageBuffer jarg1, int jarg2) { put(jarg0, "format_", jarg2); }
    public static final native long DecodeImageBuffer_frame__get(long jarg0, DecodeImageBuffer jarg1);
    public static final void DecodeImageBuffer_frame__set(long jarg0, DecodeImageBuffer jarg1, long jarg2) { put(jarg0, "frame_", jarg2); }
    public static final native int DecodeImageBuffer_height__get(long jarg0, DecodeImageBuffer jarg1);
    public static final void DecodeImageBuffer_height__set(long jarg0, DecodeImageBuffer jarg1, int jarg2) { put(jarg0, "height_", jarg2); }
    public static final native void DecodeImageBuffer_recycle(long jarg0, DecodeImageBuffer jarg1);
    public static final native int DecodeImageBuffer_rotateMode__get(long jarg0, DecodeImageBuffer jarg1);
    public static final native void DecodeImageBuffer_rotateMode__set(long jarg0, DecodeImageBuffer jarg1, int jarg2);
    public static final void DecodeImageBuffer_setData(long jarg0, DecodeImageBuffer jarg1, byte[] jarg2) { put(jarg0, "data_", jarg2); }
    public static final native int DecodeImageBuffer_width__get(long jarg0, DecodeImageBuffer jarg1);
    public static final void DecodeImageBuffer_width__set(long jarg0, DecodeImageBuffer jarg1, int jarg2) { put(jarg0, "width_", jarg2); }
    public static final native float DeviceInfo_battery__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_battery__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native float DeviceInfo_cpu_process_usage__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_cpu_process_usage__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native float DeviceInfo_cpu_usage__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_cpu_usage__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native float DeviceInfo_memory__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_memory__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native float DeviceInfo_memory_usage__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_memory_usage__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native float DeviceInfo_temp__get(long jarg0, DeviceInfo jarg1);
    public static final native void DeviceInfo_temp__set(long jarg0, DeviceInfo jarg1, float jarg2);
    public static final native long DoubleVector_capacity(long jarg0, DoubleVector jarg1);
    public static final native void DoubleVector_clear(long jarg0, DoubleVector jarg1);
    public static final native void DoubleVector_doAdd__SWIG_0(long jarg0, DoubleVector jarg1, double jarg2);
    public static final native void DoubleVector_doAdd__SWIG_1(long jarg0, DoubleVector jarg1, int jarg2, double jarg3);
    public static final native double DoubleVector_doGet(long jarg0, DoubleVector jarg1, int jarg2);
    public static final native double DoubleVector_doRemove(long jarg0, DoubleVector jarg1, int jarg2);
    public static final native void DoubleVector_doRemoveRange(long jarg0, DoubleVector jarg1, int jarg2, int jarg3);
    public static final native double DoubleVector_doSet(long jarg0, DoubleVector jarg1, int jarg2, double jarg3);
    public static final native int DoubleVector_doSize(long jarg0, DoubleVector jarg1);
    public static final native boolean DoubleVector_isEmpty(long jarg0, DoubleVector jarg1);
    public static final native void DoubleVector_reserve(long jarg0, DoubleVector jarg1, long jarg2);
    public static final native long ExtraFrameDelegate_ExtraFrame(long jarg0, ExtraFrameDelegate jarg1, long jarg2);
    public static final native long ExtraFrameDelegate_ExtraFrameSwigExplicitExtraFrameDelegate(long jarg0, ExtraFrameDelegate jarg1, long jarg2);
    public static final native void ExtraFrameDelegate_change_ownership(ExtraFrameDelegate jarg0, long jarg1, boolean jarg2);
    public static final void ExtraFrameDelegate_director_connect(ExtraFrameDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long FaceClusterVector_capacity(long jarg0, FaceClusterVector jarg1);
    public static final native void FaceClusterVector_clear(long jarg0, FaceClusterVector jarg1);
    public static final native void FaceClusterVector_doAdd__SWIG_0(long jarg0, FaceClusterVector jarg1, long jarg2, FaceCluster jarg3);
    public static final native void FaceClusterVector_doAdd__SWIG_1(long jarg0, FaceClusterVector jarg1, int jarg2, long jarg3, FaceCluster jarg4);
    public static final native long FaceClusterVector_doGet(long jarg0, FaceClusterVector jarg1, int jarg2);
    public static final native long FaceClusterVector_doRemove(long jarg0, FaceClusterVector jarg1, int jarg2);
    public static final native void FaceClusterVector_doRemoveRange(long jarg0, FaceClusterVector jarg1, int jarg2, int jarg3);
    public static final native long FaceClusterVector_doSet(long jarg0, FaceClusterVector jarg1, int jarg2, long jarg3, FaceCluster jarg4);
    public static final native int FaceClusterVector_doSize(long jarg0, FaceClusterVector jarg1);
    public static final native boolean FaceClusterVector_isEmpty(long jarg0, FaceClusterVector jarg1);
    public static final native void FaceClusterVector_reserve(long jarg0, FaceClusterVector jarg1, long jarg2);
    public static final native long FaceCluster_asset_infos__get(long jarg0, FaceCluster jarg1);
    public static final native void FaceCluster_asset_infos__set(long jarg0, FaceCluster jarg1, long jarg2, FaceVector jarg3);
    public static final native long FaceCluster_cover_face__get(long jarg0, FaceCluster jarg1);
    public static final native void FaceCluster_cover_face__set(long jarg0, FaceCluster jarg1, long jarg2, Face jarg3);
    public static final native int FaceCluster_id__get(long jarg0, FaceCluster jarg1);
    public static final native void FaceCluster_id__set(long jarg0, FaceCluster jarg1, int jarg2);
    public static final native String FaceCluster_name__get(long jarg0, FaceCluster jarg1);
    public static final native void FaceCluster_name__set(long jarg0, FaceCluster jarg1, String jarg2);
    public static final native float FaceRect_height_get(long jarg0, FaceRect jarg1);
    public static final native void FaceRect_height_set(long jarg0, FaceRect jarg1, float jarg2);
    public static final native float FaceRect_width_get(long jarg0, FaceRect jarg1);
    public static final native void FaceRect_width_set(long jarg0, FaceRect jarg1, float jarg2);
    public static final native float FaceRect_x_get(long jarg0, FaceRect jarg1);
    public static final native void FaceRect_x_set(long jarg0, FaceRect jarg1, float jarg2);
    public static final native float FaceRect_y_get(long jarg0, FaceRect jarg1);
    public static final native void FaceRect_y_set(long jarg0, FaceRect jarg1, float jarg2);
    public static final native long FaceVector_capacity(long jarg0, FaceVector jarg1);
    public static final native void FaceVector_clear(long jarg0, FaceVector jarg1);
    public static final native void FaceVector_doAdd__SWIG_0(long jarg0, FaceVector jarg1, long jarg2, Face jarg3);
    public static final native void FaceVector_doAdd__SWIG_1(long jarg0, FaceVector jarg1, int jarg2, long jarg3, Face jarg4);
    public static final native long FaceVector_doGet(long jarg0, FaceVector jarg1, int jarg2);
    public static final native long FaceVector_doRemove(long jarg0, FaceVector jarg1, int jarg2);
    public static final native void FaceVector_doRemoveRange(long jarg0, FaceVector jarg1, int jarg2, int jarg3);
    public static final native long FaceVector_doSet(long jarg0, FaceVector jarg1, int jarg2, long jarg3, Face jarg4);
    /**
     * Reads the list under the pointer, so it answers only for a FaceVector made in this table,
     * such as the faces_ list each new ScanResult gets; FaceVector_doAdd stays native, so such a
     * list never grows and this gives 0.
     */
    public static final int FaceVector_doSize(long jarg0, FaceVector jarg1) { return ILASDKDouyinJNI.<List<Long>>at(jarg0).size(); }
    public static final native boolean FaceVector_isEmpty(long jarg0, FaceVector jarg1);
    public static final native void FaceVector_reserve(long jarg0, FaceVector jarg1, long jarg2);
    public static final native long Face_GetFaceRect(long jarg0, Face jarg1);
    public static final native float Face_age__get(long jarg0, Face jarg1);
    public static final native void Face_age__set(long jarg0, Face jarg1, float jarg2);
    public static final native String Face_asset_id__get(long jarg0, Face jarg1);
    public static final native void Face_asset_id__set(long jarg0, Face jarg1, String jarg2);
    public static final native float Face_attractive__get(long jarg0, Face jarg1);
    public static final native void Face_attractive__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_bottom__get(long jarg0, Face jarg1);
    public static final native void Face_bottom__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_boy_prob__get(long jarg0, Face jarg1);
    public static final native void Face_boy_prob__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_eye_dist__get(long jarg0, Face jarg1);
    public static final native void Face_eye_dist__set(long jarg0, Face jarg1, float jarg2);
    public static final native long Face_face_id__get(long jarg0, Face jarg1);
    public static final native void Face_face_id__set(long jarg0, Face jarg1, long jarg2);
    public static final native long Face_features__get(long jarg0, Face jarg1);
    public static final native void Face_features__set(long jarg0, Face jarg1, long jarg2, FloatVector jarg3);
    public static final native long Face_frame__get(long jarg0, Face jarg1);
    public static final native void Face_frame__set(long jarg0, Face jarg1, long jarg2);
    public static final native float Face_happy_score__get(long jarg0, Face jarg1);
    public static final native void Face_happy_score__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_left__get(long jarg0, Face jarg1);
    public static final native void Face_left__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_pitch__get(long jarg0, Face jarg1);
    public static final native void Face_pitch__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_quality__get(long jarg0, Face jarg1);
    public static final native void Face_quality__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_real_face_prob__get(long jarg0, Face jarg1);
    public static final native void Face_real_face_prob__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_right__get(long jarg0, Face jarg1);
    public static final native void Face_right__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_roll__get(long jarg0, Face jarg1);
    public static final native void Face_roll__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_score__get(long jarg0, Face jarg1);
    public static final native void Face_score__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_top__get(long jarg0, Face jarg1);
    public static final native void Face_top__set(long jarg0, Face jarg1, float jarg2);
    public static final native float Face_yaw__get(long jarg0, Face jarg1);
    public static final native void Face_yaw__set(long jarg0, Face jarg1, float jarg2);
    public static final native long FloatVector_capacity(long jarg0, FloatVector jarg1);
    public static final native void FloatVector_clear(long jarg0, FloatVector jarg1);
    public static final native void FloatVector_doAdd__SWIG_0(long jarg0, FloatVector jarg1, float jarg2);
    public static final native void FloatVector_doAdd__SWIG_1(long jarg0, FloatVector jarg1, int jarg2, float jarg3);
    public static final native float FloatVector_doGet(long jarg0, FloatVector jarg1, int jarg2);
    public static final native float FloatVector_doRemove(long jarg0, FloatVector jarg1, int jarg2);
    public static final native void FloatVector_doRemoveRange(long jarg0, FloatVector jarg1, int jarg2, int jarg3);
    public static final native float FloatVector_doSet(long jarg0, FloatVector jarg1, int jarg2, float jarg3);
    public static final native int FloatVector_doSize(long jarg0, FloatVector jarg1);
    public static final native boolean FloatVector_isEmpty(long jarg0, FloatVector jarg1);
    public static final native void FloatVector_reserve(long jarg0, FloatVector jarg1, long jarg2);
    public static final native long LocationClusterVector_capacity(long jarg0, LocationClusterVector jarg1);
    public static final native void LocationClusterVector_clear(long jarg0, LocationClusterVector jarg1);
    public static final native void LocationClusterVector_doAdd__SWIG_0(long jarg0, LocationClusterVector jarg1, long jarg2, LocationCluster jarg3);
    public static final native void LocationClusterVector_doAdd__SWIG_1(long jarg0, LocationClusterVector jarg1, int jarg2, long jarg3, LocationCluster jarg4);
    public static final native long LocationClusterVector_doGet(long jarg0, LocationClusterVector jarg1, int jarg2);
    public static final native long LocationClusterVector_doRemove(long jarg0, LocationClusterVector jarg1, int jarg2);
    public static final native void LocationClusterVector_doRemoveRange(long jarg0, LocationClusterVector jarg1, int jarg2, int jarg3);
    public static final native long LocationClusterVector_doSet(long jarg0, LocationClusterVector jarg1, int jarg2, long jarg3, LocationCluster jarg4);
    public static final native int LocationClusterVector_doSize(long jarg0, LocationClusterVector jarg1);
    public static final native boolean LocationClusterVector_isEmpty(long jarg0, LocationClusterVector jarg1);
    public static final native void LocationClusterVector_reserve(long jarg0, LocationClusterVector jarg1, long jarg2);
    public static final native long LocationCluster_asset_ids__get(long jarg0, LocationCluster jarg1);
    public static final native void LocationCluster_asset_ids__set(long jarg0, LocationCluster jarg1, long jarg2, StringVector jarg3);
    public static final native long LocationCluster_cover_asset__get(long jarg0, LocationCluster jarg1);
    public static final native void LocationCluster_cover_asset__set(long jarg0, LocationCluster jarg1, long jarg2, Asset jarg3);
    public static final native String LocationCluster_name__get(long jarg0, LocationCluster jarg1);
    public static final native void LocationCluster_name__set(long jarg0, LocationCluster jarg1, String jarg2);
    public static final native String LocationItem_asci_name__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_asci_name__set(long jarg0, LocationItem jarg1, String jarg2);
    public static final native int LocationItem_distance__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_distance__set(long jarg0, LocationItem jarg1, int jarg2);
    public static final native String LocationItem_id__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_id__set(long jarg0, LocationItem jarg1, String jarg2);
    public static final native String LocationItem_local_id__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_local_id__set(long jarg0, LocationItem jarg1, String jarg2);
    public static final native String LocationItem_name__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_name__set(long jarg0, LocationItem jarg1, String jarg2);
    public static final native int LocationItem_type__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_type__set(long jarg0, LocationItem jarg1, int jarg2);
    public static final native String LocationItem_type_code__get(long jarg0, LocationItem jarg1);
    public static final native void LocationItem_type_code__set(long jarg0, LocationItem jarg1, String jarg2);
    public static final native long LocationResponse_SWIGSmartPtrUpcast(long jarg0);
    public static final native long LocationResponse_data_get(long jarg0, LocationResponse jarg1);
    public static final native void LocationResponse_data_set(long jarg0, LocationResponse jarg1, long jarg2, LocationVector jarg3);
    public static final native long LocationVector_capacity(long jarg0, LocationVector jarg1);
    public static final native void LocationVector_clear(long jarg0, LocationVector jarg1);
    public static final native void LocationVector_doAdd__SWIG_0(long jarg0, LocationVector jarg1, long jarg2, Location jarg3);
    public static final native void LocationVector_doAdd__SWIG_1(long jarg0, LocationVector jarg1, int jarg2, long jarg3, Location jarg4);
    public static final native long LocationVector_doGet(long jarg0, LocationVector jarg1, int jarg2);
    public static final native long LocationVector_doRemove(long jarg0, LocationVector jarg1, int jarg2);
    public static final native void LocationVector_doRemoveRange(long jarg0, LocationVector jarg1, int jarg2, int jarg3);
    public static final native long LocationVector_doSet(long jarg0, LocationVector jarg1, int jarg2, long jarg3, Location jarg4);
    public static final native int LocationVector_doSize(long jarg0, LocationVector jarg1);
    public static final native boolean LocationVector_isEmpty(long jarg0, LocationVector jarg1);
    public static final native void LocationVector_reserve(long jarg0, LocationVector jarg1, long jarg2);
    public static final native void LoggerDelegate_Log(long jarg0, LoggerDelegate jarg1, int jarg2, String jarg3, String jarg4);
    public static final native void LoggerDelegate_change_ownership(LoggerDelegate jarg0, long jarg1, boolean jarg2);
    public static final void LoggerDelegate_director_connect(LoggerDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long LongVector_capacity(long jarg0, LongVector jarg1);
    public static final native void LongVector_clear(long jarg0, LongVector jarg1);
    public static final native void LongVector_doAdd__SWIG_0(long jarg0, LongVector jarg1, long jarg2);
    public static final native void LongVector_doAdd__SWIG_1(long jarg0, LongVector jarg1, int jarg2, long jarg3);
    public static final native long LongVector_doGet(long jarg0, LongVector jarg1, int jarg2);
    public static final native long LongVector_doRemove(long jarg0, LongVector jarg1, int jarg2);
    public static final native void LongVector_doRemoveRange(long jarg0, LongVector jarg1, int jarg2, int jarg3);
    public static final native long LongVector_doSet(long jarg0, LongVector jarg1, int jarg2, long jarg3);
    public static final native int LongVector_doSize(long jarg0, LongVector jarg1);
    public static final native boolean LongVector_isEmpty(long jarg0, LongVector jarg1);
    public static final native void LongVector_reserve(long jarg0, LongVector jarg1, long jarg2);
    public static final native long ModelDelegate_JudgeUpdateAlgorithm(long jarg0, ModelDelegate jarg1, long jarg2, ModelVector jarg3, long jarg4, ModelVector jarg5);
    public static final native long ModelDelegate_ModelInfos(long jarg0, ModelDelegate jarg1);
    public static final native void ModelDelegate_PreloadModels(long jarg0, ModelDelegate jarg1, String jarg2, long jarg3, ModelNameInfoVector jarg4);
    public static final native int ModelDelegate_VerifyIntegrity(long jarg0, ModelDelegate jarg1);
    public static final native void ModelDelegate_change_ownership(ModelDelegate jarg0, long jarg1, boolean jarg2);
    public static final void ModelDelegate_director_connect(ModelDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long ModelNameInfoVector_capacity(long jarg0, ModelNameInfoVector jarg1);
    public static final native void ModelNameInfoVector_clear(long jarg0, ModelNameInfoVector jarg1);
    public static final native void ModelNameInfoVector_doAdd__SWIG_0(long jarg0, ModelNameInfoVector jarg1, long jarg2, ModelNameInfo jarg3);
    public static final native void ModelNameInfoVector_doAdd__SWIG_1(long jarg0, ModelNameInfoVector jarg1, int jarg2, long jarg3, ModelNameInfo jarg4);
    public static final native long ModelNameInfoVector_doGet(long jarg0, ModelNameInfoVector jarg1, int jarg2);
    public static final native long ModelNameInfoVector_doRemove(long jarg0, ModelNameInfoVector jarg1, int jarg2);
    public static final native void ModelNameInfoVector_doRemoveRange(long jarg0, ModelNameInfoVector jarg1, int jarg2, int jarg3);
    public static final native long ModelNameInfoVector_doSet(long jarg0, ModelNameInfoVector jarg1, int jarg2, long jarg3, ModelNameInfo jarg4);
    public static final native int ModelNameInfoVector_doSize(long jarg0, ModelNameInfoVector jarg1);
    public static final native boolean ModelNameInfoVector_isEmpty(long jarg0, ModelNameInfoVector jarg1);
    public static final native void ModelNameInfoVector_reserve(long jarg0, ModelNameInfoVector jarg1, long jarg2);
    public static final native String ModelNameInfo_model_name__get(long jarg0, ModelNameInfo jarg1);
    public static final native void ModelNameInfo_model_name__set(long jarg0, ModelNameInfo jarg1, String jarg2);
    public static final native int ModelNameInfo_model_type__get(long jarg0, ModelNameInfo jarg1);
    public static final native void ModelNameInfo_model_type__set(long jarg0, ModelNameInfo jarg1, int jarg2);
    public static final native int ModelTypeSet_Iterator_derefUnchecked(long jarg0, ModelTypeSet.Iterator jarg1);
    public static final native void ModelTypeSet_Iterator_incrementUnchecked(long jarg0, ModelTypeSet.Iterator jarg1);
    public static final native boolean ModelTypeSet_Iterator_isNot(long jarg0, ModelTypeSet.Iterator jarg1, long jarg2, ModelTypeSet.Iterator jarg3);
    public static final native boolean ModelTypeSet_addImpl(long jarg0, ModelTypeSet jarg1, int jarg2);
    public static final native long ModelTypeSet_begin(long jarg0, ModelTypeSet jarg1);
    public static final native void ModelTypeSet_clear(long jarg0, ModelTypeSet jarg1);
    public static final native boolean ModelTypeSet_containsImpl(long jarg0, ModelTypeSet jarg1, int jarg2);
    public static final native long ModelTypeSet_end(long jarg0, ModelTypeSet jarg1);
    public static final native boolean ModelTypeSet_hasNextImpl(long jarg0, ModelTypeSet jarg1, long jarg2, ModelTypeSet.Iterator jarg3);
    public static final native boolean ModelTypeSet_isEmpty(long jarg0, ModelTypeSet jarg1);
    public static final native boolean ModelTypeSet_removeImpl(long jarg0, ModelTypeSet jarg1, int jarg2);
    public static final native int ModelTypeSet_sizeImpl(long jarg0, ModelTypeSet jarg1);
    public static final native String Model_md5__get(long jarg0, Model jarg1);
    public static final native void Model_md5__set(long jarg0, Model jarg1, String jarg2);
    public static final native String Model_model_file_path__get(long jarg0, Model jarg1);
    public static final native void Model_model_file_path__set(long jarg0, Model jarg1, String jarg2);
    public static final native String Model_model_name__get(long jarg0, Model jarg1);
    public static final native void Model_model_name__set(long jarg0, Model jarg1, String jarg2);
    public static final native long MomentFinishDelegate_Finish(long jarg0, MomentFinishDelegate jarg1, int jarg2, boolean jarg3, long jarg4, MomentVector jarg5);
    public static final native long MomentFinishDelegate_FinishSwigExplicitMomentFinishDelegate(long jarg0, MomentFinishDelegate jarg1, int jarg2, boolean jarg3, long jarg4, MomentVector jarg5);
    public static final native void MomentFinishDelegate_change_ownership(MomentFinishDelegate jarg0, long jarg1, boolean jarg2);
    public static final native void MomentFinishDelegate_director_connect(MomentFinishDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3);
    public static final native long MomentTagItem_exclude_tag__get(long jarg0, MomentTagItem jarg1);
    public static final native void MomentTagItem_exclude_tag__set(long jarg0, MomentTagItem jarg1, long jarg2, IntVectorStringMap jarg3);
    public static final native long MomentTagItem_include_tag__get(long jarg0, MomentTagItem jarg1);
    public static final native void MomentTagItem_include_tag__set(long jarg0, MomentTagItem jarg1, long jarg2, IntVectorStringMap jarg3);
    public static final native long MomentTimeDurationVector_capacity(long jarg0, MomentTimeDurationVector jarg1);
    public static final native void MomentTimeDurationVector_clear(long jarg0, MomentTimeDurationVector jarg1);
    public static final native void MomentTimeDurationVector_doAdd__SWIG_0(long jarg0, MomentTimeDurationVector jarg1, long jarg2, MomentTimeDuration jarg3);
    public static final native void MomentTimeDurationVector_doAdd__SWIG_1(long jarg0, MomentTimeDurationVector jarg1, int jarg2, long jarg3, MomentTimeDuration jarg4);
    public static final native long MomentTimeDurationVector_doGet(long jarg0, MomentTimeDurationVector jarg1, int jarg2);
    public static final native long MomentTimeDurationVector_doRemove(long jarg0, MomentTimeDurationVector jarg1, int jarg2);
    public static final native void MomentTimeDurationVector_doRemoveRange(long jarg0, MomentTimeDurationVector jarg1, int jarg2, int jarg3);
    public static final native long MomentTimeDurationVector_doSet(long jarg0, MomentTimeDurationVector jarg1, int jarg2, long jarg3, MomentTimeDuration jarg4);
    public static final native int MomentTimeDurationVector_doSize(long jarg0, MomentTimeDurationVector jarg1);
    public static final native boolean MomentTimeDurationVector_isEmpty(long jarg0, MomentTimeDurationVector jarg1);
    public static final native void MomentTimeDurationVector_reserve(long jarg0, MomentTimeDurationVector jarg1, long jarg2);
    public static final native String MomentTimeDuration_end__get(long jarg0, MomentTimeDuration jarg1);
    public static final native void MomentTimeDuration_end__set(long jarg0, MomentTimeDuration jarg1, String jarg2);
    public static final native String MomentTimeDuration_start__get(long jarg0, MomentTimeDuration jarg1);
    public static final native void MomentTimeDuration_start__set(long jarg0, MomentTimeDuration jarg1, String jarg2);
    public static final native long MomentVector_capacity(long jarg0, MomentVector jarg1);
    public static final native void MomentVector_clear(long jarg0, MomentVector jarg1);
    public static final native void MomentVector_doAdd__SWIG_0(long jarg0, MomentVector jarg1, long jarg2, Moment jarg3);
    public static final native void MomentVector_doAdd__SWIG_1(long jarg0, MomentVector jarg1, int jarg2, long jarg3, Moment jarg4);
    public static final native long MomentVector_doGet(long jarg0, MomentVector jarg1, int jarg2);
    public static final native long MomentVector_doRemove(long jarg0, MomentVector jarg1, int jarg2);
    public static final native void MomentVector_doRemoveRange(long jarg0, MomentVector jarg1, int jarg2, int jarg3);
    public static final native long MomentVector_doSet(long jarg0, MomentVector jarg1, int jarg2, long jarg3, Moment jarg4);
    public static final native int MomentVector_doSize(long jarg0, MomentVector jarg1);
    public static final native boolean MomentVector_isEmpty(long jarg0, MomentVector jarg1);
    public static final native void MomentVector_reserve(long jarg0, MomentVector jarg1, long jarg2);
    public static final native void MonitorDelegate_Monitor(long jarg0, MonitorDelegate jarg1, String jarg2, long jarg3, ValudeWrapperVector jarg4, long jarg5, ValudeWrapperVector jarg6, long jarg7, ValudeWrapperVector jarg8);
    public static final native void MonitorDelegate_change_ownership(MonitorDelegate jarg0, long jarg1, boolean jarg2);
    public static final void MonitorDelegate_director_connect(MonitorDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long NetworkDelegate_RequestParseLocation(long jarg0, NetworkDelegate jarg1, long jarg2, ParseLocationRequest jarg3);
    public static final native void NetworkDelegate_change_ownership(NetworkDelegate jarg0, long jarg1, boolean jarg2);
    public static final void NetworkDelegate_director_connect(NetworkDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long NetworkDelegate_requestSpiltText(long jarg0, NetworkDelegate jarg1, long jarg2, SplitTextRequest jarg3);
    public static final native long NetworkDelegate_requestSpiltTextV2(long jarg0, NetworkDelegate jarg1, long jarg2, SplitTextRequestV2 jarg3);
    public static final native long ParseLocationRequest_SWIGSmartPtrUpcast(long jarg0);
    public static final native long ParseLocationRequest_data_get(long jarg0, ParseLocationRequest jarg1);
    public static final native void ParseLocationRequest_data_set(long jarg0, ParseLocationRequest jarg1, long jarg2, LatLongVector jarg3);
    public static final native void PastMemoryDelegate_Finish(long jarg0, PastMemoryDelegate jarg1, int jarg2, long jarg3, StringVector jarg4, long jarg5, StringIntMap jarg6);
    public static final native long PastMemoryDelegate_MemoryFinish(long jarg0, PastMemoryDelegate jarg1, int jarg2, long jarg3, PastMemoryResultVector jarg4);
    public static final native long PastMemoryDelegate_MemoryFinishSwigExplicitPastMemoryDelegate(long jarg0, PastMemoryDelegate jarg1, int jarg2, long jarg3, PastMemoryResultVector jarg4);
    public static final native long PastMemoryDelegate_MemoryProcess(long jarg0, PastMemoryDelegate jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Asset jarg6, long jarg7, ScanResult jarg8, boolean jarg9, boolean jarg10);
    public static final native long PastMemoryDelegate_MemoryProcessSwigExplicitPastMemoryDelegate(long jarg0, PastMemoryDelegate jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Asset jarg6, long jarg7, ScanResult jarg8, boolean jarg9, boolean jarg10);
    public static final native void PastMemoryDelegate_Progress(long jarg0, PastMemoryDelegate jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Asset jarg6, long jarg7, ScanResult jarg8, boolean jarg9, boolean jarg10);
    public static final native void PastMemoryDelegate_change_ownership(PastMemoryDelegate jarg0, long jarg1, boolean jarg2);
    public static final native void PastMemoryDelegate_director_connect(PastMemoryDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3);
    public static final native boolean PastMemoryQueryDelegate_QueryUpload(long jarg0, PastMemoryQueryDelegate jarg1, String jarg2);
    public static final native boolean PastMemoryQueryDelegate_QueryUploadSwigExplicitPastMemoryQueryDelegate(long jarg0, PastMemoryQueryDelegate jarg1, String jarg2);
    public static final native void PastMemoryQueryDelegate_change_ownership(PastMemoryQueryDelegate jarg0, long jarg1, boolean jarg2);
    public static final native void PastMemoryQueryDelegate_director_connect(PastMemoryQueryDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3);
    public static final native long PastMemoryResultVector_capacity(long jarg0, PastMemoryResultVector jarg1);
    public static final native void PastMemoryResultVector_clear(long jarg0, PastMemoryResultVector jarg1);
    public static final native void PastMemoryResultVector_doAdd__SWIG_0(long jarg0, PastMemoryResultVector jarg1, long jarg2, PastMemoryResult jarg3);
    public static final native void PastMemoryResultVector_doAdd__SWIG_1(long jarg0, PastMemoryResultVector jarg1, int jarg2, long jarg3, PastMemoryResult jarg4);
    public static final native long PastMemoryResultVector_doGet(long jarg0, PastMemoryResultVector jarg1, int jarg2);
    public static final native long PastMemoryResultVector_doRemove(long jarg0, PastMemoryResultVector jarg1, int jarg2);
    public static final native void PastMemoryResultVector_doRemoveRange(long jarg0, PastMemoryResultVector jarg1, int jarg2, int jarg3);
    public static final native long PastMemoryResultVector_doSet(long jarg0, PastMemoryResultVector jarg1, int jarg2, long jarg3, PastMemoryResult jarg4);
    public static final native int PastMemoryResultVector_doSize(long jarg0, PastMemoryResultVector jarg1);
    public static final native boolean PastMemoryResultVector_isEmpty(long jarg0, PastMemoryResultVector jarg1);
    public static final native void PastMemoryResultVector_reserve(long jarg0, PastMemoryResultVector jarg1, long jarg2);
    public static final native long PastMemoryResult_aoi__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_aoi__set(long jarg0, PastMemoryResult jarg1, long jarg2, AOI jarg3);
    public static final native long PastMemoryResult_asset__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_asset__set(long jarg0, PastMemoryResult jarg1, long jarg2, Asset jarg3);
    public static final native String PastMemoryResult_city__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_city__set(long jarg0, PastMemoryResult jarg1, String jarg2);
    public static final native long PastMemoryResult_clip128_normal__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_clip128_normal__set(long jarg0, PastMemoryResult jarg1, long jarg2, DoubleVector jarg3);
    public static final native String PastMemoryResult_country__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_country__set(long jarg0, PastMemoryResult jarg1, String jarg2);
    public static final native int PastMemoryResult_similar_cluster_id__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_similar_cluster_id__set(long jarg0, PastMemoryResult jarg1, int jarg2);
    public static final native long PastMemoryResult_tags__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_tags__set(long jarg0, PastMemoryResult jarg1, long jarg2, TagVector jarg3);
    public static final native double PastMemoryResult_vida_score__get(long jarg0, PastMemoryResult jarg1);
    public static final native void PastMemoryResult_vida_score__set(long jarg0, PastMemoryResult jarg1, double jarg2);
    public static final native int ReadAssetLatLngDelegate_UpdateLatLng(long jarg0, ReadAssetLatLngDelegate jarg1, int jarg2, long jarg3, Asset jarg4);
    public static final native int ReadAssetLatLngDelegate_UpdateLatLngSwigExplicitReadAssetLatLngDelegate(long jarg0, ReadAssetLatLngDelegate jarg1, int jarg2, long jarg3, Asset jarg4);
    public static final native void ReadAssetLatLngDelegate_change_ownership(ReadAssetLatLngDelegate jarg0, long jarg1, boolean jarg2);
    public static final void ReadAssetLatLngDelegate_director_connect(ReadAssetLatLngDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long ScanProgressDelegate_Progress(long jarg0, ScanProgressDelegate jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Asset jarg6, long jarg7, ScanResult jarg8, boolean jarg9, boolean jarg10);
    public static final native long ScanProgressDelegate_ProgressSwigExplicitScanProgressDelegate(long jarg0, ScanProgressDelegate jarg1, int jarg2, int jarg3, int jarg4, long jarg5, Asset jarg6, long jarg7, ScanResult jarg8, boolean jarg9, boolean jarg10);
    public static final native void ScanProgressDelegate_change_ownership(ScanProgressDelegate jarg0, long jarg1, boolean jarg2);
    /**
     * Left empty like the other director links here; progress reaches the Java object only because
     * recognize holds it and calls Progress itself, on the scan thread.
     */
    public static final void ScanProgressDelegate_director_connect(ScanProgressDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native long ScanResultVector_capacity(long jarg0, ScanResultVector jarg1);
    public static final native void ScanResultVector_clear(long jarg0, ScanResultVector jarg1);
    public static final native void ScanResultVector_doAdd__SWIG_0(long jarg0, ScanResultVector jarg1, long jarg2, ScanResult jarg3);
    public static final native void ScanResultVector_doAdd__SWIG_1(long jarg0, ScanResultVector jarg1, int jarg2, long jarg3, ScanResult jarg4);
    public static final native long ScanResultVector_doGet(long jarg0, ScanResultVector jarg1, int jarg2);
    public static final native long ScanResultVector_doRemove(long jarg0, ScanResultVector jarg1, int jarg2);
    public static final native void ScanResultVector_doRemoveRange(long jarg0, ScanResultVector jarg1, int jarg2, int jarg3);
    public static final native long ScanResultVector_doSet(long jarg0, ScanResultVector jarg1, int jarg2, long jarg3, ScanResult jarg4);
    public static final native int ScanResultVector_doSize(long jarg0, ScanResultVector jarg1);
    public static final native boolean ScanResultVector_isEmpty(long jarg0, ScanResultVector jarg1);
    public static final native void ScanResultVector_reserve(long jarg0, ScanResultVector jarg1, long jarg2);
    public static final native String ScanResult_asset_id__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_asset_id__set(long jarg0, ScanResult jarg1, String jarg2);
    public static final native boolean ScanResult_big_leader__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_big_leader__set(long jarg0, ScanResult jarg1, boolean jarg2);
    public static final native long ScanResult_clip128_normal__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_clip128_normal__set(long jarg0, ScanResult jarg1, long jarg2, DoubleVector jarg3);
    public static final native float ScanResult_face_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_face_score__set(long jarg0, ScanResult jarg1, float jarg2);
    /**
     * Gives the faces_ list pointer that new_ScanResult stores, or 0 for a ScanResult struct made
     * without that field.
     */
    public static final long ScanResult_faces__get(long jarg0, ScanResult jarg1) { return field(jarg0, "faces_", 0L); }
    public static final native void ScanResult_faces__set(long jarg0, ScanResult jarg1, long jarg2, FaceVector jarg3);
    public static final native long ScanResult_frame__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_frame__set(long jarg0, ScanResult jarg1, long jarg2);
    public static final native float ScanResult_meanless_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_meanless_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native long ScanResult_models_scanned__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_models_scanned__set(long jarg0, ScanResult jarg1, long jarg2, ModelTypeSet jarg3);
    public static final native boolean ScanResult_porn__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_porn__set(long jarg0, ScanResult jarg1, boolean jarg2);
    public static final native float ScanResult_portrait_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_portrait_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native float ScanResult_quality_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_quality_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native float ScanResult_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native float ScanResult_sharpness_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_sharpness_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native long ScanResult_tags__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_tags__set(long jarg0, ScanResult jarg1, long jarg2, TagVector jarg3);
    public static final native float ScanResult_vida_score__get(long jarg0, ScanResult jarg1);
    public static final native void ScanResult_vida_score__set(long jarg0, ScanResult jarg1, float jarg2);
    public static final native long ScanTaskConfig_cur_asset_ids__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_cur_asset_ids__set(long jarg0, ScanTaskConfig jarg1, long jarg2, StringSet jarg3);
    public static final native long ScanTaskConfig_extra_frame__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_extra_frame__set(long jarg0, ScanTaskConfig jarg1, long jarg2, ExtraFrameDelegate jarg3);
    public static final native long ScanTaskConfig_model_type__get(long jarg0, ScanTaskConfig jarg1);
    /**
     * Stores a set copied from the ShortSet, so that set may be deleted afterwards without
     * touching the config; recognize never reads model_type_ back.
     */
    public static final void ScanTaskConfig_model_type__set(long jarg0, ScanTaskConfig jarg1, long jarg2, ShortSet jarg3) { put(jarg0, "model_type_", new HashSet<>(ILASDKDouyinJNI.<Set<Short>>at(jarg2))); }
    public static final native boolean ScanTaskConfig_parse_asset_location__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_parse_asset_location__set(long jarg0, ScanTaskConfig jarg1, boolean jarg2);
    public static final native int ScanTaskConfig_priority__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_priority__set(long jarg0, ScanTaskConfig jarg1, int jarg2);
    public static final native boolean ScanTaskConfig_save_db__get(long jarg0, ScanTaskConfig jarg1);
    public static final void ScanTaskConfig_save_db__set(long jarg0, ScanTaskConfig jarg1, boolean jarg2) { put(jarg0, "save_db_", jarg2); }
    public static final native int ScanTaskConfig_scene__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_scene__set(long jarg0, ScanTaskConfig jarg1, int jarg2);
    public static final native boolean ScanTaskConfig_skip_scan_asset__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_skip_scan_asset__set(long jarg0, ScanTaskConfig jarg1, boolean jarg2);
    public static final native boolean ScanTaskConfig_strategy__get(long jarg0, ScanTaskConfig jarg1);
    public static final void ScanTaskConfig_strategy__set(long jarg0, ScanTaskConfig jarg1, boolean jarg2) { put(jarg0, "strategy_", jarg2); }
    public static final native boolean ScanTaskConfig_sync_asset__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_sync_asset__set(long jarg0, ScanTaskConfig jarg1, boolean jarg2);
    public static final native String ScanTaskConfig_task_id__get(long jarg0, ScanTaskConfig jarg1);
    public static final native void ScanTaskConfig_task_id__set(long jarg0, ScanTaskConfig jarg1, String jarg2);
    public static final native long SearchFilterStrategyVector_capacity(long jarg0, SearchFilterStrategyVector jarg1);
    public static final native void SearchFilterStrategyVector_clear(long jarg0, SearchFilterStrategyVector jarg1);
    public static final native void SearchFilterStrategyVector_doAdd__SWIG_0(long jarg0, SearchFilterStrategyVector jarg1, long jarg2, SearchFilterStrategy jarg3);
    public static final native void SearchFilterStrategyVector_doAdd__SWIG_1(long jarg0, SearchFilterStrategyVector jarg1, int jarg2, long jarg3, SearchFilterStrategy jarg4);
    public static final native long SearchFilterStrategyVector_doGet(long jarg0, SearchFilterStrategyVector jarg1, int jarg2);
    public static final native long SearchFilterStrategyVector_doRemove(long jarg0, SearchFilterStrategyVector jarg1, int jarg2);
    public static final native void SearchFilterStrategyVector_doRemoveRange(long jarg0, SearchFilterStrategyVector jarg1, int jarg2, int jarg3);
    public static final native long SearchFilterStrategyVector_doSet(long jarg0, SearchFilterStrategyVector jarg1, int jarg2, long jarg3, SearchFilterStrategy jarg4);
    public static final native int SearchFilterStrategyVector_doSize(long jarg0, SearchFilterStrategyVector jarg1);
    public static final native boolean SearchFilterStrategyVector_isEmpty(long jarg0, SearchFilterStrategyVector jarg1);
    public static final native void SearchFilterStrategyVector_reserve(long jarg0, SearchFilterStrategyVector jarg1, long jarg2);
    public static final native int SearchFilterStrategy_end_get(long jarg0, SearchFilterStrategy jarg1);
    public static final native void SearchFilterStrategy_end_set(long jarg0, SearchFilterStrategy jarg1, int jarg2);
    public static final native float SearchFilterStrategy_percent_get(long jarg0, SearchFilterStrategy jarg1);
    public static final native void SearchFilterStrategy_percent_set(long jarg0, SearchFilterStrategy jarg1, float jarg2);
    public static final native int SearchFilterStrategy_start_get(long jarg0, SearchFilterStrategy jarg1);
    public static final native void SearchFilterStrategy_start_set(long jarg0, SearchFilterStrategy jarg1, int jarg2);
    public static final native long SearchKeyWordVector_capacity(long jarg0, SearchKeyWordVector jarg1);
    public static final native void SearchKeyWordVector_clear(long jarg0, SearchKeyWordVector jarg1);
    public static final native void SearchKeyWordVector_doAdd__SWIG_0(long jarg0, SearchKeyWordVector jarg1, long jarg2, SearchKeyWord jarg3);
    public static final native void SearchKeyWordVector_doAdd__SWIG_1(long jarg0, SearchKeyWordVector jarg1, int jarg2, long jarg3, SearchKeyWord jarg4);
    public static final native long SearchKeyWordVector_doGet(long jarg0, SearchKeyWordVector jarg1, int jarg2);
    public static final native long SearchKeyWordVector_doRemove(long jarg0, SearchKeyWordVector jarg1, int jarg2);
    public static final native void SearchKeyWordVector_doRemoveRange(long jarg0, SearchKeyWordVector jarg1, int jarg2, int jarg3);
    public static final native long SearchKeyWordVector_doSet(long jarg0, SearchKeyWordVector jarg1, int jarg2, long jarg3, SearchKeyWord jarg4);
    public static final native int SearchKeyWordVector_doSize(long jarg0, SearchKeyWordVector jarg1);
    public static final native boolean SearchKeyWordVector_isEmpty(long jarg0, SearchKeyWordVector jarg1);
    public static final native void SearchKeyWordVector_reserve(long jarg0, SearchKeyWordVector jarg1, long jarg2);
    public static final native long SearchKeyWord_clip128__get(long jarg0, SearchKeyWord jarg1);
    public static final native void SearchKeyWord_clip128__set(long jarg0, SearchKeyWord jarg1, long jarg2, DoubleVector jarg3);
    public static final native String SearchKeyWord_label_value__get(long jarg0, SearchKeyWord jarg1);
    public static final native void SearchKeyWord_label_value__set(long jarg0, SearchKeyWord jarg1, String jarg2);
    public static final native String SearchKeyWord_text__get(long jarg0, SearchKeyWord jarg1);
    public static final native void SearchKeyWord_text__set(long jarg0, SearchKeyWord jarg1, String jarg2);
    public static final native int SearchKeyWord_type__get(long jarg0, SearchKeyWord jarg1);
    public static final native void SearchKeyWord_type__set(long jarg0, SearchKeyWord jarg1, int jarg2);
    public static final native long SearchMatchInfoVector_capacity(long jarg0, SearchMatchInfoVector jarg1);
    public static final native void SearchMatchInfoVector_clear(long jarg0, SearchMatchInfoVector jarg1);
    public static final native void SearchMatchInfoVector_doAdd__SWIG_0(long jarg0, SearchMatchInfoVector jarg1, long jarg2, SearchMatchInfo jarg3);
    public static final native void SearchMatchInfoVector_doAdd__SWIG_1(long jarg0, SearchMatchInfoVector jarg1, int jarg2, long jarg3, SearchMatchInfo jarg4);
    public static final native long SearchMatchInfoVector_doGet(long jarg0, SearchMatchInfoVector jarg1, int jarg2);
    public static final native long SearchMatchInfoVector_doRemove(long jarg0, SearchMatchInfoVector jarg1, int jarg2);
    public static final native void SearchMatchInfoVector_doRemoveRange(long jarg0, SearchMatchInfoVector jarg1, int jarg2, int jarg3);
    public static final native long SearchMatchInfoVector_doSet(long jarg0, SearchMatchInfoVector jarg1, int jarg2, long jarg3, SearchMatchInfo jarg4);
    public static final native int SearchMatchInfoVector_doSize(long jarg0, SearchMatchInfoVector jarg1);
    public static final native boolean SearchMatchInfoVector_isEmpty(long jarg0, SearchMatchInfoVector jarg1);
    public static final native void SearchMatchInfoVector_reserve(long jarg0, SearchMatchInfoVector jarg1, long jarg2);
    public static final native long SearchMatchInfo_crate_time_ms__get(long jarg0, SearchMatchInfo jarg1);
    public static final native void SearchMatchInfo_crate_time_ms__set(long jarg0, SearchMatchInfo jarg1, long jarg2);
    public static final native float SearchMatchInfo_prob__get(long jarg0, SearchMatchInfo jarg1);
    public static final native void SearchMatchInfo_prob__set(long jarg0, SearchMatchInfo jarg1, float jarg2);
    public static final native int SearchMatchInfo_type__get(long jarg0, SearchMatchInfo jarg1);
    public static final native void SearchMatchInfo_type__set(long jarg0, SearchMatchInfo jarg1, int jarg2);
    public static final native long SearchResult_asset_ids__get(long jarg0, SearchResult jarg1);
    public static final native void SearchResult_asset_ids__set(long jarg0, SearchResult jarg1, long jarg2, StringVector jarg3);
    public static final native long SearchResult_match_infos__get(long jarg0, SearchResult jarg1);
    public static final native void SearchResult_match_infos__set(long jarg0, SearchResult jarg1, long jarg2, StringSearchMatchInfoVectorMap jarg3);
    public static final native boolean Search_PrepareSearchEnvironment__SWIG_0(long jarg0, Search jarg1, long jarg2, AssetVector jarg3);
    public static final native boolean Search_PrepareSearchEnvironment__SWIG_1(long jarg0, Search jarg1, long jarg2, AssetVector jarg3, boolean jarg4);
    public static final native long Search_SearchFaceCluster(long jarg0, Search jarg1, long jarg2, IntVector jarg3, int jarg4);
    public static final native long Search_SearchLocationCluster(long jarg0, Search jarg1, long jarg2, StringVector jarg3, long jarg4, StringVector jarg5, int jarg6);
    public static final native long Search_SearchTagCluster(long jarg0, Search jarg1, int jarg2, int jarg3);
    public static final native long Search_SearchText__SWIG_0(long jarg0, Search jarg1, String jarg2, boolean jarg3);
    public static final native long Search_SearchText__SWIG_1(long jarg0, Search jarg1, String jarg2, long jarg3, StringSet jarg4, boolean jarg5);
    public static final native long Search_SearchTimeCluster(long jarg0, Search jarg1, long jarg2, StringVector jarg3, int jarg4);
    public static final native short ShortSet_Iterator_derefUnchecked(long jarg0, ShortSet.Iterator jarg1);
    public static final native void ShortSet_Iterator_incrementUnchecked(long jarg0, ShortSet.Iterator jarg1);
    public static final native boolean ShortSet_Iterator_isNot(long jarg0, ShortSet.Iterator jarg1, long jarg2, ShortSet.Iterator jarg3);
    public static final boolean ShortSet_addImpl(long jarg0, ShortSet jarg1, short jarg2) { return ILASDKDouyinJNI.<Set<Short>>at(jarg0).add(jarg2); }
    public static final native long ShortSet_begin(long jarg0, ShortSet jarg1);
    public static final native void ShortSet_clear(long jarg0, ShortSet jarg1);
    public static final native boolean ShortSet_containsImpl(long jarg0, ShortSet jarg1, short jarg2);
    public static final native long ShortSet_end(long jarg0, ShortSet jarg1);
    public static final native boolean ShortSet_hasNextImpl(long jarg0, ShortSet jarg1, long jarg2, ShortSet.Iterator jarg3);
    public static final native boolean ShortSet_isEmpty(long jarg0, ShortSet jarg1);
    public static final native boolean ShortSet_removeImpl(long jarg0, ShortSet jarg1, short jarg2);
    public static final int ShortSet_sizeImpl(long jarg0, ShortSet jarg1) { return ILASDKDouyinJNI.<Set<Short>>at(jarg0).size(); }
    public static final native long ShortVector_capacity(long jarg0, ShortVector jarg1);
    public static final native void ShortVector_clear(long jarg0, ShortVector jarg1);
    public static final native void ShortVector_doAdd__SWIG_0(long jarg0, ShortVector jarg1, short jarg2);
    public static final native void ShortVector_doAdd__SWIG_1(long jarg0, ShortVector jarg1, int jarg2, short jarg3);
    public static final native short ShortVector_doGet(long jarg0, ShortVector jarg1, int jarg2);
    public static final native short ShortVector_doRemove(long jarg0, ShortVector jarg1, int jarg2);
    public static final native void ShortVector_doRemoveRange(long jarg0, ShortVector jarg1, int jarg2, int jarg3);
    public static final native short ShortVector_doSet(long jarg0, ShortVector jarg1, int jarg2, short jarg3);
    public static final native int ShortVector_doSize(long jarg0, ShortVector jarg1);
    public static final native boolean ShortVector_isEmpty(long jarg0, ShortVector jarg1);
    public static final native void ShortVector_reserve(long jarg0, ShortVector jarg1, long jarg2);
    public static final native long SplitTextItemVector_capacity(long jarg0, SplitTextItemVector jarg1);
    public static final native void SplitTextItemVector_clear(long jarg0, SplitTextItemVector jarg1);
    public static final native void SplitTextItemVector_doAdd__SWIG_0(long jarg0, SplitTextItemVector jarg1, long jarg2, SplitTextItem jarg3);
    public static final native void SplitTextItemVector_doAdd__SWIG_1(long jarg0, SplitTextItemVector jarg1, int jarg2, long jarg3, SplitTextItem jarg4);
    public static final native long SplitTextItemVector_doGet(long jarg0, SplitTextItemVector jarg1, int jarg2);
    public static final native long SplitTextItemVector_doRemove(long jarg0, SplitTextItemVector jarg1, int jarg2);
    public static final native void SplitTextItemVector_doRemoveRange(long jarg0, SplitTextItemVector jarg1, int jarg2, int jarg3);
    public static final native long SplitTextItemVector_doSet(long jarg0, SplitTextItemVector jarg1, int jarg2, long jarg3, SplitTextItem jarg4);
    public static final native int SplitTextItemVector_doSize(long jarg0, SplitTextItemVector jarg1);
    public static final native boolean SplitTextItemVector_isEmpty(long jarg0, SplitTextItemVector jarg1);
    public static final native void SplitTextItemVector_reserve(long jarg0, SplitTextItemVector jarg1, long jarg2);
    public static final native long SplitTextItem_words_get(long jarg0, SplitTextItem jarg1);
    public static final native void SplitTextItem_words_set(long jarg0, SplitTextItem jarg1, long jarg2, StringVectorVector jarg3);
    public static final native long SplitTextRequestV2_SWIGSmartPtrUpcast(long jarg0);
    public static final native String SplitTextRequestV2_local_time__get(long jarg0, SplitTextRequestV2 jarg1);
    public static final native void SplitTextRequestV2_local_time__set(long jarg0, SplitTextRequestV2 jarg1, String jarg2);
    public static final native String SplitTextRequestV2_text__get(long jarg0, SplitTextRequestV2 jarg1);
    public static final native void SplitTextRequestV2_text__set(long jarg0, SplitTextRequestV2 jarg1, String jarg2);
    public static final native long SplitTextRequest_SWIGSmartPtrUpcast(long jarg0);
    public static final native long SplitTextRequest_data_get(long jarg0, SplitTextRequest jarg1);
    public static final native void SplitTextRequest_data_set(long jarg0, SplitTextRequest jarg1, long jarg2, StringVector jarg3);
    public static final native long SplitTextResponseV2_SWIGSmartPtrUpcast(long jarg0);
    public static final native long SplitTextResponseV2_c300_tags__get(long jarg0, SplitTextResponseV2 jarg1);
    public static final native void SplitTextResponseV2_c300_tags__set(long jarg0, SplitTextResponseV2 jarg1, long jarg2, C300TagsResponseVector jarg3);
    public static final native long SplitTextResponseV2_dates__get(long jarg0, SplitTextResponseV2 jarg1);
    public static final native void SplitTextResponseV2_dates__set(long jarg0, SplitTextResponseV2 jarg1, long jarg2, StringVector jarg3);
    public static final native long SplitTextResponseV2_functions__get(long jarg0, SplitTextResponseV2 jarg1);
    public static final native void SplitTextResponseV2_functions__set(long jarg0, SplitTextResponseV2 jarg1, long jarg2, StringVector jarg3);
    public static final native long SplitTextResponseV2_keywords__get(long jarg0, SplitTextResponseV2 jarg1);
    public static final native void SplitTextResponseV2_keywords__set(long jarg0, SplitTextResponseV2 jarg1, long jarg2, StringVector jarg3);
    public static final native long SplitTextResponseV2_locations__get(long jarg0, SplitTextResponseV2 jarg1);
    public static final native void SplitTextResponseV2_locations__set(long jarg0, SplitTextResponseV2 jarg1, long jarg2, StringVector jarg3);
    public static final native long SplitTextResponse_SWIGSmartPtrUpcast(long jarg0);
    public static final native long SplitTextResponse_wordsList_get(long jarg0, SplitTextResponse jarg1);
    public static final native void SplitTextResponse_wordsList_set(long jarg0, SplitTextResponse jarg1, long jarg2, SplitTextItemVector jarg3);
    public static final native boolean StrategyDelegate_StopScan(long jarg0, StrategyDelegate jarg1);
    public static final native String StringAssetLocationMap_Iterator_getKey(long jarg0, StringAssetLocationMap.Iterator jarg1);
    public static final native long StringAssetLocationMap_Iterator_getNextUnchecked(long jarg0, StringAssetLocationMap.Iterator jarg1);
    public static final native long StringAssetLocationMap_Iterator_getValue(long jarg0, StringAssetLocationMap.Iterator jarg1);
    public static final native boolean StringAssetLocationMap_Iterator_isNot(long jarg0, StringAssetLocationMap.Iterator jarg1, long jarg2, StringAssetLocationMap.Iterator jarg3);
    public static final native void StringAssetLocationMap_Iterator_setValue(long jarg0, StringAssetLocationMap.Iterator jarg1, long jarg2, AssetLocation jarg3);
    public static final native long StringAssetLocationMap_begin(long jarg0, StringAssetLocationMap jarg1);
    public static final native void StringAssetLocationMap_clear(long jarg0, StringAssetLocationMap jarg1);
    public static final native boolean StringAssetLocationMap_containsImpl(long jarg0, StringAssetLocationMap jarg1, String jarg2);
    public static final native long StringAssetLocationMap_end(long jarg0, StringAssetLocationMap jarg1);
    public static final native long StringAssetLocationMap_find(long jarg0, StringAssetLocationMap jarg1, String jarg2);
    public static final native boolean StringAssetLocationMap_isEmpty(long jarg0, StringAssetLocationMap jarg1);
    public static final native void StringAssetLocationMap_putUnchecked(long jarg0, StringAssetLocationMap jarg1, String jarg2, long jarg3, AssetLocation jarg4);
    public static final native void StringAssetLocationMap_removeUnchecked(long jarg0, StringAssetLocationMap jarg1, long jarg2, StringAssetLocationMap.Iterator jarg3);
    public static final native int StringAssetLocationMap_sizeImpl(long jarg0, StringAssetLocationMap jarg1);
    public static final native String StringAssetMap_Iterator_getKey(long jarg0, StringAssetMap.Iterator jarg1);
    public static final native long StringAssetMap_Iterator_getNextUnchecked(long jarg0, StringAssetMap.Iterator jarg1);
    public static final native long StringAssetMap_Iterator_getValue(long jarg0, StringAssetMap.Iterator jarg1);
    public static final native boolean StringAssetMap_Iterator_isNot(long jarg0, StringAssetMap.Iterator jarg1, long jarg2, StringAssetMap.Iterator jarg3);
    public static final native void StringAssetMap_Iterator_setValue(long jarg0, StringAssetMap.Iterator jarg1, long jarg2, Asset jarg3);
    public static final native long StringAssetMap_begin(long jarg0, StringAssetMap jarg1);
    public static final native void StringAssetMap_clear(long jarg0, StringAssetMap jarg1);
    public static final native boolean StringAssetMap_containsImpl(long jarg0, StringAssetMap jarg1, String jarg2);
    public static final native long StringAssetMap_end(long jarg0, StringAssetMap jarg1);
    public static final native long StringAssetMap_find(long jarg0, StringAssetMap jarg1, String jarg2);
    public static final native boolean StringAssetMap_isEmpty(long jarg0, StringAssetMap jarg1);
    public static final native void StringAssetMap_putUnchecked(long jarg0, StringAssetMap jarg1, String jarg2, long jarg3, Asset jarg4);
    public static final native void StringAssetMap_removeUnchecked(long jarg0, StringAssetMap jarg1, long jarg2, StringAssetMap.Iterator jarg3);
    public static final native int StringAssetMap_sizeImpl(long jarg0, StringAssetMap jarg1);
    public static final native String StringBooleanMap_Iterator_getKey(long jarg0, StringBooleanMap.Iterator jarg1);
    public static final native long StringBooleanMap_Iterator_getNextUnchecked(long jarg0, StringBooleanMap.Iterator jarg1);
    public static final native boolean StringBooleanMap_Iterator_getValue(long jarg0, StringBooleanMap.Iterator jarg1);
    public static final native boolean StringBooleanMap_Iterator_isNot(long jarg0, StringBooleanMap.Iterator jarg1, long jarg2, StringBooleanMap.Iterator jarg3);
    public static final native void StringBooleanMap_Iterator_setValue(long jarg0, StringBooleanMap.Iterator jarg1, boolean jarg2);
    public static final native long StringBooleanMap_begin(long jarg0, StringBooleanMap jarg1);
    public static final native void StringBooleanMap_clear(long jarg0, StringBooleanMap jarg1);
    public static final native boolean StringBooleanMap_containsImpl(long jarg0, StringBooleanMap jarg1, String jarg2);
    public static final native long StringBooleanMap_end(long jarg0, StringBooleanMap jarg1);
    public static final native long StringBooleanMap_find(long jarg0, StringBooleanMap jarg1, String jarg2);
    public static final native boolean StringBooleanMap_isEmpty(long jarg0, StringBooleanMap jarg1);
    public static final native void StringBooleanMap_putUnchecked(long jarg0, StringBooleanMap jarg1, String jarg2, boolean jarg3);
    public static final native void StringBooleanMap_removeUnchecked(long jarg0, StringBooleanMap jarg1, long jarg2, StringBooleanMap.Iterator jarg3);
    public static final native int StringBooleanMap_sizeImpl(long jarg0, StringBooleanMap jarg1);
    public static final native String StringIntMap_Iterator_getKey(long jarg0, StringIntMap.Iterator jarg1);
    public static final native long StringIntMap_Iterator_getNextUnchecked(long jarg0, StringIntMap.Iterator jarg1);
    public static final native int StringIntMap_Iterator_getValue(long jarg0, StringIntMap.Iterator jarg1);
    public static final native boolean StringIntMap_Iterator_isNot(long jarg0, StringIntMap.Iterator jarg1, long jarg2, StringIntMap.Iterator jarg3);
    public static final native void StringIntMap_Iterator_setValue(long jarg0, StringIntMap.Iterator jarg1, int jarg2);
    public static final native long StringIntMap_begin(long jarg0, StringIntMap jarg1);
    public static final native void StringIntMap_clear(long jarg0, StringIntMap jarg1);
    public static final native boolean StringIntMap_containsImpl(long jarg0, StringIntMap jarg1, String jarg2);
    public static final native long StringIntMap_end(long jarg0, StringIntMap jarg1);
    public static final native long StringIntMap_find(long jarg0, StringIntMap jarg1, String jarg2);
    public static final native boolean StringIntMap_isEmpty(long jarg0, StringIntMap jarg1);
    public static final native void StringIntMap_putUnchecked(long jarg0, StringIntMap jarg1, String jarg2, int jarg3);
    public static final native void StringIntMap_removeUnchecked(long jarg0, StringIntMap jarg1, long jarg2, StringIntMap.Iterator jarg3);
    public static final int StringIntMap_sizeImpl(long jarg0, StringIntMap jarg1) { return ILASDKDouyinJNI.<Map<String, Integer>>at(jarg0).size(); }
    public static final native String StringModelNameInfoVectorPair_first_get(long jarg0, StringModelNameInfoVectorPair jarg1);
    public static final native void StringModelNameInfoVectorPair_first_set(long jarg0, StringModelNameInfoVectorPair jarg1, String jarg2);
    public static final native long StringModelNameInfoVectorPair_second_get(long jarg0, StringModelNameInfoVectorPair jarg1);
    public static final native void StringModelNameInfoVectorPair_second_set(long jarg0, StringModelNameInfoVectorPair jarg1, long jarg2, ModelNameInfoVector jarg3);
    public static final native String StringScanResultMap_Iterator_getKey(long jarg0, StringScanResultMap.Iterator jarg1);
    public static final native long StringScanResultMap_Iterator_getNextUnchecked(long jarg0, StringScanResultMap.Iterator jarg1);
    public static final native long StringScanResultMap_Iterator_getValue(long jarg0, StringScanResultMap.Iterator jarg1);
    public static final native boolean StringScanResultMap_Iterator_isNot(long jarg0, StringScanResultMap.Iterator jarg1, long jarg2, StringScanResultMap.Iterator jarg3);
    public static final native void StringScanResultMap_Iterator_setValue(long jarg0, StringScanResultMap.Iterator jarg1, long jarg2, ScanResult jarg3);
    public static final native long StringScanResultMap_begin(long jarg0, StringScanResultMap jarg1);
    public static final native void StringScanResultMap_clear(long jarg0, StringScanResultMap jarg1);
    public static final native boolean StringScanResultMap_containsImpl(long jarg0, StringScanResultMap jarg1, String jarg2);
    public static final native long StringScanResultMap_end(long jarg0, StringScanResultMap jarg1);
    public static final native long StringScanResultMap_find(long jarg0, StringScanResultMap jarg1, String jarg2);
    public static final native boolean StringScanResultMap_isEmpty(long jarg0, StringScanResultMap jarg1);
    public static final native void StringScanResultMap_putUnchecked(long jarg0, StringScanResultMap jarg1, String jarg2, long jarg3, ScanResult jarg4);
    public static final native void StringScanResultMap_removeUnchecked(long jarg0, StringScanResultMap jarg1, long jarg2, StringScanResultMap.Iterator jarg3);
    public static final native int StringScanResultMap_sizeImpl(long jarg0, StringScanResultMap jarg1);
    public static final native String StringScanResultVectorMap_Iterator_getKey(long jarg0, StringScanResultVectorMap.Iterator jarg1);
    public static final native long StringScanResultVectorMap_Iterator_getNextUnchecked(long jarg0, StringScanResultVectorMap.Iterator jarg1);
    public static final native long StringScanResultVectorMap_Iterator_getValue(long jarg0, StringScanResultVectorMap.Iterator jarg1);
    public static final native boolean StringScanResultVectorMap_Iterator_isNot(long jarg0, StringScanResultVectorMap.Iterator jarg1, long jarg2, StringScanResultVectorMap.Iterator jarg3);
    public static final native void StringScanResultVectorMap_Iterator_setValue(long jarg0, StringScanResultVectorMap.Iterator jarg1, long jarg2, ScanResultVector jarg3);
    public static final native long StringScanResultVectorMap_begin(long jarg0, StringScanResultVectorMap jarg1);
    public static final native void StringScanResultVectorMap_clear(long jarg0, StringScanResultVectorMap jarg1);
    public static final native boolean StringScanResultVectorMap_containsImpl(long jarg0, StringScanResultVectorMap jarg1, String jarg2);
    public static final native long StringScanResultVectorMap_end(long jarg0, StringScanResultVectorMap jarg1);
    public static final native long StringScanResultVectorMap_find(long jarg0, StringScanResultVectorMap jarg1, String jarg2);
    public static final native boolean StringScanResultVectorMap_isEmpty(long jarg0, StringScanResultVectorMap jarg1);
    public static final native void StringScanResultVectorMap_putUnchecked(long jarg0, StringScanResultVectorMap jarg1, String jarg2, long jarg3, ScanResultVector jarg4);
    public static final native void StringScanResultVectorMap_removeUnchecked(long jarg0, StringScanResultVectorMap jarg1, long jarg2, StringScanResultVectorMap.Iterator jarg3);
    public static final native int StringScanResultVectorMap_sizeImpl(long jarg0, StringScanResultVectorMap jarg1);
    public static final native String StringScanTagVectorMap_Iterator_getKey(long jarg0, StringScanTagVectorMap.Iterator jarg1);
    public static final native long StringScanTagVectorMap_Iterator_getNextUnchecked(long jarg0, StringScanTagVectorMap.Iterator jarg1);
    public static final native long StringScanTagVectorMap_Iterator_getValue(long jarg0, StringScanTagVectorMap.Iterator jarg1);
    public static final native boolean StringScanTagVectorMap_Iterator_isNot(long jarg0, StringScanTagVectorMap.Iterator jarg1, long jarg2, StringScanTagVectorMap.Iterator jarg3);
    public static final native void StringScanTagVectorMap_Iterator_setValue(long jarg0, StringScanTagVectorMap.Iterator jarg1, long jarg2, TagVector jarg3);
    public static final native long StringScanTagVectorMap_begin(long jarg0, StringScanTagVectorMap jarg1);
    public static final native void StringScanTagVectorMap_clear(long jarg0, StringScanTagVectorMap jarg1);
    public static final native boolean StringScanTagVectorMap_containsImpl(long jarg0, StringScanTagVectorMap jarg1, String jarg2);
    public static final native long StringScanTagVectorMap_end(long jarg0, StringScanTagVectorMap jarg1);
    public static final native long StringScanTagVectorMap_find(long jarg0, StringScanTagVectorMap jarg1, String jarg2);
    public static final native boolean StringScanTagVectorMap_isEmpty(long jarg0, StringScanTagVectorMap jarg1);
    public static final native void StringScanTagVectorMap_putUnchecked(long jarg0, StringScanTagVectorMap jarg1, String jarg2, long jarg3, TagVector jarg4);
    public static final native void StringScanTagVectorMap_removeUnchecked(long jarg0, StringScanTagVectorMap jarg1, long jarg2, StringScanTagVectorMap.Iterator jarg3);
    public static final native int StringScanTagVectorMap_sizeImpl(long jarg0, StringScanTagVectorMap jarg1);
    public static final native long TagVector_capacity(long jarg0, TagVector jarg1);
    public static final native void TagVector_clear(long jarg0, TagVector jarg1);
    public static final native void TagVector_doAdd__SWIG_0(long jarg0, TagVector jarg1, long jarg2, Tag jarg3);
    public static final native void TagVector_doAdd__SWIG_1(long jarg0, TagVector jarg1, int jarg2, long jarg3, Tag jarg4);
    public static final native long TagVector_doGet(long jarg0, TagVector jarg1, int jarg2);
    public static final native long TagVector_doRemove(long jarg0, TagVector jarg1, int jarg2);
    public static final native void TagVector_doRemoveRange(long jarg0, TagVector jarg1, int jarg2, int jarg3);
    public static final native long TagVector_doSet(long jarg0, TagVector jarg1, int jarg2, long jarg3, Tag jarg4);
    public static final native int TagVector_doSize(long jarg0, TagVector jarg1);
    public static final native boolean TagVector_isEmpty(long jarg0, TagVector jarg1);
    public static final native void TagVector_reserve(long jarg0, TagVector jarg1, long jarg2);
    public static final native long TagWeightVector_capacity(long jarg0, TagWeightVector jarg1);
    public static final native void TagWeightVector_clear(long jarg0, TagWeightVector jarg1);
    public static final native void TagWeightVector_doAdd__SWIG_0(long jarg0, TagWeightVector jarg1, long jarg2, TagWeight jarg3);
    public static final native void TagWeightVector_doAdd__SWIG_1(long jarg0, TagWeightVector jarg1, int jarg2, long jarg3, TagWeight jarg4);
    public static final native long TagWeightVector_doGet(long jarg0, TagWeightVector jarg1, int jarg2);
    public static final native long TagWeightVector_doRemove(long jarg0, TagWeightVector jarg1, int jarg2);
    public static final native void TagWeightVector_doRemoveRange(long jarg0, TagWeightVector jarg1, int jarg2, int jarg3);
    public static final native long TagWeightVector_doSet(long jarg0, TagWeightVector jarg1, int jarg2, long jarg3, TagWeight jarg4);
    public static final native int TagWeightVector_doSize(long jarg0, TagWeightVector jarg1);
    public static final native boolean TagWeightVector_isEmpty(long jarg0, TagWeightVector jarg1);
    public static final native void TagWeightVector_reserve(long jarg0, TagWeightVector jarg1, long jarg2);
    public static final native String TagWeight_tag_id__get(long jarg0, TagWeight jarg1);
    public static final native void TagWeight_tag_id__set(long jarg0, TagWeight jarg1, String jarg2);
    public static final native int TagWeight_type__get(long jarg0, TagWeight jarg1);
    public static final native void TagWeight_type__set(long jarg0, TagWeight jarg1, int jarg2);
    public static final native float TagWeight_weight__get(long jarg0, TagWeight jarg1);
    public static final native void TagWeight_weight__set(long jarg0, TagWeight jarg1, float jarg2);
    public static final native void TeaDelegate_TeaEvent(long jarg0, TeaDelegate jarg1, String jarg2, long jarg3, ValudeWrapperVector jarg4);
    public static final native void TeaDelegate_change_ownership(TeaDelegate jarg0, long jarg1, boolean jarg2);
    public static final void TeaDelegate_director_connect(TeaDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final native String TeaEventName_decode_task_cost_get();
    public static final native void TeaEventName_decode_task_cost_set(String jarg0);
    public static final native String TeaEventName_ila_aggregate_cost__get();
    public static final native void TeaEventName_ila_aggregate_cost__set(String jarg0);
    public static final native String TeaEventName_ila_aggregate_first_cost__get();
    public static final native void TeaEventName_ila_aggregate_first_cost__set(String jarg0);
    public static final native String TeaEventName_ila_aggregate_similarity_cost__get();
    public static final native void TeaEventName_ila_aggregate_similarity_cost__set(String jarg0);
    public static final native String TeaEventName_ila_download_model_get();
    public static final native void TeaEventName_ila_download_model_set(String jarg0);
    public static final native String TeaEventName_ila_error_info_get();
    public static final native void TeaEventName_ila_error_info_set(String jarg0);
    public static final native String TeaEventName_ila_scan_cv_failed__get();
    public static final native void TeaEventName_ila_scan_cv_failed__set(String jarg0);
    public static final native String TeaEventName_ila_scan_finish__get();
    public static final native void TeaEventName_ila_scan_finish__set(String jarg0);
    public static final native String TeaEventName_ila_scan_init__get();
    public static final native void TeaEventName_ila_scan_init__set(String jarg0);
    public static final native String TeaEventName_ila_scan_per_cost__get();
    public static final native void TeaEventName_ila_scan_per_cost__set(String jarg0);
    public static final native String TeaEventName_ila_search_event__get();
    public static final native void TeaEventName_ila_search_event__set(String jarg0);
    public static final native String TeaEventName_ila_search_face_cluter_time__get();
    public static final native void TeaEventName_ila_search_face_cluter_time__set(String jarg0);
    public static final native String TeaEventName_ila_search_iccv_server_api_get();
    public static final native void TeaEventName_ila_search_iccv_server_api_set(String jarg0);
    public static final native String TeaEventName_ila_search_location_cluter_time__get();
    public static final native void TeaEventName_ila_search_location_cluter_time__set(String jarg0);
    public static final native String TeaEventName_ila_search_prepare_time__get();
    public static final native void TeaEventName_ila_search_prepare_time__set(String jarg0);
    public static final native String TeaEventName_ila_search_query_cost__get();
    public static final native void TeaEventName_ila_search_query_cost__set(String jarg0);
    public static final native String TeaEventName_ila_search_tag_cluter_time__get();
    public static final native void TeaEventName_ila_search_tag_cluter_time__set(String jarg0);
    public static final native String TeaEventName_ila_search_task__get();
    public static final native void TeaEventName_ila_search_task__set(String jarg0);
    public static final native String TeaEventName_ila_search_time_cluter_time__get();
    public static final native void TeaEventName_ila_search_time_cluter_time__set(String jarg0);
    public static final native String TeaEventName_ila_strategy_threshold__get();
    public static final native void TeaEventName_ila_strategy_threshold__set(String jarg0);
    public static final native String TeaEventName_ila_tag_report__get();
    public static final native void TeaEventName_ila_tag_report__set(String jarg0);
    public static final native String TeaEventName_scan_init_error__get();
    public static final native void TeaEventName_scan_init_error__set(String jarg0);
    public static final native long TimeClusterVector_capacity(long jarg0, TimeClusterVector jarg1);
    public static final native void TimeClusterVector_clear(long jarg0, TimeClusterVector jarg1);
    public static final native void TimeClusterVector_doAdd__SWIG_0(long jarg0, TimeClusterVector jarg1, long jarg2, TimeCluster jarg3);
    public static final native void TimeClusterVector_doAdd__SWIG_1(long jarg0, TimeClusterVector jarg1, int jarg2, long jarg3, TimeCluster jarg4);
    public static final native long TimeClusterVector_doGet(long jarg0, TimeClusterVector jarg1, int jarg2);
    public static final native long TimeClusterVector_doRemove(long jarg0, TimeClusterVector jarg1, int jarg2);
    public static final native void TimeClusterVector_doRemoveRange(long jarg0, TimeClusterVector jarg1, int jarg2, int jarg3);
    public static final native long TimeClusterVector_doSet(long jarg0, TimeClusterVector jarg1, int jarg2, long jarg3, TimeCluster jarg4);
    public static final native int TimeClusterVector_doSize(long jarg0, TimeClusterVector jarg1);
    public static final native boolean TimeClusterVector_isEmpty(long jarg0, TimeClusterVector jarg1);
    public static final native void TimeClusterVector_reserve(long jarg0, TimeClusterVector jarg1, long jarg2);
    public static final native long TimeCluster_asset_ids__get(long jarg0, TimeCluster jarg1);
    public static final native void TimeCluster_asset_ids__set(long jarg0, TimeCluster jarg1, long jarg2, StringVector jarg3);
    public static final native long TimeCluster_cover_asset__get(long jarg0, TimeCluster jarg1);
    public static final native void TimeCluster_cover_asset__set(long jarg0, TimeCluster jarg1, long jarg2, Asset jarg3);
    public static final native String TimeCluster_name__get(long jarg0, TimeCluster jarg1);
    public static final native void TimeCluster_name__set(long jarg0, TimeCluster jarg1, String jarg2);
    public static final native int TimeCluster_time_cluster_type__get(long jarg0, TimeCluster jarg1);
    public static final native void TimeCluster_time_cluster_type__set(long jarg0, TimeCluster jarg1, int jarg2);
    public static final native long ValudeWrapperVector_capacity(long jarg0, ValudeWrapperVector jarg1);
    public static final native void ValudeWrapperVector_clear(long jarg0, ValudeWrapperVector jarg1);
    public static final native void ValudeWrapperVector_doAdd__SWIG_0(long jarg0, ValudeWrapperVector jarg1, long jarg2, ValueWrapper jarg3);
    public static final native void ValudeWrapperVector_doAdd__SWIG_1(long jarg0, ValudeWrapperVector jarg1, int jarg2, long jarg3, ValueWrapper jarg4);
    public static final native long ValudeWrapperVector_doGet(long jarg0, ValudeWrapperVector jarg1, int jarg2);
    public static final native long ValudeWrapperVector_doRemove(long jarg0, ValudeWrapperVector jarg1, int jarg2);
    public static final native void ValudeWrapperVector_doRemoveRange(long jarg0, ValudeWrapperVector jarg1, int jarg2, int jarg3);
    public static final native long ValudeWrapperVector_doSet(long jarg0, ValudeWrapperVector jarg1, int jarg2, long jarg3, ValueWrapper jarg4);
    public static final native int ValudeWrapperVector_doSize(long jarg0, ValudeWrapperVector jarg1);
    public static final native boolean ValudeWrapperVector_isEmpty(long jarg0, ValudeWrapperVector jarg1);
    public static final native void ValudeWrapperVector_reserve(long jarg0, ValudeWrapperVector jarg1, long jarg2);
    public static final native String ValueWrapper_ContentString(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_Update(long jarg0, ValueWrapper jarg1, long jarg2, ValueWrapper jarg3);
    public static final native float ValueWrapper_float_value__get(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_float_value__set(long jarg0, ValueWrapper jarg1, float jarg2);
    public static final native int ValueWrapper_int_value__get(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_int_value__set(long jarg0, ValueWrapper jarg1, int jarg2);
    public static final native String ValueWrapper_key_name__get(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_key_name__set(long jarg0, ValueWrapper jarg1, String jarg2);
    public static final native String ValueWrapper_str_value__get(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_str_value__set(long jarg0, ValueWrapper jarg1, String jarg2);
    public static final native int ValueWrapper_type__get(long jarg0, ValueWrapper jarg1);
    public static final native void ValueWrapper_type__set(long jarg0, ValueWrapper jarg1, int jarg2);
    public static final native void delete_ABSettingDelegate(long jarg0);
    public static final native void delete_AOI(long jarg0);
    public static final native void delete_AOIItem(long jarg0);
    public static final void delete_AssetVector(long jarg0) { freeAll(jarg0); }
    public static final native void delete_C300TagsResponse(long jarg0);
    public static final native void delete_C300TagsResponseVector(long jarg0);
    public static final void delete_Config(long jarg0) { free(jarg0); }
    public static final void delete_DecodeAssetDelegate(long jarg0) { free(jarg0); }
    public static final void delete_DecodeImageBuffer(long jarg0) { free(jarg0); }
    public static final void delete_DecodeImageBufferVector(long jarg0) { freeAll(jarg0); }
    public static final native void delete_DeviceInfo(long jarg0);
    public static final native void delete_DoubleVector(long jarg0);
    public static final void delete_ExtraFrameDelegate(long jarg0) { free(jarg0); }
    public static final native void delete_Face(long jarg0);
    public static final native void delete_FaceCluster(long jarg0);
    public static final native void delete_FaceClusterVector(long jarg0);
    public static final native void delete_FaceRect(long jarg0);
    public static final native void delete_FaceVector(long jarg0);
    public static final native void delete_FloatVector(long jarg0);
    public static final native void delete_LocationCluster(long jarg0);
    public static final native void delete_LocationClusterVector(long jarg0);
    public static final native void delete_LocationItem(long jarg0);
    public static final native void delete_LocationResponse(long jarg0);
    public static final native void delete_LocationVector(long jarg0);
    public static final void delete_LoggerDelegate(long jarg0) { free(jarg0); }
    public static final void delete_LongVector(long jarg0) { free(jarg0); }
    public static final native void delete_Model(long jarg0);
    public static final void delete_ModelDelegate(long jarg0) { free(jarg0); }
    public static final native void delete_ModelNameInfo(long jarg0);
    public static final native void delete_ModelNameInfoVector(long jarg0);
    public static final native void delete_ModelTypeSet(long jarg0);
    public static final native void delete_ModelTypeSet_Iterator(long jarg0);
    public static final native void delete_MomentFinishDelegate(long jarg0);
    public static final native void delete_MomentTagItem(long jarg0);
    public static final native void delete_MomentTimeDuration(long jarg0);
    public static final native void delete_MomentTimeDurationVector(long jarg0);
    public static final native void delete_MomentVector(long jarg0);
    public static final void delete_MonitorDelegate(long jarg0) { free(jarg0); }
    public static final void delete_NetworkDelegate(long jarg0) { free(jarg0); }
    public static final native void delete_ParseLocationRequest(long jarg0);
    public static final native void delete_PastMemoryDelegate(long jarg0);
    public static final native void delete_PastMemoryQueryDelegate(long jarg0);
    public static final native void delete_PastMemoryResult(long jarg0);
    public static final native void delete_PastMemoryResultVector(long jarg0);
    public static final void delete_ReadAssetLatLngDelegate(long jarg0) { free(jarg0); }
    public static final native void delete_RequestParams(long jarg0);
    public static final native void delete_ResponseBody(long jarg0);
    public static final void delete_ScanProgressDelegate(long jarg0) { free(jarg0); }
    /**
     * Frees the faces_ list first because that lookup goes through the struct, which must still be
     * in the table; freeing the struct first would make field throw NullPointerException, and so
     * does a second delete of the same pointer.
     */
    public static final void delete_ScanResult(long jarg0) { free(field(jarg0, "faces_", 0L)); free(jarg0); }
    public static final native void delete_ScanResultVector(long jarg0);
    public static final void delete_ScanTaskConfig(long jarg0) { free(jarg0); }
    public static final void delete_Search(long jarg0) { free(jarg0); }
    public static final native void delete_SearchFilterStrategy(long jarg0);
    public static final native void delete_SearchFilterStrategyVector(long jarg0);
    public static final native void delete_SearchKeyWord(long jarg0);
    public static final native void delete_SearchKeyWordVector(long jarg0);
    public static final native void delete_SearchMatchInfo(long jarg0);
    public static final native void delete_SearchMatchInfoVector(long jarg0);
    public static final native void delete_SearchResult(long jarg0);
    public static final void delete_ShortSet(long jarg0) { free(jarg0); }
    public static final native void delete_ShortSet_Iterator(long jarg0);
    public static final native void delete_ShortVector(long jarg0);
    public static final native void delete_SplitTextItem(long jarg0);
    public static final native void delete_SplitTextItemVector(long jarg0);
    public static final native void delete_SplitTextRequest(long jarg0);
    public static final native void delete_SplitTextRequestV2(long jarg0);
    public static final native void delete_SplitTextResponse(long jarg0);
    public static final native void delete_SplitTextResponseV2(long jarg0);
    public static final native void delete_StrategyDelegate(long jarg0);
    public static final native void delete_StringAssetLocationMap(long jarg0);
    public static final native void delete_StringAssetLocationMap_Iterator(long jarg0);
    public static final native void delete_StringAssetMap(long jarg0);
    public static final native void delete_StringAssetMap_Iterator(long jarg0);
    public static final native void delete_StringBooleanMap(long jarg0);
    public static final native void delete_StringBooleanMap_Iterator(long jarg0);
    public static final void delete_StringIntMap(long jarg0) { free(jarg0); }
    public static final native void delete_StringIntMap_Iterator(long jarg0);
    public static final native void delete_StringModelNameInfoVectorPair(long jarg0);
    public static final native void delete_StringScanResultMap(long jarg0);
    public static final native void delete_StringScanResultMap_Iterator(long jarg0);
    public static final void delete_StringScanResultVectorMap(long jarg0) { free(jarg0); }
    public static final native void delete_StringScanResultVectorMap_Iterator(long jarg0);
    public static final native void delete_StringScanTagVectorMap(long jarg0);
    public static final native void delete_StringScanTagVectorMap_Iterator(long jarg0);
    public static final native void delete_TagVector(long jarg0);
    public static final native void delete_TagWeight(long jarg0);
    public static final native void delete_TagWeightVector(long jarg0);
    public static final void delete_TeaDelegate(long jarg0) { free(jarg0); }
    public static final native void delete_TeaEventName(long jarg0);
    public static final native void delete_TimeCluster(long jarg0);
    public static final native void delete_TimeClusterVector(long jarg0);
    public static final native void delete_ValudeWrapperVector(long jarg0);
    public static final native void delete_ValueWrapper(long jarg0);
    public static final native long new_ABSettingDelegate();
    public static final native long new_AOI();
    public static final native long new_AOIItem();
    public static final long new_AssetVector__SWIG_0() { return alloc(new ArrayList<Long>()); }
    public static final native long new_AssetVector__SWIG_1(long jarg0, AssetVector jarg1);
    public static final native long new_AssetVector__SWIG_2(int jarg0, long jarg1, Asset jarg2);
    public static final native long new_C300TagsResponse();
    public static final native long new_C300TagsResponseVector__SWIG_0();
    public static final native long new_C300TagsResponseVector__SWIG_1(long jarg0, C300TagsResponseVector jarg1);
    public static final native long new_C300TagsResponseVector__SWIG_2(int jarg0, long jarg1, C300TagsResponse jarg2);
    public static final long new_Config(int jarg0) { return struct("algorithm_scene_", jarg0); }
    public static final long new_DecodeAssetDelegate() { return struct(); }
    public static final long new_DecodeImageBuffer() { return struct(); }
    public static final long new_DecodeImageBufferVector__SWIG_0() { return alloc(new ArrayList<Long>()); }
    public static final native long new_DecodeImageBufferVector__SWIG_1(long jarg0, DecodeImageBufferVector jarg1);
    public static final native long new_DecodeImageBufferVector__SWIG_2(int jarg0, long jarg1, DecodeImageBuffer jarg2);
    public static final native long new_DeviceInfo();
    public static final native long new_DoubleVector__SWIG_0();
    public static final native long new_DoubleVector__SWIG_1(long jarg0, DoubleVector jarg1);
    public static final native long new_DoubleVector__SWIG_2(int jarg0, double jarg1);
    public static final long new_ExtraFrameDelegate() { return struct(); }
    public static final native long new_Face();
    public static final native long new_FaceCluster();
    public static final native long new_FaceClusterVector__SWIG_0();
    public static final native long new_FaceClusterVector__SWIG_1(long jarg0, FaceClusterVector jarg1);
    public static final native long new_FaceClusterVector__SWIG_2(int jarg0, long jarg1, FaceCluster jarg2);
    public static final native long new_FaceRect();
    public static final native long new_FaceVector__SWIG_0();
    public static final native long new_FaceVector__SWIG_1(long jarg0, FaceVector jarg1);
    public static final native long new_FaceVector__SWIG_2(int jarg0, long jarg1, Face jarg2);
    public static final native long new_FloatVector__SWIG_0();
    public static final native long new_FloatVector__SWIG_1(long jarg0, FloatVector jarg1);
    public static final native long new_FloatVector__SWIG_2(int jarg0, float jarg1);
    public static final native long new_LocationCluster(String jarg0, String jarg1);
    public static final native long new_LocationClusterVector__SWIG_0();
    public static final native long new_LocationClusterVector__SWIG_1(long jarg0, LocationClusterVector jarg1);
    public static final native long new_LocationClusterVector__SWIG_2(int jarg0, long jarg1, LocationCluster jarg2);
    public static final native long new_LocationItem();
    public static final native long new_LocationResponse();
    public static final native long new_LocationVector__SWIG_0();
    public static final native long new_LocationVector__SWIG_1(long jarg0, LocationVector jarg1);
    public static final native long new_LocationVector__SWIG_2(int jarg0, long jarg1, Location jarg2);
    public static final long new_LoggerDelegate() { return struct(); }
    public static final long new_LongVector__SWIG_0() { return alloc(new ArrayList<Long>()); }
    public static final native long new_LongVector__SWIG_1(long jarg0, LongVector jarg1);
    public static final native long new_LongVector__SWIG_2(int jarg0, long jarg1);
    public static final long new_ModelDelegate() { return struct(); }
    public static final native long new_ModelNameInfo(String jarg0, int jarg1);
    public static final native long new_ModelNameInfoVector__SWIG_0();
    public static final native long new_ModelNameInfoVector__SWIG_1(long jarg0, ModelNameInfoVector jarg1);
    public static final native long new_ModelNameInfoVector__SWIG_2(int jarg0, long jarg1, ModelNameInfo jarg2);
    public static final native long new_ModelTypeSet__SWIG_0();
    public static final native long new_ModelTypeSet__SWIG_1(long jarg0, ModelTypeSet jarg1);
    public static final native long new_Model__SWIG_0();
    public static final native long new_Model__SWIG_1(String jarg0, String jarg1);
    public static final native long new_MomentFinishDelegate();
    public static final native long new_MomentTagItem();
    public static final native long new_MomentTimeDuration();
    public static final native long new_MomentTimeDurationVector__SWIG_0();
    public static final native long new_MomentTimeDurationVector__SWIG_1(long jarg0, MomentTimeDurationVector jarg1);
    public static final native long new_MomentTimeDurationVector__SWIG_2(int jarg0, long jarg1, MomentTimeDuration jarg2);
    public static final native long new_MomentVector__SWIG_0();
    public static final native long new_MomentVector__SWIG_1(long jarg0, MomentVector jarg1);
    public static final native long new_MomentVector__SWIG_2(int jarg0, long jarg1, Moment jarg2);
    public static final long new_MonitorDelegate() { return struct(); }
    public static final long new_NetworkDelegate() { return struct(); }
    public static final native long new_ParseLocationRequest(boolean jarg0);
    public static final native long new_PastMemoryDelegate(int jarg0, long jarg1, PastMemoryQueryDelegate jarg2);
    public static final native long new_PastMemoryQueryDelegate();
    public static final native long new_PastMemoryResult();
    public static final native long new_PastMemoryResultVector__SWIG_0();
    public static final native long new_PastMemoryResultVector__SWIG_1(long jarg0, PastMemoryResultVector jarg1);
    public static final native long new_PastMemoryResultVector__SWIG_2(int jarg0, long jarg1, PastMemoryResult jarg2);
    public static final long new_ReadAssetLatLngDelegate() { return struct(); }
    public static final long new_ScanProgressDelegate() { return struct(); }
    /**
     * Every result gets its own empty faces list when made, so ScanResult_faces__get has one to
     * give; delete_ScanResult releases it with the struct.
     */
    public static final long new_ScanResult() { return struct("faces_", alloc(new ArrayList<Long>())); }
    public static final native long new_ScanResultVector__SWIG_0();
    public static final native long new_ScanResultVector__SWIG_1(long jarg0, ScanResultVector jarg1);
    public static final native long new_ScanResultVector__SWIG_2(int jarg0, long jarg1, ScanResult jarg2);
    public static final long new_ScanTaskConfig__SWIG_0(int jarg0) { return struct("scene_", jarg0); }
    public static final native long new_ScanTaskConfig__SWIG_1();
    public static final native long new_SearchFilterStrategy();
    public static final native long new_SearchFilterStrategyVector__SWIG_0();
    public static final native long new_SearchFilterStrategyVector__SWIG_1(long jarg0, SearchFilterStrategyVector jarg1);
    public static final native long new_SearchFilterStrategyVector__SWIG_2(int jarg0, long jarg1, SearchFilterStrategy jarg2);
    public static final native long new_SearchKeyWord();
    public static final native long new_SearchKeyWordVector__SWIG_0();
    public static final native long new_SearchKeyWordVector__SWIG_1(long jarg0, SearchKeyWordVector jarg1);
    public static final native long new_SearchKeyWordVector__SWIG_2(int jarg0, long jarg1, SearchKeyWord jarg2);
    public static final native long new_SearchMatchInfo();
    public static final native long new_SearchMatchInfoVector__SWIG_0();
    public static final native long new_SearchMatchInfoVector__SWIG_1(long jarg0, SearchMatchInfoVector jarg1);
    public static final native long new_SearchMatchInfoVector__SWIG_2(int jarg0, long jarg1, SearchMatchInfo jarg2);
    public static final native long new_SearchResult();
    public static final long new_ShortSet__SWIG_0() { return alloc(new HashSet<Short>()); }
    public static final native long new_ShortSet__SWIG_1(long jarg0, ShortSet jarg1);
    public static final native long new_ShortVector__SWIG_0();
    public static final native long new_ShortVector__SWIG_1(long jarg0, ShortVector jarg1);
    public static final native long new_ShortVector__SWIG_2(int jarg0, short jarg1);
    public static final native long new_SplitTextItem();
    public static final native long new_SplitTextItemVector__SWIG_0();
    public static final native long new_SplitTextItemVector__SWIG_1(long jarg0, SplitTextItemVector jarg1);
    public static final native long new_SplitTextItemVector__SWIG_2(int jarg0, long jarg1, SplitTextItem jarg2);
    public static final native long new_SplitTextRequest();
    public static final native long new_SplitTextRequestV2();
    public static final native long new_SplitTextResponse();
    public static final native long new_SplitTextResponseV2();
    public static final native long new_StringAssetLocationMap__SWIG_0();
    public static final native long new_StringAssetLocationMap__SWIG_1(long jarg0, StringAssetLocationMap jarg1);
    public static final native long new_StringAssetMap__SWIG_0();
    public static final native long new_StringAssetMap__SWIG_1(long jarg0, StringAssetMap jarg1);
    public static final native long new_StringBooleanMap__SWIG_0();
    public static final native long new_StringBooleanMap__SWIG_1(long jarg0, StringBooleanMap jarg1);
    public static final long new_StringIntMap__SWIG_0() { return alloc(new HashMap<String, Integer>()); }
    public static final native long new_StringIntMap__SWIG_1(long jarg0, StringIntMap jarg1);
    public static final native long new_StringModelNameInfoVectorPair__SWIG_0();
    public static final native long new_StringModelNameInfoVectorPair__SWIG_1(String jarg0, long jarg1, ModelNameInfoVector jarg2);
    public static final native long new_StringModelNameInfoVectorPair__SWIG_2(long jarg0, StringModelNameInfoVectorPair jarg1);
    public static final native long new_StringScanResultMap__SWIG_0();
    public static final native long new_StringScanResultMap__SWIG_1(long jarg0, StringScanResultMap jarg1);
    public static final long new_StringScanResultVectorMap__SWIG_0() { return alloc(new HashMap<String, Long>()); }
    public static final native long new_StringScanResultVectorMap__SWIG_1(long jarg0, StringScanResultVectorMap jarg1);
    public static final native long new_StringScanTagVectorMap__SWIG_0();
    public static final native long new_StringScanTagVectorMap__SWIG_1(long jarg0, StringScanTagVectorMap jarg1);
    public static final native long new_TagVector__SWIG_0();
    public static final native long new_TagVector__SWIG_1(long jarg0, TagVector jarg1);
    public static final native long new_TagVector__SWIG_2(int jarg0, long jarg1, Tag jarg2);
    public static final native long new_TagWeight(int jarg0, String jarg1, float jarg2);
    public static final native long new_TagWeightVector__SWIG_0();
    public static final native long new_TagWeightVector__SWIG_1(long jarg0, TagWeightVector jarg1);
    public static final native long new_TagWeightVector__SWIG_2(int jarg0, long jarg1, TagWeight jarg2);
    public static final long new_TeaDelegate() { return struct(); }
    public static final native long new_TeaEventName();
    public static final native long new_TimeCluster(String jarg0, long jarg1, Asset jarg2, int jarg3);
    public static final native long new_TimeClusterVector__SWIG_0();
    public static final native long new_TimeClusterVector__SWIG_1(long jarg0, TimeClusterVector jarg1);
    public static final native long new_TimeClusterVector__SWIG_2(int jarg0, long jarg1, TimeCluster jarg2);
    public static final native long new_ValudeWrapperVector__SWIG_0();
    public static final native long new_ValudeWrapperVector__SWIG_1(long jarg0, ValudeWrapperVector jarg1);
    public static final native long new_ValudeWrapperVector__SWIG_2(int jarg0, long jarg1, ValueWrapper jarg2);
    public static final native long new_ValueWrapper__SWIG_0(String jarg0, int jarg1);
    public static final native long new_ValueWrapper__SWIG_1(String jarg0, float jarg1);
    public static final native long new_ValueWrapper__SWIG_2(String jarg0, String jarg1);
    public static final native void ScanFinishDelegate_Finish(long jarg0, ScanFinishDelegate jarg1, int jarg2, long jarg3, StringVector jarg4, long jarg5, StringIntMap jarg6);
    public static final native void ScanFinishDelegate_change_ownership(ScanFinishDelegate jarg0, long jarg1, boolean jarg2);
    /**
     * Empty here too: Finish is called from recognize directly, once per scan, on the scan thread.
     */
    public static final void ScanFinishDelegate_director_connect(ScanFinishDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final void delete_ScanFinishDelegate(long jarg0) { free(jarg0); }
    public static final long new_ScanFinishDelegate() { return struct(); }
    public static final native boolean AssetCmpDelegate_Cmp(long jarg0, AssetCmpDelegate jarg1, long jarg2, AssetTask jarg3, long jarg4, AssetTask jarg5);
    public static final native void AssetCmpDelegate_change_ownership(AssetCmpDelegate jarg0, long jarg1, boolean jarg2);
    public static final void AssetCmpDelegate_director_connect(AssetCmpDelegate jarg0, long jarg1, boolean jarg2, boolean jarg3) {}
    public static final void delete_AssetCmpDelegate(long jarg0) { free(jarg0); }
    public static final long new_AssetCmpDelegate() { return struct(); }
    public static final native long AssetTask_asset__get(long jarg0, AssetTask jarg1);
    public static final native void delete_AssetTask(long jarg0);
    public static final native long Asset_create_time_ms__get(long jarg0, Asset jarg1);
    public static final native long new_Location();
    public static final native void delete_Location(long jarg0);
    public static final native long Location_continent__get(long jarg0, Location jarg1);
    public static final native void Location_continent__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_country__get(long jarg0, Location jarg1);
    public static final native void Location_country__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_subdivisions__get(long jarg0, Location jarg1);
    public static final native void Location_subdivisions__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_city__get(long jarg0, Location jarg1);
    public static final native void Location_city__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_district__get(long jarg0, Location jarg1);
    public static final native void Location_district__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_town__get(long jarg0, Location jarg1);
    public static final native void Location_town__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long Location_place__get(long jarg0, Location jarg1);
    public static final native void Location_place__set(long jarg0, Location jarg1, long jarg2, Item jarg3);
    public static final native long new_Item();
    public static final native void delete_Item(long jarg0);
    public static final native String Item_name__get(long jarg0, Item jarg1);
    public static final native void Item_name__set(long jarg0, Item jarg1, String jarg2);
    public static final native String Item_asci_name__get(long jarg0, Item jarg1);
    public static final native void Item_asci_name__set(long jarg0, Item jarg1, String jarg2);
    public static final native int Item_geo_name_id__get(long jarg0, Item jarg1);
    public static final native void Item_geo_name_id__set(long jarg0, Item jarg1, int jarg2);
    public static final native String Item_local_id__get(long jarg0, Item jarg1);
    public static final native void Item_local_id__set(long jarg0, Item jarg1, String jarg2);
    public static final native long Item_aoi__get(long jarg0, Item jarg1);
    public static final native void Item_aoi__set(long jarg0, Item jarg1, long jarg2, AOIItem jarg3);
    public static final void delete_Scan(long jarg0) { free(jarg0); }
    /**
     * The Update methods keep the Java delegate object under a fixed key, not its pointer, so
     * recognize can call its overridden method straight from Java; of the four keys only
     * DecodeAsset is ever read, so comparison, extra frames and location reading never run in this
     * stub.
     */
    public static final void Scan_UpdateAssetCmp(long jarg0, Scan jarg1, long jarg2, AssetCmpDelegate jarg3) { put(jarg0, "AssetCmp", jarg3); }
    /**
     * Replacing the decoder affects only scans started afterwards, since recognize reads this
     * field once, on the caller's thread, when the scan is queued.
     */
    public static final void Scan_UpdateDecodeAsset(long jarg0, Scan jarg1, long jarg2, DecodeAssetDelegate jarg3) { put(jarg0, "DecodeAsset", jarg3); }
    public static final void Scan_UpdateExtraFrame(long jarg0, Scan jarg1, long jarg2, ExtraFrameDelegate jarg3) { put(jarg0, "ExtraFrame", jarg3); }
    public static final void Scan_UpdateReadAssetLatLng(long jarg0, Scan jarg1, long jarg2, ReadAssetLatLngDelegate jarg3) { put(jarg0, "ReadAssetLatLng", jarg3); }
    public static final native void Scan_BeginScan(long jarg0, Scan jarg1);
    /**
     * Uses the scan, asset vector and task pointers plus the progress and finish objects; the
     * other arguments are not read, and the task pointer reaches recognize but nothing there reads
     * it, so a task's model types, save_db_ and strategy_ change nothing here.
     */
    public static final String Scan_CVRecognize(long jarg0, Scan jarg1, long jarg2, AssetVector jarg3, long jarg4, ScanTaskConfig jarg5, long jarg6, ScanProgressDelegate jarg7, long jarg8, ScanFinishDelegate jarg9) { return recognize(jarg0, jarg2, jarg4, jarg7, jarg9); }
    /**
     * Accepts the logger and keeps nothing, as do the four calls after it, so in this stub no log
     * line, tea event, monitor report, network request or AB setting lookup is ever delivered to
     * the delegates passed in.
     */
    public static final void UpdateLoggerDelegate(long jarg0, LoggerDelegate jarg1) {}
    public static final void UpdateTeaDelegate(long jarg0, TeaDelegate jarg1) {}
    public static final void UpdateMonitorDelegate(long jarg0, MonitorDelegate jarg1) {}
    public static final void UpdateNetworkDelegate(long jarg0, NetworkDelegate jarg1) {}
    public static final void UpdateABSettingDelegate(long jarg0, ABSettingDelegate jarg1) {}
    /**
     * Keeps the config by pointer rather than as a copy, plus the model delegate object, which
     * nothing here calls; recognize reads frame sizes through that pointer on the scan thread, so
     * the Config must stay undeleted while a scan is queued or running, or that read throws
     * NullPointerException there.
     */
    public static final long CreateScan(long jarg0, Config jarg1, long jarg2, ModelDelegate jarg3) { return struct("config", jarg0, "model", jarg3); }
    /**
     * Gives a struct of the config and scan pointers only so the Search wrapper has a pointer to
     * hold and delete; every Search call stays native.
     */
    public static final long CreateSearch(long jarg0, Config jarg1, long jarg2, Scan jarg3) { return struct("config", jarg0, "scan", jarg2); }
    public static final native long ModelVector_capacity(long jarg0, ModelVector jarg1);
    public static final native void ModelVector_clear(long jarg0, ModelVector jarg1);
    public static final native void ModelVector_doAdd__SWIG_0(long jarg0, ModelVector jarg1, long jarg2, Model jarg3);
    public static final native void ModelVector_doAdd__SWIG_1(long jarg0, ModelVector jarg1, int jarg2, long jarg3, Model jarg4);
    public static final native long ModelVector_doGet(long jarg0, ModelVector jarg1, int jarg2);
    public static final native long ModelVector_doRemove(long jarg0, ModelVector jarg1, int jarg2);
    public static final native void ModelVector_doRemoveRange(long jarg0, ModelVector jarg1, int jarg2, int jarg3);
    public static final native long ModelVector_doSet(long jarg0, ModelVector jarg1, int jarg2, long jarg3, Model jarg4);
    public static final native int ModelVector_doSize(long jarg0, ModelVector jarg1);
    public static final native boolean ModelVector_isEmpty(long jarg0, ModelVector jarg1);
    public static final native void ModelVector_reserve(long jarg0, ModelVector jarg1, long jarg2);
    public static final native void delete_ModelVector(long jarg0);
    public static final native long new_ModelVector__SWIG_0();
    public static final native long new_ModelVector__SWIG_1(long jarg0, ModelVector jarg1);
    public static final native long new_ModelVector__SWIG_2(int jarg0, long jarg1, Model jarg2);
    public static final native long StringVector_capacity(long jarg0, StringVector jarg1);
    public static final native void StringVector_clear(long jarg0, StringVector jarg1);
    /**
     * StringVector add, get and size are answered here because recognize fills its list of scanned
     * ids with add, and a holder of that list can walk it with doSize and doGet; the other list
     * operations stay native.
     */
    public static final void StringVector_doAdd__SWIG_0(long jarg0, StringVector jarg1, String jarg2) { ILASDKDouyinJNI.<List<String>>at(jarg0).add(jarg2); }
    public static final native void StringVector_doAdd__SWIG_1(long jarg0, StringVector jarg1, int jarg2, String jarg3);
    public static final String StringVector_doGet(long jarg0, StringVector jarg1, int jarg2) { return ILASDKDouyinJNI.<List<String>>at(jarg0).get(jarg2); }
    public static final native String StringVector_doRemove(long jarg0, StringVector jarg1, int jarg2);
    public static final native void StringVector_doRemoveRange(long jarg0, StringVector jarg1, int jarg2, int jarg3);
    public static final native String StringVector_doSet(long jarg0, StringVector jarg1, int jarg2, String jarg3);
    public static final int StringVector_doSize(long jarg0, StringVector jarg1) { return ILASDKDouyinJNI.<List<String>>at(jarg0).size(); }
    public static final native boolean StringVector_isEmpty(long jarg0, StringVector jarg1);
    public static final native void StringVector_reserve(long jarg0, StringVector jarg1, long jarg2);
    public static final void delete_StringVector(long jarg0) { free(jarg0); }
    public static final long new_StringVector__SWIG_0() { return alloc(new ArrayList<String>()); }
    public static final native long new_StringVector__SWIG_1(long jarg0, StringVector jarg1);
    public static final native long new_StringVector__SWIG_2(int jarg0, String jarg1);
    public static final native String StringStringMap_Iterator_getKey(long jarg0, StringStringMap.Iterator jarg1);
    public static final native long StringStringMap_Iterator_getNextUnchecked(long jarg0, StringStringMap.Iterator jarg1);
    public static final native String StringStringMap_Iterator_getValue(long jarg0, StringStringMap.Iterator jarg1);
    public static final native boolean StringStringMap_Iterator_isNot(long jarg0, StringStringMap.Iterator jarg1, long jarg2, StringStringMap.Iterator jarg3);
    public static final native void StringStringMap_Iterator_setValue(long jarg0, StringStringMap.Iterator jarg1, String jarg2);
    public static final native long StringStringMap_begin(long jarg0, StringStringMap jarg1);
    public static final native void StringStringMap_clear(long jarg0, StringStringMap jarg1);
    public static final native boolean StringStringMap_containsImpl(long jarg0, StringStringMap jarg1, String jarg2);
    public static final native long StringStringMap_end(long jarg0, StringStringMap jarg1);
    public static final native long StringStringMap_find(long jarg0, StringStringMap jarg1, String jarg2);
    public static final native boolean StringStringMap_isEmpty(long jarg0, StringStringMap jarg1);
    public static final native void StringStringMap_putUnchecked(long jarg0, StringStringMap jarg1, String jarg2, String jarg3);
    public static final native void StringStringMap_removeUnchecked(long jarg0, StringStringMap jarg1, long jarg2, StringStringMap.Iterator jarg3);
    public static final native int StringStringMap_sizeImpl(long jarg0, StringStringMap jarg1);
    public static final native void delete_StringStringMap(long jarg0);
    public static final native void delete_StringStringMap_Iterator(long jarg0);
    public static final native long new_StringStringMap__SWIG_0();
    public static final native long new_StringStringMap__SWIG_1(long jarg0, StringStringMap jarg1);
    /**
     * Only these three Asset getters are answered, the ones whose values recognize passes to the
     * decoder; an unset id or source reads as an empty string and an unset media type as 0.
     */
    public static final String Asset_asset_id__get(long jarg0, Asset jarg1) { return field(jarg0, "asset_id_", ""); }
    public static final String Asset_source__get(long jarg0, Asset jarg1) { return field(jarg0, "source_", ""); }
    public static final int Asset_media_type__get(long jarg0, Asset jarg1) { return field(jarg0, "media_type_", 0); }
    public static final native double Asset_latitude__get(long jarg0, Asset jarg1);
    public static final void Asset_latitude__set(long jarg0, Asset jarg1, double jarg2) { put(jarg0, "latitude_", jarg2); }
    public static final native double Asset_longitude__get(long jarg0, Asset jarg1);
    public static final void Asset_longitude__set(long jarg0, Asset jarg1, double jarg2) { put(jarg0, "longitude_", jarg2); }
    /**
     * A new Asset is an empty map; its setters fill fields, but latitude, longitude, size,
     * duration and rotation can be read back only with the library, as their getters stay native.
     */
    public static final long new_Asset() { return struct(); }
    public static final void Asset_create_time_ms__set(long jarg0, Asset jarg1, long jarg2) { put(jarg0, "create_time_ms_", jarg2); }
    public static final void Asset_asset_id__set(long jarg0, Asset jarg1, String jarg2) { put(jarg0, "asset_id_", jarg2); }
    public static final native int Asset_width__get(long jarg0, Asset jarg1);
    public static final void Asset_width__set(long jarg0, Asset jarg1, int jarg2) { put(jarg0, "width_", jarg2); }
    public static final native int Asset_height__get(long jarg0, Asset jarg1);
    public static final void Asset_height__set(long jarg0, Asset jarg1, int jarg2) { put(jarg0, "height_", jarg2); }
    public static final native long Asset_duration_ms__get(long jarg0, Asset jarg1);
    public static final void Asset_duration_ms__set(long jarg0, Asset jarg1, long jarg2) { put(jarg0, "duration_ms_", jarg2); }
    public static final native int Asset_rotate_mode__get(long jarg0, Asset jarg1);
    public static final void Asset_rotate_mode__set(long jarg0, Asset jarg1, int jarg2) { put(jarg0, "rotate_mode_", jarg2); }
    public static final void Asset_source__set(long jarg0, Asset jarg1, String jarg2) { put(jarg0, "source_", jarg2); }
    public static final void Asset_media_type__set(long jarg0, Asset jarg1, int jarg2) { put(jarg0, "media_type_", jarg2); }
    public static final native int ResponseBody_error_code__get(long jarg0, ResponseBody jarg1);
    public static final native void ResponseBody_error_code__set(long jarg0, ResponseBody jarg1, int jarg2);
    public static final native String ResponseBody_error_msg__get(long jarg0, ResponseBody jarg1);
    public static final native void ResponseBody_error_msg__set(long jarg0, ResponseBody jarg1, String jarg2);
    public static final native int ResponseBody_request_action__get(long jarg0, ResponseBody jarg1);
    public static final native void ResponseBody_request_action__set(long jarg0, ResponseBody jarg1, int jarg2);
    public static final native String RequestParams_url__get(long jarg0, RequestParams jarg1);
    public static final native int RequestParams_httpType__get(long jarg0, RequestParams jarg1);
    public static final native long RequestParams_params_map__get(long jarg0, RequestParams jarg1);
    public static final native long RequestParams_header_map__get(long jarg0, RequestParams jarg1);
    public static final native long LatLongVector_capacity(long jarg0, LatLongVector jarg1);
    public static final native void LatLongVector_clear(long jarg0, LatLongVector jarg1);
    public static final native void LatLongVector_doAdd__SWIG_0(long jarg0, LatLongVector jarg1, long jarg2, LatLong jarg3);
    public static final native void LatLongVector_doAdd__SWIG_1(long jarg0, LatLongVector jarg1, int jarg2, long jarg3, LatLong jarg4);
    public static final native long LatLongVector_doGet(long jarg0, LatLongVector jarg1, int jarg2);
    public static final native long LatLongVector_doRemove(long jarg0, LatLongVector jarg1, int jarg2);
    public static final native void LatLongVector_doRemoveRange(long jarg0, LatLongVector jarg1, int jarg2, int jarg3);
    public static final native long LatLongVector_doSet(long jarg0, LatLongVector jarg1, int jarg2, long jarg3, LatLong jarg4);
    public static final native int LatLongVector_doSize(long jarg0, LatLongVector jarg1);
    public static final native boolean LatLongVector_isEmpty(long jarg0, LatLongVector jarg1);
    public static final native void LatLongVector_reserve(long jarg0, LatLongVector jarg1, long jarg2);
    public static final native void delete_LatLongVector(long jarg0);
    public static final native long new_LatLongVector__SWIG_0();
    public static final native long new_LatLongVector__SWIG_1(long jarg0, LatLongVector jarg1);
    public static final native long new_LatLongVector__SWIG_2(int jarg0, long jarg1, LatLong jarg2);
    public static final native long StringVectorVector_capacity(long jarg0, StringVectorVector jarg1);
    public static final native void StringVectorVector_clear(long jarg0, StringVectorVector jarg1);
    public static final native void StringVectorVector_doAdd__SWIG_0(long jarg0, StringVectorVector jarg1, long jarg2, StringVector jarg3);
    public static final native void StringVectorVector_doAdd__SWIG_1(long jarg0, StringVectorVector jarg1, int jarg2, long jarg3, StringVector jarg4);
    public static final native long StringVectorVector_doGet(long jarg0, StringVectorVector jarg1, int jarg2);
    public static final native long StringVectorVector_doRemove(long jarg0, StringVectorVector jarg1, int jarg2);
    public static final native void StringVectorVector_doRemoveRange(long jarg0, StringVectorVector jarg1, int jarg2, int jarg3);
    public static final native long StringVectorVector_doSet(long jarg0, StringVectorVector jarg1, int jarg2, long jarg3, StringVector jarg4);
    public static final native int StringVectorVector_doSize(long jarg0, StringVectorVector jarg1);
    public static final native boolean StringVectorVector_isEmpty(long jarg0, StringVectorVector jarg1);
    public static final native void StringVectorVector_reserve(long jarg0, StringVectorVector jarg1, long jarg2);
    public static final native void delete_StringVectorVector(long jarg0);
    public static final native long new_StringVectorVector__SWIG_0();
    public static final native long new_StringVectorVector__SWIG_1(long jarg0, StringVectorVector jarg1);
    public static final native long new_StringVectorVector__SWIG_2(int jarg0, long jarg1, StringVector jarg2);
    public static final native void delete_LatLong(long jarg0);
    public static final native double LatLong_latitude__get(long jarg0, LatLong jarg1);
    public static final native double LatLong_longitude__get(long jarg0, LatLong jarg1);

    /**
     * Maps each pointer to its Java object, concurrent because the caller's thread and the scan
     * thread both allocate, read and free; a freed or never-made pointer looks up as null, which
     * callers of at then dereference, so a stale pointer surfaces as NullPointerException, and
     * alloc(null) would throw since the map holds no null values.
     */
    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();
    /**
     * Starts at 1 so that 0, the pointer SWIG wrappers use for no object, never names anything,
     * and counts up without reuse, so a freed pointer is never handed out again and mistaken for a
     * newer object.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    // The engine takes no AB settings here (the app gives no setting reader), so every switch keeps its default, off.
    private static final long AB_SETTINGS = struct();
    /**
     * One thread runs every scan, so two CVRecognize calls are processed in the order they were
     * made and never at once; the thread is a daemon so it does not keep the JVM alive, and a scan
     * still queued at exit is dropped.
     */
    private static final ExecutorService SCANNER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ILASDK-scan");
        thread.setDaemon(true);
        return thread;
    });

    private static long alloc(Object value) {
        // Takes the next counter value with no upper bound; an entry stays until a delete_ method
        // or recognize frees it.
        long pointer = NEXT.getAndIncrement();
        HEAP.put(pointer, value);
        return pointer;
    }

    @SuppressWarnings("unchecked")
    private static <T> T at(long pointer) {
        // Casts without checking, so a pointer to the wrong kind of object fails with
        // ClassCastException where the result is used, not here; a pointer not in the table gives
        // null.
        return (T) HEAP.get(pointer);
    }

    private static void free(long pointer) {
        // Removes only this pointer: pointers stored inside a struct's fields or a list stay in
        // the table, and freeing an absent pointer does nothing, so a repeated free is silent.
        HEAP.remove(pointer);
    }

    /** A vector of structs frees its elements with it. */
    private static void freeAll(long pointer) {
        // Elements go before the list, so any Asset or DecodeImageBuffer pointer obtained through
        // doGet stops resolving once the vector is deleted; the list must hold Long pointers, and
        // an already freed vector makes the loop throw NullPointerException.
        for (long element : ILASDKDouyinJNI.<List<Long>>at(pointer)) free(element);
        free(pointer);
    }

    /** A struct with the fields given as name, value, name, value, ... */
    private static long struct(Object... fields) {
        // Synchronized because setters run on the caller's thread while the scan thread reads the
        // same structs. Arguments pair up from the start, name then value: struct("config", 7L,
        // "model", d) gives {config=7, model=d}; an odd count throws
        // ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException, both
        // before anything is allocated.
        Map<String, Object> struct = Collections.synchronizedMap(new HashMap<>());
        for (int i = 0; i < fields.length; i += 2) struct.put((String) fields[i], fields[i + 1]);
        return alloc(struct);
    }

    /** A copy of a struct, as a vector of values holds one. */
    private static long copy(long pointer) {
        // Copies one level deep: a pointer field such as faces_ or an array stored by setData
        // would name the same object in both maps, while an asset's strings and boxed numbers
        // cannot change, so a copied asset is independent; a freed source makes the HashMap
        // constructor throw NullPointerException.
        return alloc(Collections.synchronizedMap(new HashMap<>(ILASDKDouyinJNI.<Map<String, Object>>at(pointer))));
    }

    private static void put(long pointer, String name, Object value) {
        // A pointer no longer in the table makes this throw NullPointerException, so a setter
        // called after its struct was deleted fails instead of being ignored; a null value is
        // stored and later reads back as the unset default.
        ILASDKDouyinJNI.<Map<String, Object>>at(pointer).put(name, value);
    }

    /** A field's value, or the C++ default of one never set. */
    @SuppressWarnings("unchecked")
    private static <T> T field(long pointer, String name, T unset) {
        Object value = ILASDKDouyinJNI.<Map<String, Object>>at(pointer).get(name);
        // The cast is unchecked, so the default's type must match what the setter stored:
        // frame_width_ from the int setter reads back as an Integer, an unset one gives the 0
        // passed in, and a field set to null also gives the default.
        return value == null ? unset : (T) value;
    }

    /**
     * The scan: the assets are copied (the caller may free its vector) and recognized one by one on the scan thread,
     * each decoded through the scan's decoder at the config's frame size. A decoded asset is reported with an empty
     * result; one that decodes to nothing fails with kILAScanDecodeError. The finish names the scanned ids and the
     * failed ones with their codes; a scan of no assets finishes with kILAInputAssetEmpty. Gives the task's id.
     */
    private static String recognize(long scan, long assetVector, long task, ScanProgressDelegate progress, ScanFinishDelegate finish) {
        // The copies are made here on the caller's thread before the call returns, so each asset
        // is scanned as it was at the call, and setters run on the caller's asset afterwards do
        // not reach the scan.
        List<Long> assets = new ArrayList<>();
        for (long asset : ILASDKDouyinJNI.<List<Long>>at(assetVector)) assets.add(copy(asset));
        // The config pointer and decoder are looked up once, now, but the config's fields are read
        // later on the scan thread, so a frame size changed between the call and the decode is the
        // one used.
        long config = field(scan, "config", 0L);
        DecodeAssetDelegate decoder = field(scan, "DecodeAsset", null);
        // Everything in this task runs later on the scan thread; an exception from the decoder or
        // a delegate ends it there, so the remaining assets are neither reported nor freed and
        // Finish is never called.
        SCANNER.execute(() -> {
            // Both collections are handed to Finish at the end and not deleted here.
            StringVector scanned = new StringVector();
            StringIntMap failed = new StringIntMap();
            for (int i = 0; i < assets.size(); i++) {
                // The wrapper does not own the copy (false), so the free after Progress, not the
                // wrapper, releases it.
                Asset asset = new Asset(assets.get(i), false);
                // Two fresh empty LongVectors fill the decoder's vector arguments, and width,
                // height and is_rough come from the config, falling back to 0 or false when never
                // set; with no decoder set, frames stays null and the asset counts as a decode
                // failure.
                DecodeImageBufferVector frames = decoder == null ? null : decoder.DecodeAsset(asset.getAsset_id_(),
                        asset.getSource_(), asset.getMedia_type_(), new LongVector(), new LongVector(),
                        field(config, "frame_width_", 0), field(config, "frame_height_", 0), field(config, "is_rough", false));
                // Only the number of frames decides the code: a vector of two buffers gives
                // kILASucc, while null or an empty vector gives kILAScanDecodeError; no pixel data
                // is looked at.
                int code = frames == null || frames.size() == 0
                        ? ILASDKError.kILAScanDecodeError.swigValue() : ILASDKError.kILASucc.swigValue();
                // The decoded vector is let go through its wrapper as soon as its size is known,
                // before the asset is reported.
                if (frames != null) frames.delete();
                // Failures go into the map's table entry directly, since the StringIntMap put
                // stays native; the same id failing twice keeps one entry with the last code. For
                // ids a and b where b decodes to nothing, the scan ends with scanned [a] and
                // failed {b: decode error}.
                if (code == ILASDKError.kILASucc.swigValue()) scanned.add(asset.getAsset_id_());
                else ILASDKDouyinJNI.<Map<String, Integer>>at(StringIntMap.getCPtr(failed)).put(asset.getAsset_id_(), code);
                // Progress counts from 1: three assets report 1 of 3, 2 of 3 and 3 of 3, each with
                // its code, the asset, a new empty ScanResult and the two flags fixed at false and
                // true.
                progress.Progress(i + 1, assets.size(), code, asset, new ScanResult(), false, true);
                // The copy is freed once Progress returns, so an Asset wrapper kept by the
                // progress delegate resolves only during that call, and reading it later throws
                // NullPointerException.
                free(assets.get(i));
            }
            // The finish code depends only on whether there were assets, so a scan in which every
            // asset failed still finishes with kILASucc and lists each failure in the map.
            finish.Finish(assets.isEmpty() ? ILASDKError.kILAInputAssetEmpty.swigValue() : ILASDKError.kILASucc.swigValue(),
                    scanned, failed);
        });
        // The id is a fresh random UUID, unrelated to any task_id_ and kept nowhere, so nothing
        // can look the scan up by it; the scan thread may already be reporting progress before the
        // caller receives it.
        return UUID.randomUUID().toString();
    }
}
