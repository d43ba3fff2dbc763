/*
 * Wraps a bitrate selector so that each selection runs with a curve chosen per source instead of
 * one fixed curve. The constructor sends the dimension curve settings, as JSON, to the video
 * engine for its native selection path. At selection time, select() takes the curve from the
 * options map or looks it up through findDynamicCurve. It scales that curve by any configured
 * adjust factors and records it in the session for the source. selectBitrate then passes the
 * request to the native helper or to the wrapped delegate, and select() retries through the
 * delegate when the first result wraps to null.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.playerkit.curve.CurveProvider;
import com.ss.android.ugc.aweme.playerkit.curve.CurveProviderFactory;
import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve;
import com.ss.android.ugc.aweme.simkit.SimKitEntry;
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.config.VideoConfigCenter;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitRateItem;
import com.ss.android.ugc.bitrate.select.sdk.core.model.BitrateCurve;
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.BitrateSelection;
import com.ss.android.ugc.bitrate.core.select.api.model.BitrateSelectionItem;
import com.ss.android.ugc.bitrate.core.select.api.model.BitrateSource;
import com.ss.android.ugc.bitrate.select.sdk.core.selector.BitrateSelector;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Decorates the delegate selector: the curve is decided here and pushed into the delegate with
 * setBitrateCurve right before each delegate.select call.
 */
public class DynamicCurveSelectorWrapper implements BitrateSelector {

    /**
     * Fallback curve used whenever no dynamic curve is found, and the only curve used when the
     * options carry KEY_DISABLE_DYNAMIC.
     */
    private final BitrateCurve defaultCurve;

    /**
     * Curve resolved by the latest select() call. selectBitrate hands it to the delegate, so
     * select() must set it before that call.
     */
    private BitrateCurve currentCurve;

    private final CurveProvider curveParser;

    private final BitrateSelector delegate;

    /**
     * Native selection path, chosen in selectBitrate when the native select setting is on and the
     * business selector is not forced.
     */
    private final NativeBitrateSelector curveHelper;

    protected DynamicCurveSelectorWrapper(BitrateSelector delegate,
                                          BitrateCurve defaultCurve) {
        MethodCollector.i(40347);
        this.delegate = delegate;
        this.defaultCurve = defaultCurve;
        // Parser for the dimension curve config. findDynamicCurve uses it to turn a
        // source-specific DimensionCurve into a CustomBitrateCurve.
        curveParser = CurveProviderFactory
                .create(SimKitEntry.getInstance().getConfig()
                        .getDimensionBitrateCurveConfig())
                .getProvider();
        this.curveHelper = new NativeBitrateSelector();
        // config native dynamic curve sdk params
        IDimensionBitrateCurveConfig playerTypeConfig = SimKitEntry.getInstance().getConfig().getDimensionBitrateCurveConfig();
        // The engine receives the JSON only when the dimension config exists and is enabled;
        // otherwise nothing is sent and only a log line is written.
        if (playerTypeConfig != null && playerTypeConfig.isEnabled()) {
            DimensionCurve dimensionCurve = playerTypeConfig.getCurve();
            JsonArray conditionList = dimensionCurve.getConditionList();
            JsonArray priorityList = dimensionCurve.getExtraConditionList();
            if (conditionList != null && priorityList != null) {
                // The extra conditions are appended to the condition list, so both sets reach the
                // engine under the single "conditionList" key.
                conditionList.addAll(priorityList);
            }
            // The variable is reused: from here it holds the real priority list, not the extra
            // conditions.
            priorityList = dimensionCurve.getPriorityList();
            String config = PlayerSettingCenter.INSTANCE.getBitratePortraitType();
            JsonObject jsonObject = new JsonObject();
            if (conditionList != null) {
                jsonObject.add("conditionList", conditionList);
            }
            if (priorityList != null) {
                jsonObject.add("priorityList", priorityList);
            }
            if (!TextUtils.isEmpty(config)) {
                JsonObject dimensionConfig = new Gson().fromJson(config, JsonObject.class);
                jsonObject.add("portraitType", dimensionConfig);
            }
            Log.d("DynamicCurveSelectorwrg", "set Dynamic Curve config" + jsonObject);
            // Sends the assembled object, with any absent keys left out, to the engine as one JSON
            // string under a fixed algorithm id.
            TTVideoEngine.setAlgorithmJson(31025, jsonObject.toString());
        } else {
            Log.d("DynamicCurveSelectorwrg", "set Dynamic Curve config null");
        }
        MethodCollector.o(40347);
    }

