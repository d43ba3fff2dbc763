/*
 * Turns a bitrate-selection request into a flat parameter map for the video engine's GearStrategy,
 * runs the selection, and converts the values read back from that map into a VideoPlayer
 * selection. select sets the order: buildVideoModel, then buildParams, then
 * GearStrategy.selectBitrate on the map just built, then parseSelectResult, which reads its result
 * keys from that same map. When a setting allows it, parseSelectResult also compares the engine's
 * bandwidth factor, speed and curve with the caller's values and stores the outcome as a bitmask.
 * portraitKeys is filled once per instance and reused by later calls, while
 * DashBitrateSelector.cachedValue is static and shared.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ss.android.ugc.aweme.playerkit.portrait.PortraitParam;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.VideoMetaInfo;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.selector.strategy.GearStrategy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NativeBitrateSelector {

    private static final String TAG = "NativeSelectSDKImpl";
    /**
     * Keys from the engine's JSON portrait list, filled by the first buildParams call that gets a
     * non-empty list; while it stays empty, each call asks the engine again.
     */
    private List<String> portraitKeys;

    public NativeBitrateSelector() {
        MethodCollector.i(40296);
        portraitKeys = new ArrayList<>();
        MethodCollector.o(40296);
    }

    /**
     * Reads the "qprf" entry of the media meta's extra JSON as the curve adjust factor, e.g.
     * {"qprf":"0.8"} gives 0.8f. A null model, empty meta, an empty value or any parse failure
     * gives the neutral 1.0f, so the caller always gets a number.
     */
    private float getVideoBitrateFactor(MediaModel2 url) {
        MethodCollector.i(40705);
        if (url == null || TextUtils.isEmpty(url.getMeta())) {
            logError("getVideoBitrateFactor", "meta null!!");
            MethodCollector.o(40705);
            return 1.0f;
        }
        try {
            VideoMetaInfo metaInfo = VideoMetaInfo.parse(url.getMeta());
            JSONObject extraInfo = metaInfo.getExtraJson();
            // A missing key falls back to the string "1.0", built by concatenating the float with
            // "".
            String factor = extraInfo.optString("qprf", 1.0f + "");
            if (TextUtils.isEmpty(factor)) {
                MethodCollector.o(40705);
                return 1.0f;
            }
            float result = Float.parseFloat(factor);
            MethodCollector.o(40705);
            return result;
        } catch (Exception e) {
            logError("getVideoBitrateFactor", "parse meta error!! " + e.getMessage());
            MethodCollector.o(40705);
            return 1.0f;
        }
    }

    /**
     * Reads the outputs in originResult, finds the matching items in bitRateList and builds the
     * VideoPlayer. It returns null if a required number fails to parse, which includes a missing
     * key, because String.valueOf(null) gives "null" and the parse then throws.
     */
    private VideoPlayer parseSelectResult(Map<String, Object> params, List<? extends BitRateItem> bitRateList, Map<String, Object> originResult) {
        MethodCollector.i(40743);
        Log.d(TAG, "parseSelectResult : native output param , =========================== start ; size = " + originResult.size() + "\n");
        Iterator<Map.Entry<String, Object>> iterator = originResult.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Log.d(TAG, "parseSelectResult : native output param , key = " + entry.getKey() + ", value = " + entry.getValue());
        }
        Log.d(TAG, "parseSelectResult : native output param , =========================== end\n\n\n\n");
        StringBuilder debugInfo = new StringBuilder();
        debugInfo.append("[ doSelectBitrateNative ");
        // Comparison bitmask: 1 means the bandwidth factor matched, 2 the speed matched and 4 the
        // curve matched, while -1 means no comparison ran. For example, a matching factor and
        // curve with a differing speed gives 1|4 = 5.
        int velocityReached;
        // Stays at -1 only when the speed string is empty; it reaches vp.speed truncated to int,
        // so 1234.7 becomes 1234.
        float speed = -1f;
        StringBuilder compareInfo = new StringBuilder();
        String vid = "";
        if (params != null) {
            vid = (String) params.get("source_id");
        }
        int mVideoBitrarte;
        int mAudioBitrarte;
        int mVideoBitrateBefore;
        try {
            mVideoBitrarte = Integer.parseInt(String.valueOf(originResult.get("video_bitrarte")));
            mAudioBitrarte = Integer.parseInt(String.valueOf(originResult.get("audio_bitrarte")));
            mVideoBitrateBefore = Integer.parseInt(String.valueOf(originResult.get("video_bitrate_before")));
            String speedString = String.valueOf(originResult.get("speed"));
            if (!TextUtils.isEmpty(speedString)) {
                speed = Float.parseFloat(speedString);
            }
            // The comparison runs only when the compare setting is on and at least one of the two
            // temp keys is absent. Each sub-check below also needs its own setting to be on and
            // its own temp key to be absent.
            if (PlayerSettingCenter.INSTANCE.getNativeProcessCompare() && (!originResult.containsKey("temp_list_cache_enable") || !originResult.containsKey("temp_find_curve_enable"))) {
                Log.d(TAG, "parseSelectResult : biz_native_process_diff , =========================== start  sourceId = " + vid + "\n\n\n");
                velocityReached = 0;
                Log.d(TAG, "parseSelectResult : biz_native_process_diff , is use biz " + !originResult.containsKey("temp_find_curve_enable"));
                if (PlayerSettingCenter.INSTANCE.getNativeSelectUseListCache() && !originResult.containsKey("temp_list_cache_enable")) {
                    // These parses throw if a key is missing, which jumps to the catch below and
                    // makes the method return null.
                    double bandwidthFactor = Double.valueOf(String.valueOf(originResult.get("bandwidth_factor")));
                    double bandwidthFactorBefore = Double.valueOf(String.valueOf(originResult.get("bandwidth_factor_before")));
                    float bizBandwidthFactor = SessionManager.getInstance().getBandwidthFactor(vid);
                    Log.d(TAG, "biz_native_process_diff : originBandwidthFactor = " + bandwidthFactorBefore +
                            ", bandwidthFactor = " + bandwidthFactor + " bizBandwidthFactor = " + bizBandwidthFactor);
                    // Compares the engine's factor with the session value for this source id. A
                    // difference below the configured precision counts as a match; otherwise the
                    // before, after and caller factors are recorded in compareInfo.
                    if (Math.abs(bandwidthFactor - bizBandwidthFactor) < PlayerSettingCenter.INSTANCE.getNativeFactorComparePrecision()) {
                        velocityReached |= 1;
                    } else {
                        compareInfo.append("[factor_")
                                .append(bandwidthFactorBefore)
                                .append("_")
                                .append(bandwidthFactor)
                                .append("_")
                                .append(bizBandwidthFactor)
                                .append("]");
                    }
                    // internet_speed is the caller's value that buildParams copied into this map,
                    // so this checks the caller's speed against the engine's "speed".
                    double bizInternetSpeed = Double.valueOf(String.valueOf(originResult.get("internet_speed")));
                    int originSpeed = Integer.valueOf(String.valueOf(originResult.get("origin_speed")));
                    Log.d(TAG, "biz_native_process_diff : native speed = " + speed + " biz speed = " + bizInternetSpeed + " origin speed = " + originSpeed);
                    if (Math.abs(bizInternetSpeed - speed) < PlayerSettingCenter.INSTANCE.getNativeSpeedComparePrecision()) {
                        velocityReached |= 2;
                    } else {
                        compareInfo.append("[speed_")
                                .append(originSpeed)
                                .append("_")
                                .append(speed)
                                .append("_")
                                .append(bizInternetSpeed)
                                .append("]");
                    }
                }
                if (PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve() && !originResult.containsKey("temp_find_curve_enable")) {
                    String nativeBitrateString = String.valueOf(originResult.get("bitrate_curve"));
                    if (!TextUtils.isEmpty(nativeBitrateString)) {
                        // The engine curve is a comma-separated list whose fields 3 to 7 hold
                        // param A, B, C, D and the min bitrate. With fewer than 8 fields the curve
                        // check is skipped without setting bit 4 or writing a curve entry.
                        String[] nativeParam = nativeBitrateString.split(",");
                        if (nativeParam != null && nativeParam.length >= 8) {
                            CustomBitrateCurve nativeAutoBitrateSet = new CustomBitrateCurve();
                            nativeAutoBitrateSet.setParamA(Double.valueOf(nativeParam[3]));
                            nativeAutoBitrateSet.setParamB(Double.valueOf(nativeParam[4]));
                            nativeAutoBitrateSet.setParamC(Double.valueOf(nativeParam[5]));
                            nativeAutoBitrateSet.setParamD(Double.valueOf(nativeParam[6]));
                            nativeAutoBitrateSet.setMinBitrate(Double.valueOf(nativeParam[7]));
                            Log.d(TAG, "biz_native_process_diff : native autoBitrateSet = " + nativeAutoBitrateSet);
                            BitrateCurve kitSelectBitrate;
                            // Without a BitrateCurve under the caller's "bitrate_curve", neither
                            // bit 4 nor a curve entry is produced.
                            if (params != null && params.get("bitrate_curve") instanceof BitrateCurve) {
                                kitSelectBitrate = (BitrateCurve) params.get("bitrate_curve");
                                Log.d(TAG, "biz_native_process_diff : biz autoBitrateSet = " + kitSelectBitrate);
                                // Bit 4 depends on CustomBitrateCurve.equals accepting the kit's
                                // BitrateCurve.
                                if (nativeAutoBitrateSet.equals(kitSelectBitrate)) {
                                    velocityReached |= 4;
                                } else {
                                    compareInfo.append("[curve_")
                                            .append(nativeAutoBitrateSet)
                                            .append("_")
                                            .append(kitSelectBitrate)
                                            .append("]");
                                }
                            }
                        }
                    }
                }
                Log.d(TAG, "parseSelectResult : biz_native_process_diff selectProcessInfo = " + compareInfo);
                Log.d(TAG, "parseSelectResult : biz_native_process_diff , =========================== end  \n\n\n");
            } else {
                velocityReached = -1;
            }
        } catch (Throwable e) {
            MethodCollector.o(40743);
            return null;
        }
        // The video bitrate is used unless it is 0. For example, video 0 with audio 128000 selects
        // the list item whose bitrate is 128000.
        int mBitrate = mVideoBitrarte != 0 ? mVideoBitrarte : mAudioBitrarte;
        BitrateSelection bs = new BitrateSelection();
        bs.selectFrom = 3;
        BitRateItem selectedBitRateItem = null;
        BitRateItem beforeBitRateItem = null;
        // The loop stops once both items are found. If no item equals mBitrate, bs.selected stays
        // unset and calculatedBitRate is not filled.
        for (BitRateItem bitRate : bitRateList) {
            if (bitRate.getBitRate() == mBitrate) {
                selectedBitRateItem = bitRate;
                bs.selected = bitRate;
            }
            if (bitRate.getBitRate() == mVideoBitrateBefore) {
                beforeBitRateItem = bitRate;
            }
            if (selectedBitRateItem != null && beforeBitRateItem != null) {
                break;
            }
        }
        // The reason is appended only when the selection carries a builder. Missing keys are
        // appended as the text "null".
        if (bs.reason != null) {
            bs.reason.append(originResult.get("select_reason"));
            bs.reason.append(originResult.get("extra_info"));
        }
        if (selectedBitRateItem != null) {
            double mVideoBitrarteCsl = 0;
            double mAudioBitrarteCls = 0;
            try {
                mVideoBitrarteCsl = Double.valueOf(String.valueOf(originResult.get("video_calc_bitrarte")));
            } catch (Throwable e) {
                // 解析失败时按 0 处理
            }
            try {
                mAudioBitrarteCls = Double.valueOf(String.valueOf(originResult.get("audio_calc_bitrarte")));
            } catch (Throwable e) {
                // 解析失败时按 0 处理
            }
            // Prefers the calculated video bitrate and falls back to the audio one when the video
            // value is 0 or failed to parse.
            bs.calculatedBitRate = mVideoBitrarteCsl != 0 ? mVideoBitrarteCsl : mAudioBitrarteCls;
        }
        VideoPlayer vp = VideoPlayer.from(bs);
        vp.speed = (int) speed;
        vp.beforeFindCacheBitrate = beforeBitRateItem;
        if (bs.reason != null) {
            debugInfo.append(bs.reason);
        }
        vp.debugInfo = debugInfo.append("]").toString();
        // Holds the bitmask built above, or -1 when the comparison branch did not run.
        vp.compareResult = velocityReached;
        vp.compareInfo = compareInfo.toString();
        MethodCollector.o(40743);
        return vp;
    }

    /**
     * Delegates to the same-named class in the bitrateselect package, passing
     * "sim_video_url_model" and "sim_bitrate_list". Wrong value types throw ClassCastException,
     * which select catches; a null model makes select return null.
     */
    private IVideoModel buildVideoModel(Map<String, Object> params) {
        MethodCollector.i(40557);
        IVideoModel videoModel = com.ss.android.ugc.aweme.simkit.impl.bitrateselect.NativeBitrateSelector.buildVideoModel(
                (MediaModel2) params.get("sim_video_url_model"),
                (List) params.get("sim_bitrate_list"));
        MethodCollector.o(40557);
        return videoModel;
    }

    /**
     * Sends the message to the imported logger under tag + "->hook" and to Logcat, and returns the
     * value of Log.e.
     */
    public static int logError(String tag, String msg) {
        MethodCollector.i(40469);
        ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
        MethodCollector.i(40389);
        int result = Log.e(tag, msg);
        MethodCollector.o(40389);
        MethodCollector.o(40469);
        return result;
    }


    /**
     * "select_type" must be present and an Integer. Unboxing a missing value throws, and select
     * turns that into a null result.
     */
    private int getSelectType(Map<String, Object> params) {
        MethodCollector.i(40629);
        int type = (int) params.get("select_type");
        MethodCollector.o(40629);
        return type;
    }

    /**
     * Builds the engine input from a new map, so only the keys copied here reach the engine. Both
     * the caller's map and the result are logged entry by entry.
     */
    private Map<String, Object> buildParams(Map<String, Object> kitParam) {
        MethodCollector.i(40704);
        Log.d(TAG, "buildParams : biz input param , =========================== start ; size = " + kitParam.size() + "\n");
        Iterator<Map.Entry<String, Object>> iterator = kitParam.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Log.d(TAG, "buildParams : biz input param , key = " + entry.getKey() + ", value = " + entry.getValue());
        }
        Log.d(TAG, "buildParams : biz input param , =========================== end\n\n\n\n");
        // The boolean config flag is passed to the engine as 1 or 0.
        int use_last_network_speed = SimKitEntry.getInstance().getConfig().getCommonConfig().useLastSpeed() ? 1 : 0;
        Map<String, Object> param = new HashMap<>();
        Log.d(TAG, "mode 3 bitrate quality " + BitrateQualityHolder.getQuality() +" use_last_network_speed " + use_last_network_speed);
        if (PlayerSettingCenter.INSTANCE.getNativeTransferQuality()) {
            param.put("user_choose_quality_mode", BitrateQualityHolder.getQuality());
        }
        param.put("use_last_network_speed", use_last_network_speed);
        param.put("internet_speed", kitParam.get("internet_speed"));
        param.put("origin_speed", kitParam.get("origin_speed"));
        int adjustMode = PlayerSettingCenter.INSTANCE.getBitrateCurveAdjustMode();
        Object videoBitrateAdjust;
        // A caller-supplied factor takes precedence. Otherwise the factor comes from the media
        // meta and is stored in SessionManager under the source id. That path needs
        // sim_video_url_model to be non-null, because getSourceId is called on it directly.
        if (kitParam.containsKey("bitrate_adjust_factor_speed")) {
            videoBitrateAdjust = kitParam.get("bitrate_adjust_factor_speed");
        } else {
            videoBitrateAdjust = getVideoBitrateFactor((MediaModel2) kitParam.get("sim_video_url_model"));
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setBitrateFactor(((MediaModel2) kitParam.get("sim_video_url_model")).getSourceId(), (float) videoBitrateAdjust);
        }
        param.put("curve_adjust_factor", videoBitrateAdjust);
        param.put("curve_adjust_mode", adjustMode);
        // The static field is filled from the config default speed only while it is null, so a
        // value already set is kept and passed as initial_speed.
        if (DashBitrateSelector.cachedValue == null) {
            DashBitrateSelector.cachedValue = new Integer(SimKitEntry.getInstance().getConfig().getCommonConfig().getDefaultSpeed());
        }
        if (DashBitrateSelector.cachedValue != null) {
            param.put("initial_speed", DashBitrateSelector.cachedValue);
        }
        // The temp keys are forwarded so that parseSelectResult, which reads this same map, skips
        // the matching comparisons.
        if (kitParam.containsKey("temp_list_cache_enable")) {
            param.put("temp_list_cache_enable", kitParam.get("temp_list_cache_enable"));
        }
        if (kitParam.containsKey("temp_find_curve_enable")) {
            param.put("temp_find_curve_enable", kitParam.get("temp_find_curve_enable"));
        }
        // Both curves use the same query-string form. For example:
        // param_a=1.0&param_b=2.0&param_c=0.5&param_d=0.1&min_bitrate=300.0. KEY_AUTO_BITRATE_SET
        // becomes custom_curve and bitrate_curve becomes dynamic_curve.
        if (kitParam.get("KEY_AUTO_BITRATE_SET") instanceof BitrateCurve) {
            BitrateCurve customCurve = (BitrateCurve) kitParam.get("KEY_AUTO_BITRATE_SET");
            String autoBitrateSetString = "param_a=" + customCurve.getParamA() +
                    "&param_b=" + customCurve.getParamB() +
                    "&param_c=" + customCurve.getParamC() +
                    "&param_d=" + customCurve.getParamD() +
                    "&min_bitrate=" + customCurve.getMinBitrate();
            param.put("custom_curve", autoBitrateSetString);
        }
        if (kitParam.get("bitrate_curve") instanceof BitrateCurve) {
            BitrateCurve customCurve = (BitrateCurve) kitParam.get("bitrate_curve");
            String autoBitrateSetString = "param_a=" + customCurve.getParamA() +
                    "&param_b=" + customCurve.getParamB() +
                    "&param_c=" + customCurve.getParamC() +
                    "&param_d=" + customCurve.getParamD() +
                    "&min_bitrate=" + customCurve.getMinBitrate();
            param.put("dynamic_curve", autoBitrateSetString);
        }
        // 处理画像参数
        if (portraitKeys.isEmpty()) {
            String selectPortraitNeed = TTVideoEngine.getSelectPortraitNeed();
            Log.d(TAG, "buildParams : selectPortraitNeed ,  " + selectPortraitNeed);
            if (!TextUtils.isEmpty(selectPortraitNeed)) {
                Gson gson = new Gson();
                JsonArray portraits = gson.fromJson(selectPortraitNeed, JsonArray.class);
                for (int i = 0; i < portraits.size(); i++) {
                    portraitKeys.add(portraits.get(i).getAsString());
                }
            }
        }
        IDimensionBitrateCurveConfig bitrateCurveConfig = SimKitEntry.getInstance().getConfig().getDimensionBitrateCurveConfig();
        // Portrait values are added only when keys are known and the dimension config exists and
        // is enabled. Each PortraitParam whose key is in the list adds its value for the caller's
        // source_id under that key.
        if (!portraitKeys.isEmpty() && bitrateCurveConfig != null && bitrateCurveConfig.isEnabled()) {
            List<PortraitParam> portraitParams = bitrateCurveConfig.getPortraitParams();
            if (portraitParams != null) {
                for (PortraitParam portraitParam : portraitParams) {
                    if (portraitKeys.contains(portraitParam.getKey())) {
                        String value = portraitParam.getValue((String) kitParam.get("source_id"));
                        param.put(portraitParam.getKey(), value);
                        Log.d(TAG, "buildParams : portrait  key =  ,  " + portraitParam.getKey() + ", value = " + value);
                    }
                }
            }
        }
        Log.d(TAG, "buildParams : native input param , =========================== start ; size = " + param.size() + "\n");
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            Log.d(TAG, "buildParams : native input param , key = " + entry.getKey() + ", value = " + entry.getValue());
        }
        Log.d(TAG, "buildParams : native input param , =========================== end\n\n\n\n");
        MethodCollector.o(40704);
        return param;
    }

    /**
     * Returns null when no video model can be built, when result parsing fails or on any
     * Exception. Otherwise it returns the VideoPlayer from parseSelectResult.
     */
    public BitrateSelection select(List<? extends BitRateItem> bitRateItems, Map<String, Object> param) {
        MethodCollector.i(40343);
        try {
            IVideoModel videoModel = buildVideoModel(param);
            if (videoModel == null) {
                logError(TAG, "select : after buildVideoModel ,videoModel is null !!!");
                MethodCollector.o(40343);
                return null;
            }
            Log.d(TAG, "select : bitRates size =  " + bitRateItems.size() + "\n");
            Map<String, Object> modeParam = buildParams(param);
            // modeParam is both the engine input and the map parseSelectResult reads, so keys such
            // as video_bitrarte are expected to be written into it here; if they are missing,
            // parsing fails and null is returned.
            GearStrategy.selectBitrate(videoModel, getSelectType(param), modeParam);
            VideoPlayer result = parseSelectResult(param, bitRateItems, modeParam);
            MethodCollector.o(40343);
            return result;
        } catch (Exception e) {
            logError(TAG, "select : exception = " + Log.getStackTraceString(e));
            MethodCollector.o(40343);
            return null;
        }
    }


}
