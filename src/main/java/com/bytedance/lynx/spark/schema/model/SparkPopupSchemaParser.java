/*
 * Copies popup settings from a map of query-parameter strings onto a SparkPopupSchemaParam,
 * working through a fixed list of keys one at a time. For each key, applyQueryParams looks up the
 * raw string and skips the key when the lookup returns null. Otherwise it passes the key name, the
 * raw string, the whole map and the Uri to a typed ParamValueParser method, and the result goes to
 * one setter. Colors are handled differently: each is parsed when any of its base, dark or light
 * keys is present. The param object is changed in place and nothing is returned, so fields for
 * absent keys keep whatever values they held before the call.
 */
package com.bytedance.lynx.spark.schema.model;

import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.lynx.spark.schema.parser.ParamValueParser;

import java.util.Map;

/**
 * Has no fields, and its one method is static, so no instance is needed to call it and no state
 * carries over from one call to the next.
 */
public final class SparkPopupSchemaParser {

    /**
     * Every block has the same shape: look up one key, and if the lookup gives a non-null string,
     * parse it into the setter's type and store it. The map's own keys are never iterated, so
     * unknown keys are ignored, and a listed key that is absent costs only a lookup. A null map
     * throws NullPointerException at the first get. A null param throws only when some key is
     * present, at that key's setter call.
     */
    public static final void applyQueryParams(SparkPopupSchemaParam sparkPopupSchemaParam, Map<String, String> map, Uri uri) {
        // Opens a MethodCollector trace section whose id must match the one given to
        // MethodCollector.o at the end. Any early return added between the two calls must call
        // MethodCollector.o first, or the section is left open.
        MethodCollector.i(41569);
        // The key literal appears twice in each block, once in map.get and once as the parser's
        // first argument. Renaming a key means changing both, or the lookup and the name the
        // parser receives will no longer agree.
        String useTtnet = map.get("__use_ttnet");
        if (useTtnet != null) {
            // For example, a map entry __use_ttnet -> "1" leads to the call
            // parseInt("__use_ttnet", "1", map, uri, false), and whatever int that call returns is
            // passed to setUseTtnet.
            sparkPopupSchemaParam.setUseTtnet(ParamValueParser.parseInt("__use_ttnet", useTtnet, map, uri, false));
        }
        // accessKey in camelCase and access_key in snake_case are separate map keys with separate
        // setters. If both are present, each is parsed and stored on its own, and neither replaces
        // the other here.
        String accessKey = map.get("accessKey");
        if (accessKey != null) {
            sparkPopupSchemaParam.setAccessKey(ParamValueParser.parseString("accessKey", accessKey, map, uri, false));
        }
        String accessKeySnakeCase = map.get("access_key");
        if (accessKeySnakeCase != null) {
            sparkPopupSchemaParam.setAccessKeySnakeCase(ParamValueParser.parseString("access_key", accessKeySnakeCase, map, uri, false));
        }
        // An empty value is still a non-null string, so an entry like append_common_params= with
        // nothing after it still reaches parseBoolean. How an empty value is interpreted is left
        // to the parser.
        String appendCommonParams = map.get("append_common_params");
        if (appendCommonParams != null) {
            sparkPopupSchemaParam.setAppendCommonParams(ParamValueParser.parseBoolean("append_common_params", appendCommonParams, map, uri, false));
        }
        String autoPlayBgm = map.get("auto_play_bgm");
        if (autoPlayBgm != null) {
            sparkPopupSchemaParam.setAutoPlayBgm(ParamValueParser.parseInt("auto_play_bgm", autoPlayBgm, map, uri, false));
        }
        // Worked case: a map holding bid -> "foo" calls parseString("bid", "foo", map, uri, false)
        // and stores the result with setBid. With no bid entry, setBid is never called.
        String bid = map.get("bid");
        if (bid != null) {
            sparkPopupSchemaParam.setBid(ParamValueParser.parseString("bid", bid, map, uri, false));
        }
        // The last argument changes from key to key. It is true here but false for every key
        // above. It is passed through unchanged, and apart from the key name and the choice of
        // parser method, it is the only thing that differs between blocks of the same type.
        String blockBackPress = map.get("block_back_press");
        if (blockBackPress != null) {
            sparkPopupSchemaParam.setBlockBackPress(ParamValueParser.parseBoolean("block_back_press", blockBackPress, map, uri, true));
        }
        // bundle is read as a plain string with the flag set to true. Only this one key is read in
        // this block, and no other key is consulted to fill it.
        String bundle = map.get("bundle");
        if (bundle != null) {
            sparkPopupSchemaParam.setBundle(ParamValueParser.parseString("bundle", bundle, map, uri, true));
        }
        String redirectCdnByRegion = map.get("redirect_cdn_by_region");
        if (redirectCdnByRegion != null) {
            sparkPopupSchemaParam.setRedirectCdnByRegion(ParamValueParser.parseBoolean("redirect_cdn_by_region", redirectCdnByRegion, map, uri, false));
        }
        // channel is stored separately from bundle. Setting one leaves the other's setter
        // uncalled, so each depends only on its own map entry.
        String channel = map.get("channel");
        if (channel != null) {
            sparkPopupSchemaParam.setChannel(ParamValueParser.parseString("channel", channel, map, uri, true));
        }
        // click_time is kept as a string through parseString rather than converted to a number
        // here, so any numeric handling happens wherever the stored value is later read.
        String clickTime = map.get("click_time");
        if (clickTime != null) {
            sparkPopupSchemaParam.setClickTime(ParamValueParser.parseString("click_time", clickTime, map, uri, false));
        }
        // All three variants are read first, so the guard passes when any one of them exists. Only
        // the base string is passed as the value. For example, with container_bg_color_dark
        // present and container_bg_color absent, containerBgColor is null and parseColor receives
        // null as its value. The dark and light strings are not passed directly, but they remain
        // reachable through the map argument.
        String containerBgColor = map.get("container_bg_color");
        String containerBgColorDark = map.get("container_bg_color_dark");
        String containerBgColorLight = map.get("container_bg_color_light");
        if (containerBgColor != null || containerBgColorDark != null || containerBgColorLight != null) {
            // When none of the three container color keys is present, setContainerBgColor is not
            // called, so the field keeps its earlier value.
            sparkPopupSchemaParam.setContainerBgColor(ParamValueParser.parseColor("container_bg_color", containerBgColor, map, uri, true));
        }
        // This flag and disable_back_press just below are both parsed with the flag set to true.
        // Each goes to its own setter, so one key has no effect on the other's field.
        String disableAutoRemoveLoading = map.get("disable_auto_remove_loading");
        if (disableAutoRemoveLoading != null) {
            sparkPopupSchemaParam.setDisableAutoRemoveLoading(ParamValueParser.parseBoolean("disable_auto_remove_loading", disableAutoRemoveLoading, map, uri, true));
        }
        String disableBackPress = map.get("disable_back_press");
        if (disableBackPress != null) {
            sparkPopupSchemaParam.setDisableBackPress(ParamValueParser.parseBoolean("disable_back_press", disableBackPress, map, uri, true));
        }
        String disableBuiltin = map.get("disable_builtin");
        if (disableBuiltin != null) {
            // Boolean.valueOf boxes the parsed primitive before the setter receives it.
            // disable_builtin, disable_cdn, disable_gecko, disable_gecko_update and
            // disable_offline are boxed this way, while disable_event_cache gets the primitive
            // directly.
            sparkPopupSchemaParam.setDisableBuiltin(Boolean.valueOf(ParamValueParser.parseBoolean("disable_builtin", disableBuiltin, map, uri, false)));
        }
        String disableCdn = map.get("disable_cdn");
        if (disableCdn != null) {
            sparkPopupSchemaParam.setDisableCdn(Boolean.valueOf(ParamValueParser.parseBoolean("disable_cdn", disableCdn, map, uri, false)));
        }
        String disableEventCache = map.get("disable_event_cache");
        if (disableEventCache != null) {
            sparkPopupSchemaParam.setDisableEventCache(ParamValueParser.parseBoolean("disable_event_cache", disableEventCache, map, uri, false));
        }
        // disable_gecko and disable_gecko_update are independent keys. Passing one does not imply
        // the other; each must be present in the map for its own setter to run.
        String disableGecko = map.get("disable_gecko");
        if (disableGecko != null) {
            sparkPopupSchemaParam.setDisableGecko(Boolean.valueOf(ParamValueParser.parseBoolean("disable_gecko", disableGecko, map, uri, false)));
        }
        String disableGeckoUpdate = map.get("disable_gecko_update");
        if (disableGeckoUpdate != null) {
            sparkPopupSchemaParam.setDisableGeckoUpdate(Boolean.valueOf(ParamValueParser.parseBoolean("disable_gecko_update", disableGeckoUpdate, map, uri, false)));
        }
        // The hardware-acceleration switch is parsed with the flag set to true, unlike the gecko
        // and offline switches around it, which use false.
        String disableHardwareAccelerate = map.get("disable_hardware_accelerate");
        if (disableHardwareAccelerate != null) {
            sparkPopupSchemaParam.setDisableHardwareAccelerate(ParamValueParser.parseBoolean("disable_hardware_accelerate", disableHardwareAccelerate, map, uri, true));
        }
        String disableOffline = map.get("disable_offline");
        if (disableOffline != null) {
            sparkPopupSchemaParam.setDisableOffline(Boolean.valueOf(ParamValueParser.parseBoolean("disable_offline", disableOffline, map, uri, false)));
        }
        String disableOutsideClickClose = map.get("disable_outside_click_close");
        if (disableOutsideClickClose != null) {
            sparkPopupSchemaParam.setFadeIn(ParamValueParser.parseBoolean("disable_outside_click_close", disableOutsideClickClose, map, uri, true));
        }
        // disable_safe_browsing and disable_save_image are two separate booleans with different
        // flags, false and true. Their keys differ only in the last word, so they are easy to mix
        // up when editing.
        String disableSafeBrowsing = map.get("disable_safe_browsing");
        if (disableSafeBrowsing != null) {
            sparkPopupSchemaParam.setDisableSafeBrowsing(ParamValueParser.parseBoolean("disable_safe_browsing", disableSafeBrowsing, map, uri, false));
        }
        String disableSaveImage = map.get("disable_save_image");
        if (disableSaveImage != null) {
            sparkPopupSchemaParam.setDisableSaveImage(ParamValueParser.parseBoolean("disable_save_image", disableSaveImage, map, uri, true));
        }
        // drag_back and drag_by_gesture are separate booleans. Each is set only when its own key
        // is present, and this method does not check that they agree.
        String dragBack = map.get("drag_back");
        if (dragBack != null) {
            sparkPopupSchemaParam.setDragBack(ParamValueParser.parseBoolean("drag_back", dragBack, map, uri, true));
        }
        String dragByGesture = map.get("drag_by_gesture");
        if (dragByGesture != null) {
            sparkPopupSchemaParam.setDragByGesture(ParamValueParser.parseBoolean("drag_by_gesture", dragByGesture, map, uri, true));
        }
        // The drag thresholds, drag_height and drag_min_margin_top all go through parseInt with
        // the flag set to true. Whatever int comes back is stored as is; this method applies no
        // range check, clamping or ordering between them.
        String dragDownCloseThreshold = map.get("drag_down_close_threshold");
        if (dragDownCloseThreshold != null) {
            sparkPopupSchemaParam.setDragDownCloseThreshold(ParamValueParser.parseInt("drag_down_close_threshold", dragDownCloseThreshold, map, uri, true));
        }
        String dragDownThreshold = map.get("drag_down_threshold");
        if (dragDownThreshold != null) {
            sparkPopupSchemaParam.setDragDownThreshold(ParamValueParser.parseInt("drag_down_threshold", dragDownThreshold, map, uri, true));
        }
        // drag_handle_force_flat is a boolean in the middle of the integer drag settings. It uses
        // parseBoolean, so giving it a number string leaves the reading of that value to the
        // parser.
        String dragHandleForceFlat = map.get("drag_handle_force_flat");
        if (dragHandleForceFlat != null) {
            sparkPopupSchemaParam.setDragHandleForceFlat(ParamValueParser.parseBoolean("drag_handle_force_flat", dragHandleForceFlat, map, uri, true));
        }
        String dragHeight = map.get("drag_height");
        if (dragHeight != null) {
            sparkPopupSchemaParam.setDragHeight(ParamValueParser.parseInt("drag_height", dragHeight, map, uri, true));
        }
        String dragMinMarginTop = map.get("drag_min_margin_top");
        if (dragMinMarginTop != null) {
            sparkPopupSchemaParam.setDragMinMarginTop(ParamValueParser.parseInt("drag_min_margin_top", dragMinMarginTop, map, uri, true));
        }
        String dragUpThreshold = map.get("drag_up_threshold");
        if (dragUpThreshold != null) {
            sparkPopupSchemaParam.setDragUpThreshold(ParamValueParser.parseInt("drag_up_threshold", dragUpThreshold, map, uri, true));
        }
        // dynamic is parsed as an int. The later resource_dynamic key is a separate boxed boolean,
        // so the two keys are not linked here.
        String dynamic = map.get("dynamic");
        if (dynamic != null) {
            sparkPopupSchemaParam.setDynamic(ParamValueParser.parseInt("dynamic", dynamic, map, uri, false));
        }
        // air_strict_mode uses the flag false. It is stored through its own setter with no
        // connection to the canvas and runtime switches that follow.
        String airStrictMode = map.get("air_strict_mode");
        if (airStrictMode != null) {
            sparkPopupSchemaParam.setAirStrictMode(ParamValueParser.parseBoolean("air_strict_mode", airStrictMode, map, uri, false));
        }
        // enable_canvas goes to the setter as a primitive boolean, while enable_canvas_optimize
        // just below is boxed with Boolean.valueOf, even though both use the flag true.
        String enableCanvas = map.get("enable_canvas");
        if (enableCanvas != null) {
            sparkPopupSchemaParam.setEnableCanvas(ParamValueParser.parseBoolean("enable_canvas", enableCanvas, map, uri, true));
        }
        String enableCanvasOptimize = map.get("enable_canvas_optimize");
        if (enableCanvasOptimize != null) {
            sparkPopupSchemaParam.setEnableCanvasOptimize(Boolean.valueOf(ParamValueParser.parseBoolean("enable_canvas_optimize", enableCanvasOptimize, map, uri, true)));
        }
        // Although it starts with enable_, this key is parsed with parseInt, as are
        // enable_extra_info, enable_pre_code_cache and enable_prefetch. Their setters receive an
        // int. Moving one to parseBoolean would change the type of the argument its setter gets.
        String enableCodeCache = map.get("enable_code_cache");
        if (enableCodeCache != null) {
            sparkPopupSchemaParam.setEnableCodeCache(ParamValueParser.parseInt("enable_code_cache", enableCodeCache, map, uri, false));
        }
        // enable_dynamic_v8 and enable_js_runtime below are read independently. Setting one does
        // not set the other in this method.
        String enableDynamicV8 = map.get("enable_dynamic_v8");
        if (enableDynamicV8 != null) {
            sparkPopupSchemaParam.setEnableDynamicV8(ParamValueParser.parseBoolean("enable_dynamic_v8", enableDynamicV8, map, uri, true));
        }
        String enableExtraInfo = map.get("enable_extra_info");
        if (enableExtraInfo != null) {
            sparkPopupSchemaParam.setEnableExtraInfo(ParamValueParser.parseInt("enable_extra_info", enableExtraInfo, map, uri, false));
        }
        String enableJsRuntime = map.get("enable_js_runtime");
        if (enableJsRuntime != null) {
            sparkPopupSchemaParam.setEnableJsRuntime(ParamValueParser.parseBoolean("enable_js_runtime", enableJsRuntime, map, uri, false));
        }
        // enable_memory_cache is boxed before the setter call, like the disable_ switches above
        // that use Boolean.valueOf.
        String enableMemoryCache = map.get("enable_memory_cache");
        if (enableMemoryCache != null) {
            sparkPopupSchemaParam.setEnableMemoryCache(Boolean.valueOf(ParamValueParser.parseBoolean("enable_memory_cache", enableMemoryCache, map, uri, false)));
        }
        // enable_pending_js_task is a primitive boolean with the flag set to false. It has no link
        // to the int-valued enable_ keys around it.
        String enablePendingJsTask = map.get("enable_pending_js_task");
        if (enablePendingJsTask != null) {
            sparkPopupSchemaParam.setEnablePendingJsTask(ParamValueParser.parseBoolean("enable_pending_js_task", enablePendingJsTask, map, uri, false));
        }
        String enablePreCodeCache = map.get("enable_pre_code_cache");
        if (enablePreCodeCache != null) {
            sparkPopupSchemaParam.setEnablePreCodeCache(ParamValueParser.parseInt("enable_pre_code_cache", enablePreCodeCache, map, uri, false));
        }
        String enablePrefetch = map.get("enable_prefetch");
        if (enablePrefetch != null) {
            sparkPopupSchemaParam.setEnablePrefetch(ParamValueParser.parseInt("enable_prefetch", enablePrefetch, map, uri, false));
        }
        // enable_pull_down_close and the drag thresholds above are separate entries. Supplying
        // thresholds without this key leaves setEnablePullDownClose uncalled.
        String enablePullDownClose = map.get("enable_pull_down_close");
        if (enablePullDownClose != null) {
            sparkPopupSchemaParam.setEnablePullDownClose(ParamValueParser.parseBoolean("enable_pull_down_close", enablePullDownClose, map, uri, true));
        }
        String enableRelativeCalculation = map.get("enable_relative_calculation");
        if (enableRelativeCalculation != null) {
            sparkPopupSchemaParam.setEnableRelativeCalculation(ParamValueParser.parseBoolean("enable_relative_calculation", enableRelativeCalculation, map, uri, true));
        }
        String enableScrollWebView = map.get("enable_scroll_web_view");
        if (enableScrollWebView != null) {
            sparkPopupSchemaParam.setEnableScrollWebView(ParamValueParser.parseBoolean("enable_scroll_web_view", enableScrollWebView, map, uri, true));
        }
        // enable_sheet_handle_opt uses the flag false, while the nearby layout switches
        // enable_relative_calculation, enable_scroll_web_view and enable_update_screen_metrics use
        // true.
        String enableSheetHandleOpt = map.get("enable_sheet_handle_opt");
        if (enableSheetHandleOpt != null) {
            sparkPopupSchemaParam.setEnableSheetHandleOpt(ParamValueParser.parseBoolean("enable_sheet_handle_opt", enableSheetHandleOpt, map, uri, false));
        }
        String enableUpdateScreenMetrics = map.get("enable_update_screen_metrics");
        if (enableUpdateScreenMetrics != null) {
            sparkPopupSchemaParam.setEnableUpdateScreenMetrics(ParamValueParser.parseBoolean("enable_update_screen_metrics", enableUpdateScreenMetrics, map, uri, true));
        }
        // fallback_url is parsed as a string with the flag set to true, the same way as url
        // further down. The two keys are stored separately, and neither is filled from the other.
        String fallbackUrl = map.get("fallback_url");
        if (fallbackUrl != null) {
            sparkPopupSchemaParam.setFallbackUrl(ParamValueParser.parseString("fallback_url", fallbackUrl, map, uri, true));
        }
        // forbidden_anim, force_dialog_non_cancelable and force_h5 are three independent booleans.
        // Only forbidden_anim uses the flag false.
        String forbiddenAnim = map.get("forbidden_anim");
        if (forbiddenAnim != null) {
            sparkPopupSchemaParam.setForbiddenAnim(ParamValueParser.parseBoolean("forbidden_anim", forbiddenAnim, map, uri, false));
        }
        String forceDialogNonCancelable = map.get("force_dialog_non_cancelable");
        if (forceDialogNonCancelable != null) {
            sparkPopupSchemaParam.setForceDialogNonCancelable(ParamValueParser.parseBoolean("force_dialog_non_cancelable", forceDialogNonCancelable, map, uri, true));
        }
        String forceH5 = map.get("force_h5");
        if (forceH5 != null) {
            sparkPopupSchemaParam.setForceH5(ParamValueParser.parseBoolean("force_h5", forceH5, map, uri, true));
        }
        // force_theme_style stays a string after parseString. This method does not check it
        // against any fixed set of values.
        String forceThemeStyle = map.get("force_theme_style");
        if (forceThemeStyle != null) {
            sparkPopupSchemaParam.setForceThemeStyle(ParamValueParser.parseString("force_theme_style", forceThemeStyle, map, uri, true));
        }
        String geckoUrlRedirection = map.get("gecko_url_redirection");
        if (geckoUrlRedirection != null) {
            sparkPopupSchemaParam.setGeckoUrlRedirection(ParamValueParser.parseBoolean("gecko_url_redirection", geckoUrlRedirection, map, uri, false));
        }
        // The gravity key is read twice. This first read feeds setPosition.
        String gravity = map.get("gravity");
        if (gravity != null) {
            sparkPopupSchemaParam.setPosition(ParamValueParser.parseString("gravity", gravity, map, uri, true));
        }
        // The same "gravity" key feeds a second gravity field as well.
        String popupGravity = map.get("gravity");
        if (popupGravity != null) {
            sparkPopupSchemaParam.setAlternatePosition(ParamValueParser.parseString("gravity", popupGravity, map, uri, true));
        }
        // group and share_group, further down, are separate keys: group is a string, and
        // share_group is a boolean parsed on its own.
        String group = map.get("group");
        if (group != null) {
            sparkPopupSchemaParam.setGroup(ParamValueParser.parseString("group", group, map, uri, true));
        }
        String height = map.get("height");
        if (height != null) {
            sparkPopupSchemaParam.setPortraitBottomMargin(ParamValueParser.parseInt("height", height, map, uri, true));
        }
        // hide_error, hide_loading and hide_system_video_poster each go to their own setter when
        // their own key is present, all with the flag set to true.
        String hideError = map.get("hide_error");
        if (hideError != null) {
            sparkPopupSchemaParam.setHideError(ParamValueParser.parseBoolean("hide_error", hideError, map, uri, true));
        }
        String hideLoading = map.get("hide_loading");
        if (hideLoading != null) {
            sparkPopupSchemaParam.setHideLoading(ParamValueParser.parseBoolean("hide_loading", hideLoading, map, uri, true));
        }
        String hideSystemVideoPoster = map.get("hide_system_video_poster");
        if (hideSystemVideoPoster != null) {
            sparkPopupSchemaParam.setHideSystemVideoPoster(ParamValueParser.parseBoolean("hide_system_video_poster", hideSystemVideoPoster, map, uri, true));
        }
        // ignore_cache_policy is an int with the flag set to false, while ignore_cached_theme just
        // below is a boolean with the flag set to true, despite the similar names.
        String ignoreCachePolicy = map.get("ignore_cache_policy");
        if (ignoreCachePolicy != null) {
            sparkPopupSchemaParam.setIgnoreCachePolicy(ParamValueParser.parseInt("ignore_cache_policy", ignoreCachePolicy, map, uri, false));
        }
        String ignoreCachedTheme = map.get("ignore_cached_theme");
        if (ignoreCachedTheme != null) {
            sparkPopupSchemaParam.setIgnoreCachedTheme(ParamValueParser.parseBoolean("ignore_cached_theme", ignoreCachedTheme, map, uri, true));
        }
        String ignoreKeyboardStatusChange = map.get("ignore_keyboard_status_change");
        if (ignoreKeyboardStatusChange != null) {
            sparkPopupSchemaParam.setIgnoreKeyboardStatusChange(ParamValueParser.parseBoolean("ignore_keyboard_status_change", ignoreKeyboardStatusChange, map, uri, true));
        }
        // initial_data is passed to parseString as one raw string. Any structure inside it is not
        // taken apart in this method.
        String initialData = map.get("initial_data");
        if (initialData != null) {
            sparkPopupSchemaParam.setInitialData(ParamValueParser.parseString("initial_data", initialData, map, uri, true));
        }
        // keyboard_adjust is parsed as an int, while keyboard_compat is a boolean. Both use the
        // flag false.
        String keyboardAdjust = map.get("keyboard_adjust");
        if (keyboardAdjust != null) {
            sparkPopupSchemaParam.setKeyboardAdjust(ParamValueParser.parseInt("keyboard_adjust", keyboardAdjust, map, uri, false));
        }
        String keyboardCompat = map.get("keyboard_compat");
        if (keyboardCompat != null) {
            sparkPopupSchemaParam.setKeyboardCompat(ParamValueParser.parseBoolean("keyboard_compat", keyboardCompat, map, uri, false));
        }
        // landscape_gravity is read once and goes only to setLandscapePosition, unlike the plain
        // gravity key above, which feeds two setters.
        String landscapeGravity = map.get("landscape_gravity");
        if (landscapeGravity != null) {
            sparkPopupSchemaParam.setLandscapePosition(ParamValueParser.parseString("landscape_gravity", landscapeGravity, map, uri, true));
        }
        String landscapeHeight = map.get("landscape_height");
        if (landscapeHeight != null) {
            sparkPopupSchemaParam.setLandscapeBottomMargin(ParamValueParser.parseInt("landscape_height", landscapeHeight, map, uri, true));
        }
        // landscape_screen_size_as_portrait is a boolean with the flag set to true. Nothing else
        // in this method reads it.
        String landscapeScreenSizeAsPortrait = map.get("landscape_screen_size_as_portrait");
        if (landscapeScreenSizeAsPortrait != null) {
            sparkPopupSchemaParam.setLandscapeScreenSizeAsPortrait(ParamValueParser.parseBoolean("landscape_screen_size_as_portrait", landscapeScreenSizeAsPortrait, map, uri, true));
        }
        String landscapeTransitionAnimation = map.get("landscape_transition_animation");
        if (landscapeTransitionAnimation != null) {
            sparkPopupSchemaParam.setLandscapeHeightMode(ParamValueParser.parseString("landscape_transition_animation", landscapeTransitionAnimation, map, uri, true));
        }
        String landscapeWidth = map.get("landscape_width");
        if (landscapeWidth != null) {
            sparkPopupSchemaParam.setLandscapeTopMargin(ParamValueParser.parseInt("landscape_width", landscapeWidth, map, uri, true));
        }
        // This uses the same three-key guard as the container color. For example, if only
        // loading_bg_color_light is present, parseColor still runs, with loadingBgColor passed as
        // null.
        String loadingBgColor = map.get("loading_bg_color");
        String loadingBgColorDark = map.get("loading_bg_color_dark");
        String loadingBgColorLight = map.get("loading_bg_color_light");
        if (loadingBgColor != null || loadingBgColorDark != null || loadingBgColorLight != null) {
            sparkPopupSchemaParam.setLoadingBgColor(ParamValueParser.parseColor("loading_bg_color", loadingBgColor, map, uri, true));
        }
        // loading_height_in_adaptive_mode is an int with the flag set to true, stored as parsed
        // with no bounds applied here.
        String loadingHeightInAdaptiveMode = map.get("loading_height_in_adaptive_mode");
        if (loadingHeightInAdaptiveMode != null) {
            sparkPopupSchemaParam.setLoadingHeightInAdaptiveMode(ParamValueParser.parseInt("loading_height_in_adaptive_mode", loadingHeightInAdaptiveMode, map, uri, true));
        }
        // lock_resource uses the flag false, and lock_variable_height_expanded uses true. They are
        // unrelated booleans despite the shared prefix.
        String lockResource = map.get("lock_resource");
        if (lockResource != null) {
            sparkPopupSchemaParam.setLockResource(ParamValueParser.parseBoolean("lock_resource", lockResource, map, uri, false));
        }
        String lockVariableHeightExpanded = map.get("lock_variable_height_expanded");
        if (lockVariableHeightExpanded != null) {
            sparkPopupSchemaParam.setLockVariableHeightExpanded(ParamValueParser.parseBoolean("lock_variable_height_expanded", lockVariableHeightExpanded, map, uri, true));
        }
        // The lynxview size keys are boxed with Integer.valueOf before their setters run. When a
        // key is absent, the setter is skipped and the field keeps whatever value it held.
        String lynxviewHeight = map.get("lynxview_height");
        if (lynxviewHeight != null) {
            sparkPopupSchemaParam.setLynxviewHeight(Integer.valueOf(ParamValueParser.parseInt("lynxview_height", lynxviewHeight, map, uri, true)));
        }
        String lynxviewWidth = map.get("lynxview_width");
        if (lynxviewWidth != null) {
            sparkPopupSchemaParam.setLynxviewWidth(Integer.valueOf(ParamValueParser.parseInt("lynxview_width", lynxviewWidth, map, uri, true)));
        }
        // margin_left/right and margin_start/end are stored as four separate values. This method
        // does not resolve start/end against left/right, and it does not stop both pairs from
        // being set at once.
        String marginBottom = map.get("margin_bottom");
        if (marginBottom != null) {
            sparkPopupSchemaParam.setMarginBottom(ParamValueParser.parseInt("margin_bottom", marginBottom, map, uri, true));
        }
        String marginEnd = map.get("margin_end");
        if (marginEnd != null) {
            sparkPopupSchemaParam.setMarginEnd(ParamValueParser.parseInt("margin_end", marginEnd, map, uri, true));
        }
        String marginLeft = map.get("margin_left");
        if (marginLeft != null) {
            sparkPopupSchemaParam.setMarginLeft(ParamValueParser.parseInt("margin_left", marginLeft, map, uri, true));
        }
        String marginRight = map.get("margin_right");
        if (marginRight != null) {
            sparkPopupSchemaParam.setMarginRight(ParamValueParser.parseInt("margin_right", marginRight, map, uri, true));
        }
        String marginStart = map.get("margin_start");
        if (marginStart != null) {
            sparkPopupSchemaParam.setMarginStart(ParamValueParser.parseInt("margin_start", marginStart, map, uri, true));
        }
        // margin_top is independent of min_margin_top and drag_min_margin_top. Each of the three
        // keys has its own lookup and setter.
        String marginTop = map.get("margin_top");
        if (marginTop != null) {
            sparkPopupSchemaParam.setMarginTop(ParamValueParser.parseInt("margin_top", marginTop, map, uri, true));
        }
        // mask_bg_color follows the same three-key rule. A map holding only mask_bg_color_dark
        // still reaches parseColor, with a null base value.
        String maskBgColor = map.get("mask_bg_color");
        String maskBgColorDark = map.get("mask_bg_color_dark");
        String maskBgColorLight = map.get("mask_bg_color_light");
        if (maskBgColor != null || maskBgColorDark != null || maskBgColorLight != null) {
            sparkPopupSchemaParam.setMaskBgColor(ParamValueParser.parseColor("mask_bg_color", maskBgColor, map, uri, true));
        }
        String maskCloseUntilLoaded = map.get("mask_close_until_loaded");
        if (maskCloseUntilLoaded != null) {
            sparkPopupSchemaParam.setFadeOut(ParamValueParser.parseBoolean("mask_close_until_loaded", maskCloseUntilLoaded, map, uri, true));
        }
        // min_margin_top is parsed with parseInt and the flag set to true, separately from
        // drag_min_margin_top above.
        String minMarginTop = map.get("min_margin_top");
        if (minMarginTop != null) {
            sparkPopupSchemaParam.setMinMarginTop(ParamValueParser.parseInt("min_margin_top", minMarginTop, map, uri, true));
        }
        // The navigation bar color has the same base/dark/light guard, and navigation_font_mode
        // below is an independent string key.
        String navigationBarBgColor = map.get("navigation_bar_bg_color");
        String navigationBarBgColorDark = map.get("navigation_bar_bg_color_dark");
        String navigationBarBgColorLight = map.get("navigation_bar_bg_color_light");
        if (navigationBarBgColor != null || navigationBarBgColorDark != null || navigationBarBgColorLight != null) {
            sparkPopupSchemaParam.setNavigationBarBgColor(ParamValueParser.parseColor("navigation_bar_bg_color", navigationBarBgColor, map, uri, true));
        }
        String navigationFontMode = map.get("navigation_font_mode");
        if (navigationFontMode != null) {
            sparkPopupSchemaParam.setNavigationFontMode(ParamValueParser.parseString("navigation_font_mode", navigationFontMode, map, uri, true));
        }
        // need_sec_link and sec_link_scene, further down, are read separately. One can be set
        // without the other, and this method does not enforce any pairing.
        String needSecLink = map.get("need_sec_link");
        if (needSecLink != null) {
            sparkPopupSchemaParam.setNeedSecLink(ParamValueParser.parseBoolean("need_sec_link", needSecLink, map, uri, true));
        }
        // need_set_screen_size is a boolean with the flag set to true. Its setter runs only when
        // the key is present, whatever its value.
        String needSetScreenSize = map.get("need_set_screen_size");
        if (needSetScreenSize != null) {
            sparkPopupSchemaParam.setNeedSetScreenSize(ParamValueParser.parseBoolean("need_set_screen_size", needSetScreenSize, map, uri, true));
        }
        // net_worker is parsed as an int and boxed with Integer.valueOf, with the flag set to
        // false. This matches the lynxview size keys in boxing but not in the flag.
        String netWorker = map.get("net_worker");
        if (netWorker != null) {
            sparkPopupSchemaParam.setNetWorker(Integer.valueOf(ParamValueParser.parseInt("net_worker", netWorker, map, uri, false)));
        }
        // only_local is boxed with Boolean.valueOf and uses the flag false, the same treatment as
        // the disable_ offline and gecko switches.
        String onlyLocal = map.get("only_local");
        if (onlyLocal != null) {
            sparkPopupSchemaParam.setOnlyLocal(Boolean.valueOf(ParamValueParser.parseBoolean("only_local", onlyLocal, map, uri, false)));
        }
        // parallel_fetch_resource goes through parseInt, not parseBoolean, so the setter receives
        // a number.
        String parallelFetchResource = map.get("parallel_fetch_resource");
        if (parallelFetchResource != null) {
            sparkPopupSchemaParam.setParallelFetchResource(ParamValueParser.parseInt("parallel_fetch_resource", parallelFetchResource, map, uri, false));
        }
        // peek_down_close_threshold is an int like the drag thresholds. No comparison between it
        // and those thresholds is made here.
        String peekDownCloseThreshold = map.get("peek_down_close_threshold");
        if (peekDownCloseThreshold != null) {
            sparkPopupSchemaParam.setPeekDownCloseThreshold(ParamValueParser.parseInt("peek_down_close_threshold", peekDownCloseThreshold, map, uri, true));
        }
        // popup_compat_show_event uses the flag false, and popup_follow_activity_ui uses true.
        // Both are plain booleans.
        String popupCompatShowEvent = map.get("popup_compat_show_event");
        if (popupCompatShowEvent != null) {
            sparkPopupSchemaParam.setPopupCompatShowEvent(ParamValueParser.parseBoolean("popup_compat_show_event", popupCompatShowEvent, map, uri, false));
        }
        String popupFollowActivityUi = map.get("popup_follow_activity_ui");
        if (popupFollowActivityUi != null) {
            sparkPopupSchemaParam.setPopupFollowActivityUi(ParamValueParser.parseBoolean("popup_follow_activity_ui", popupFollowActivityUi, map, uri, true));
        }
        // preloadFonts is camelCase, and String keys match case-sensitively, so a query using
        // preload_fonts would not be found by this lookup and setPreloadFonts would not be called.
        String preloadFonts = map.get("preloadFonts");
        if (preloadFonts != null) {
            sparkPopupSchemaParam.setPreloadFonts(ParamValueParser.parseString("preloadFonts", preloadFonts, map, uri, true));
        }
        // preload_setting_keys and preload_storage_keys are each stored as one string. Any
        // splitting into individual keys happens outside this method.
        String preloadSettingKeys = map.get("preload_setting_keys");
        if (preloadSettingKeys != null) {
            sparkPopupSchemaParam.setPreloadSettingKeys(ParamValueParser.parseString("preload_setting_keys", preloadSettingKeys, map, uri, false));
        }
        String preloadStorageKeys = map.get("preload_storage_keys");
        if (preloadStorageKeys != null) {
            sparkPopupSchemaParam.setPreloadStorageKeys(ParamValueParser.parseString("preload_storage_keys", preloadStorageKeys, map, uri, false));
        }
        // preset_height and preset_width are ints with the flag set to true. preset_safe_point
        // between them is a boolean.
        String presetHeight = map.get("preset_height");
        if (presetHeight != null) {
            sparkPopupSchemaParam.setPresetHeight(ParamValueParser.parseInt("preset_height", presetHeight, map, uri, true));
        }
        String presetSafePoint = map.get("preset_safe_point");
        if (presetSafePoint != null) {
            sparkPopupSchemaParam.setPresetSafePoint(ParamValueParser.parseBoolean("preset_safe_point", presetSafePoint, map, uri, true));
        }
        String presetWidth = map.get("preset_width");
        if (presetWidth != null) {
            sparkPopupSchemaParam.setPresetWidth(ParamValueParser.parseInt("preset_width", presetWidth, map, uri, true));
        }
        // proxy_enabled_runtime_type is parsed as a boolean with the flag set to false, even
        // though its name mentions a type.
        String proxyEnabledRuntimeType = map.get("proxy_enabled_runtime_type");
        if (proxyEnabledRuntimeType != null) {
            sparkPopupSchemaParam.setProxyEnabledRuntimeType(ParamValueParser.parseBoolean("proxy_enabled_runtime_type", proxyEnabledRuntimeType, map, uri, false));
        }
        // For example, radius=16 reaches parseInt as the string "16", and the returned int goes to
        // setCornerRadius.
        String radius = map.get("radius");
        if (radius != null) {
            sparkPopupSchemaParam.setCornerRadius(ParamValueParser.parseInt("radius", radius, map, uri, true));
        }
        // redirect_regions is kept as a single string. Earlier, redirect_cdn_by_region was read as
        // a separate boolean, and neither key affects the other here.
        String redirectRegions = map.get("redirect_regions");
        if (redirectRegions != null) {
            sparkPopupSchemaParam.setRedirectRegions(ParamValueParser.parseString("redirect_regions", redirectRegions, map, uri, false));
        }
        String resizeDuration = map.get("resize_duration");
        if (resizeDuration != null) {
            sparkPopupSchemaParam.setDurationSeconds(ParamValueParser.parseString("resize_duration", resizeDuration, map, uri, false));
        }
        // resource_dynamic is boxed with Boolean.valueOf before the setter runs. It is unrelated
        // to the int-valued dynamic key above.
        String resourceDynamic = map.get("resource_dynamic");
        if (resourceDynamic != null) {
            sparkPopupSchemaParam.setResourceDynamic(Boolean.valueOf(ParamValueParser.parseBoolean("resource_dynamic", resourceDynamic, map, uri, false)));
        }
        String secLinkScene = map.get("sec_link_scene");
        if (secLinkScene != null) {
            sparkPopupSchemaParam.setSecLinkScene(ParamValueParser.parseString("sec_link_scene", secLinkScene, map, uri, true));
        }
        String selfAdaptiveHeight = map.get("self_adaptive_height");
        if (selfAdaptiveHeight != null) {
            sparkPopupSchemaParam.setAutoPosition(ParamValueParser.parseBoolean("self_adaptive_height", selfAdaptiveHeight, map, uri, true));
        }
        // session_id is stored as a string with the flag set to false. It is not checked against
        // any other key.
        String sessionId = map.get("session_id");
        if (sessionId != null) {
            sparkPopupSchemaParam.setSessionId(ParamValueParser.parseString("session_id", sessionId, map, uri, false));
        }
        String shareGroup = map.get("share_group");
        if (shareGroup != null) {
            sparkPopupSchemaParam.setShareGroup(ParamValueParser.parseBoolean("share_group", shareGroup, map, uri, true));
        }
        // show_mask is independent of mask_bg_color. A mask color can be set without show_mask,
        // and the reverse is also possible.
        String showMask = map.get("show_mask");
        if (showMask != null) {
            sparkPopupSchemaParam.setShowMask(ParamValueParser.parseBoolean("show_mask", showMask, map, uri, true));
        }
        // show_progress_bar_in_all_page and webview_progress_bar, near the end, are separate
        // booleans. Each is set only from its own key.
        String showProgressBarInAllPage = map.get("show_progress_bar_in_all_page");
        if (showProgressBarInAllPage != null) {
            sparkPopupSchemaParam.setShowProgressBarInAllPage(ParamValueParser.parseBoolean("show_progress_bar_in_all_page", showProgressBarInAllPage, map, uri, true));
        }
        // silent_load_type is an int with the flag set to false. Its value is stored as returned
        // by parseInt.
        String silentLoadType = map.get("silent_load_type");
        if (silentLoadType != null) {
            sparkPopupSchemaParam.setSilentLoadType(ParamValueParser.parseInt("silent_load_type", silentLoadType, map, uri, false));
        }
        // skeleton_duration is boxed with Integer.valueOf. The skeleton alpha values below stay as
        // strings, so text like "0.5" reaches those setters through parseString rather than being
        // converted to a number here.
        String skeletonDuration = map.get("skeleton_duration");
        if (skeletonDuration != null) {
            sparkPopupSchemaParam.setSkeletonDuration(Integer.valueOf(ParamValueParser.parseInt("skeleton_duration", skeletonDuration, map, uri, true)));
        }
        String skeletonFromAlpha = map.get("skeleton_from_alpha");
        if (skeletonFromAlpha != null) {
            sparkPopupSchemaParam.setSkeletonFromAlpha(ParamValueParser.parseString("skeleton_from_alpha", skeletonFromAlpha, map, uri, true));
        }
        String skeletonPath = map.get("skeleton_path");
        if (skeletonPath != null) {
            sparkPopupSchemaParam.setSkeletonPath(ParamValueParser.parseString("skeleton_path", skeletonPath, map, uri, true));
        }
        String skeletonToAlpha = map.get("skeleton_to_alpha");
        if (skeletonToAlpha != null) {
            sparkPopupSchemaParam.setSkeletonToAlpha(ParamValueParser.parseString("skeleton_to_alpha", skeletonToAlpha, map, uri, true));
        }
        // skeleton_with_animation is a boolean and is set independently of skeleton_path and the
        // alpha strings.
        String skeletonWithAnimation = map.get("skeleton_with_animation");
        if (skeletonWithAnimation != null) {
            sparkPopupSchemaParam.setSkeletonWithAnimation(ParamValueParser.parseBoolean("skeleton_with_animation", skeletonWithAnimation, map, uri, true));
        }
        // spark_perf_bid is a different key from bid. With both present, setBid and
        // setSparkPerfBid each get their own parsed string.
        String sparkPerfBid = map.get("spark_perf_bid");
        if (sparkPerfBid != null) {
            sparkPopupSchemaParam.setSparkPerfBid(ParamValueParser.parseString("spark_perf_bid", sparkPerfBid, map, uri, false));
        }
        String sparkPerfBiz = map.get("spark_perf_biz");
        if (sparkPerfBiz != null) {
            sparkPopupSchemaParam.setSparkPerfBiz(ParamValueParser.parseString("spark_perf_biz", sparkPerfBiz, map, uri, false));
        }
        // ssp_config is parsed as an int, so a config given as structured text would be passed to
        // parseInt as is.
        String sspConfig = map.get("ssp_config");
        if (sspConfig != null) {
            sparkPopupSchemaParam.setSspConfig(ParamValueParser.parseInt("ssp_config", sspConfig, map, uri, false));
        }
        // starling_channel is a string, and starling_fallback is a boolean. Both use the flag
        // false.
        String starlingChannel = map.get("starling_channel");
        if (starlingChannel != null) {
            sparkPopupSchemaParam.setStarlingChannel(ParamValueParser.parseString("starling_channel", starlingChannel, map, uri, false));
        }
        String starlingFallback = map.get("starling_fallback");
        if (starlingFallback != null) {
            sparkPopupSchemaParam.setStarlingFallback(ParamValueParser.parseBoolean("starling_fallback", starlingFallback, map, uri, false));
        }
        // The status bar color uses the same three-key guard, and status_font_mode below is a
        // separate string key.
        String statusBarBgColor = map.get("status_bar_bg_color");
        String statusBarBgColorDark = map.get("status_bar_bg_color_dark");
        String statusBarBgColorLight = map.get("status_bar_bg_color_light");
        if (statusBarBgColor != null || statusBarBgColorDark != null || statusBarBgColorLight != null) {
            sparkPopupSchemaParam.setStatusBarBgColor(ParamValueParser.parseColor("status_bar_bg_color", statusBarBgColor, map, uri, true));
        }
        String statusFontMode = map.get("status_font_mode");
        if (statusFontMode != null) {
            sparkPopupSchemaParam.setStatusFontMode(ParamValueParser.parseString("status_font_mode", statusFontMode, map, uri, true));
        }
        // subscribe_network_level is a boolean with the flag set to false, even though its name
        // mentions a level.
        String subscribeNetworkLevel = map.get("subscribe_network_level");
        if (subscribeNetworkLevel != null) {
            sparkPopupSchemaParam.setSubscribeNetworkLevel(ParamValueParser.parseBoolean("subscribe_network_level", subscribeNetworkLevel, map, uri, false));
        }
        // surl and url are separate keys, both strings with the flag set to true. If both are
        // present, each setter runs with its own value.
        String surl = map.get("surl");
        if (surl != null) {
            sparkPopupSchemaParam.setSurl(ParamValueParser.parseString("surl", surl, map, uri, true));
        }
        // thread_strategy is parsed with parseInt, and its setter gets the int result.
        String threadStrategy = map.get("thread_strategy");
        if (threadStrategy != null) {
            sparkPopupSchemaParam.setThreadStrategy(ParamValueParser.parseInt("thread_strategy", threadStrategy, map, uri, false));
        }
        // trans_navigation_bar and trans_status_bar are separate booleans. Neither one sets the
        // other.
        String transNavigationBar = map.get("trans_navigation_bar");
        if (transNavigationBar != null) {
            sparkPopupSchemaParam.setTransNavigationBar(ParamValueParser.parseBoolean("trans_navigation_bar", transNavigationBar, map, uri, true));
        }
        String transStatusBar = map.get("trans_status_bar");
        if (transStatusBar != null) {
            sparkPopupSchemaParam.setTransStatusBar(ParamValueParser.parseBoolean("trans_status_bar", transStatusBar, map, uri, true));
        }
        String transitionAnimation = map.get("transition_animation");
        if (transitionAnimation != null) {
            sparkPopupSchemaParam.setHeightMode(ParamValueParser.parseString("transition_animation", transitionAnimation, map, uri, true));
        }
        // ui_running_mode is parsed as a boolean with the flag set to true.
        String uiRunningMode = map.get("ui_running_mode");
        if (uiRunningMode != null) {
            sparkPopupSchemaParam.setUiRunningMode(ParamValueParser.parseBoolean("ui_running_mode", uiRunningMode, map, uri, true));
        }
        String url = map.get("url");
        if (url != null) {
            sparkPopupSchemaParam.setUrl(ParamValueParser.parseString("url", url, map, uri, true));
        }
        // use_forest, use_preload, use_preload_resource_h5 and use_system_browser_ua all use the
        // flag false. use_mutable_context uses true.
        String useForest = map.get("use_forest");
        if (useForest != null) {
            sparkPopupSchemaParam.setUseForest(ParamValueParser.parseBoolean("use_forest", useForest, map, uri, false));
        }
        String useMutableContext = map.get("use_mutable_context");
        if (useMutableContext != null) {
            sparkPopupSchemaParam.setUseMutableContext(ParamValueParser.parseBoolean("use_mutable_context", useMutableContext, map, uri, true));
        }
        String usePreload = map.get("use_preload");
        if (usePreload != null) {
            sparkPopupSchemaParam.setUsePreload(ParamValueParser.parseBoolean("use_preload", usePreload, map, uri, false));
        }
        String usePreloadResourceH5 = map.get("use_preload_resource_h5");
        if (usePreloadResourceH5 != null) {
            sparkPopupSchemaParam.setUsePreloadResourceH5(ParamValueParser.parseBoolean("use_preload_resource_h5", usePreloadResourceH5, map, uri, false));
        }
        String useSystemBrowserUa = map.get("use_system_browser_ua");
        if (useSystemBrowserUa != null) {
            sparkPopupSchemaParam.setUseSystemBrowserUa(ParamValueParser.parseBoolean("use_system_browser_ua", useSystemBrowserUa, map, uri, false));
        }
        String variableHeight = map.get("variable_height");
        if (variableHeight != null) {
            sparkPopupSchemaParam.setGravity(ParamValueParser.parseInt("variable_height", variableHeight, map, uri, true));
        }
        // wait_gecko_update is boxed with Boolean.valueOf, while wait_low_storage_update just
        // below goes to its setter as a primitive.
        String waitGeckoUpdate = map.get("wait_gecko_update");
        if (waitGeckoUpdate != null) {
            sparkPopupSchemaParam.setWaitGeckoUpdate(Boolean.valueOf(ParamValueParser.parseBoolean("wait_gecko_update", waitGeckoUpdate, map, uri, false)));
        }
        String waitLowStorageUpdate = map.get("wait_low_storage_update");
        if (waitLowStorageUpdate != null) {
            sparkPopupSchemaParam.setWaitLowStorageUpdate(ParamValueParser.parseBoolean("wait_low_storage_update", waitLowStorageUpdate, map, uri, false));
        }
        String webviewProgressBar = map.get("webview_progress_bar");
        if (webviewProgressBar != null) {
            sparkPopupSchemaParam.setWebviewProgressBar(ParamValueParser.parseBoolean("webview_progress_bar", webviewProgressBar, map, uri, true));
        }
        String width = map.get("width");
        if (width != null) {
            sparkPopupSchemaParam.setPortraitTopMargin(ParamValueParser.parseInt("width", width, map, uri, true));
        }
        // Closes the trace section opened at the top, using the same id. It runs once every listed
        // key has been checked, so it is the method's final step.
        MethodCollector.o(41569);
    }
}