    /**
     * Picks a curve in a fixed order. First comes a BitrateCurve passed in the options under
     * KEY_AUTO_BITRATE_SET. Next comes the parsed dimension curve, scaled by the adjust factors
     * when they are enabled. Next comes the default curve scaled by those factors. Otherwise it
     * returns null, which the caller replaces with defaultCurve.
     */
    private BitrateCurve findDynamicCurve(Map<String, Object> params) {
        String sourceId = (String) params.get("source_id");
        Object tempCurve = params.get("KEY_AUTO_BITRATE_SET");
        if (tempCurve instanceof BitrateCurve) {
            Log.d("DynamicCurveSelector", "findDynamicCurve: KEY_AUTO_BITRATE_SET " + tempCurve + " sourceId " + sourceId);
            return (BitrateCurve) tempCurve;
        }
        IDimensionBitrateCurveConfig playerTypeConfig =
                SimKitEntry.getInstance().getConfig().getDimensionBitrateCurveConfig();
        if (playerTypeConfig != null && playerTypeConfig.isEnabled()) {
            // Tags the configured curve with this source and the session's player type before
            // parsing, so the parse can depend on both.
            DimensionCurve selector = playerTypeConfig.getCurve().setSourceId(sourceId)
                    .setPlayerType(SessionManager.getInstance().getPlayerType(sourceId));
            CustomBitrateCurve oldSelector = curveParser.parse(selector, CustomBitrateCurve.class);
            ISimPlayerConfig playerConfig = VideoConfigCenter.getInstance().getPlayerConfig();
            // Factors apply only when curve adjustment is enabled. Indexes 0 to 4 scale params A
            // to E in order, so the list needs at least five entries.
            List<Float> adjustFactor = playerConfig != null && playerConfig.isCurveAdjustEnabled() ?
                    playerConfig.getCurveAdjustFactors() : null;
            if (oldSelector == null) {
                // Without a parsed curve, a default curve and factors are both required. Otherwise
                // the session's picked curve is cleared and null is returned.
                if (adjustFactor == null || defaultCurve == null) {
                    SessionManager.getInstance().setPickedCurve(sourceId, null);
                    Log.d("DynamicCurveSelector", "findDynamicCurve: null");
                    return null;
                } else {
                    CustomBitrateCurve ret = new CustomBitrateCurve();
                    Log.d("PlayerPT", "before adjust curve param " + defaultCurve);
                    // Each parameter is multiplied by its factor. For example, a default paramA of
                    // 2.0 with factor 0.5 gives 1.0.
                    float factorA = defaultCurve.getParamA() * adjustFactor.get(0);
                    ret.setParamA(factorA);
                    float factorB = defaultCurve.getParamB() * adjustFactor.get(1);
                    ret.setParamB(factorB);
                    float factorC = defaultCurve.getParamC() * adjustFactor.get(2);
                    ret.setParamC(factorC);
                    float factorD = defaultCurve.getParamD() * adjustFactor.get(3);
                    ret.setParamD(factorD);
                    float factorE = defaultCurve.getParamE() * adjustFactor.get(4);
                    ret.setParamE(factorE);
                    Log.d("PlayerPT", "adjust curve param by " +
                            Arrays.toString(adjustFactor.toArray()) +
                            " result " + ret);
                    savePickedCurve(sourceId, ret);
                    return ret;
                }
            } else {
                Log.d("DynamicCurveSelector", "sourceId " + sourceId + " findDynamicCurve: " + oldSelector.toString());
                CustomBitrateCurve ret = null;
                if (adjustFactor != null) {
                    // ret points to the parsed object itself, so the multiplications below change
                    // oldSelector directly.
                    ret = oldSelector;
                    Log.d("PlayerPT", "before adjust curve param " + ret);
                    float factorA = ret.getParamA() * adjustFactor.get(0);
                    ret.setParamA(factorA);
                    float factorB = ret.getParamB() * adjustFactor.get(1);
                    ret.setParamB(factorB);
                    float factorC = ret.getParamC() * adjustFactor.get(2);
                    ret.setParamC(factorC);
                    float factorD = ret.getParamD() * adjustFactor.get(3);
                    ret.setParamD(factorD);
                    float factorE = ret.getParamE() * adjustFactor.get(4);
                    ret.setParamE(factorE);
                    oldSelector = ret;
                    Log.d("PlayerPT", "adjust curve param by " +
                            Arrays.toString(adjustFactor.toArray()) +
                            " result " + oldSelector);
                }
                // This runs whether or not factors were applied, so the session always records the
                // curve that is returned.
                savePickedCurve(sourceId, oldSelector);
                return oldSelector;
            }
        }
        return null;
    }

    /**
     * Stores the five params joined with no separator. For example, A=1.0, B=2.5, C=0.0, D=3.0 and
     * E=4.0 give "1.02.50.03.04.0".
     */
    private void savePickedCurve(String sourceId, CustomBitrateCurve dynamic) {
        StringBuilder pickedCurve = new StringBuilder();
        pickedCurve.append(dynamic.getParamA()).append(dynamic.getParamB()).append(dynamic.getParamC())
                .append(dynamic.getParamD()).append(dynamic.getParamE());
        String pickedStr = pickedCurve.toString();
        Log.d("DynamicCurveSelector",
                "savePickedCurve: " + pickedStr);
        SessionManager.getInstance().setPickedCurve(sourceId, pickedStr);
    }

    /**
     * The curve reaches this wrapper through the "bitrate_curve" option and currentCurve, not
     * through this call, and the body is empty.
     */
    @Override
    public void setBitrateCurve(BitrateCurve bitrateCurve) {

    }

    private BitrateSelection selectBitrate(List<? extends BitRateItem> items, Map<String, Object> options) {
        MethodCollector.i(40440);
        boolean dashDisable = false;
        if (options != null && options.containsKey("force_use_biz_selector")) {
            // The option is cast to Integer, so another value type throws ClassCastException. Only
            // the value 1 forces the delegate.
            dashDisable = ((Integer) options.get("force_use_biz_selector")).intValue() == 1;
        }
        BitrateSelection select;
        if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() && !dashDisable) {
            select = curveHelper.select(items, options);
        } else {
            // The delegate receives currentCurve, which select() has set during the same call.
            delegate.setBitrateCurve(currentCurve);
            select = delegate.select(items, options);
        }
        MethodCollector.o(40440);
        return select;
    }

    public BitrateCurve getCurrentCurve() {
        return currentCurve;
    }

    @Override
    public BitrateSelection select(List<? extends BitRateItem> items, Map<String, Object> options) {
        MethodCollector.i(40381);
        BitrateCurve pickedCurve = null;
        // The key's presence alone, whatever its value, bypasses dynamic lookup, native selection
        // and the retry.
        if (options.containsKey("KEY_DISABLE_DYNAMIC")) {
            delegate.setBitrateCurve(defaultCurve);
            BitrateSelection result = delegate.select(items,
                    options);
            MethodCollector.o(40381);
            return result;
        }
        // the dynamic curve is looked up up front unless the native sdk handles it without comparison
        boolean forceDysmic = true;
        // This reduces to: native select on, find-curve on, and neither compare flag on. For
        // example, native and find-curve on with result compare off and process compare off give
        // false, so the up-front lookup is skipped.
        if (PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() &&
                PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve() &&
                !(PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() &&
                        PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve() &&
                        (PlayerSettingCenter.INSTANCE.getNativeResultCompare() ||
                                PlayerSettingCenter.INSTANCE.getNativeProcessCompare()))) {
            forceDysmic = false;
        }
        if (PlayerSettingCenter.INSTANCE.getDashFindCurve()) {
            // With dash find-curve enabled, the lookup is forced back on when native select and
            // find-curve are on and the options carry temp_find_curve_enable as the Integer 0.
            forceDysmic |= PlayerSettingCenter.INSTANCE.getEnableNativeSelectSDK() &&
                    PlayerSettingCenter.INSTANCE.getNativeSelectUseFindCurve() &&
                    ((options.get("temp_find_curve_enable") instanceof Integer) &&
                            ((Integer) options.get("temp_find_curve_enable")) == 0);
        }
        // A curve supplied by the caller takes precedence and is used as is, with no lookup or
        // adjustment.
        if (options.get("bitrate_curve") instanceof BitrateCurve) {
            pickedCurve = (BitrateCurve) options.get("bitrate_curve");
            currentCurve = pickedCurve != null ? pickedCurve : defaultCurve;
        } else if (!(options.get("bitrate_curve") instanceof BitrateCurve) &&
                forceDysmic) {
            long start = System.currentTimeMillis();
            BitrateCurve curve = findDynamicCurve(options);
            Log.d("DynamicCurveSelector", "findDynamicCurve time cost: " + (System.currentTimeMillis() - start));
            currentCurve = curve != null ? curve : defaultCurve;
            // The resolved curve, never null here, is written back so the chosen selector reads it
            // from the options.
            options.put("bitrate_curve", currentCurve);
            pickedCurve = currentCurve;
        }
        long trackCurveStart = System.currentTimeMillis();
        BitrateSelection selector = selectBitrate(items, options);
        long trackCurveEnd = System.currentTimeMillis();
        VideoPlayer wrapperedSelectedBitrate = VideoPlayer.wrap(selector);
        Log.d("selected-bitrate", "DynamicCurveSelectorWrapper select bitrate =====================  \n " +
                "wrapperedSelectedBitrate = " + wrapperedSelectedBitrate + "" +
                "\n\n\n\n");
        // A null wrap result counts as a failed selection. The retry always goes through the
        // delegate, whatever the native setting.
        if (wrapperedSelectedBitrate == null) {
            // pickedCurve is still null only when the up-front lookup was skipped, so the lookup
            // runs now before the retry.
            if (pickedCurve == null) {
                long start = System.currentTimeMillis();
                BitrateCurve curve = findDynamicCurve(options);
                Log.d("DynamicCurveSelector", "findDynamicCurve time cost: " + (System.currentTimeMillis() - start));
                currentCurve = curve != null ? curve : defaultCurve;
                options.put("bitrate_curve", currentCurve);
                delegate.setBitrateCurve(currentCurve);
            } else {
                delegate.setBitrateCurve(pickedCurve);
            }
            selector = delegate.select(items, options);
            wrapperedSelectedBitrate = VideoPlayer.wrap(selector);
        } else {
            // Only a first-attempt success records the timing. A retried result carries no
            // selectTimeCost from this method.
            wrapperedSelectedBitrate.selectTimeCost = trackCurveEnd - trackCurveStart;
        }
        MethodCollector.o(40381);
        return wrapperedSelectedBitrate;
    }

    /**
     * Selection changes are not tracked by this wrapper.
     */
    @Override
    public void onSelectionChanged(List<? extends BitrateSelectionItem> items) {
    }

    /**
     * Source updates are likewise ignored.
     */
    @Override
    public void onSourceUpdate(List<? extends BitrateSource> itemList) {
    }
}
