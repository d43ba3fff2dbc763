/*
 * Fills a SparkPageSchemaParam from a map of already-extracted schema query values, with one
 * static method and no state of its own. For each known key, the method looks up the raw string in
 * the map and, only when it is present, converts it with ParamValueParser and stores it through a
 * setter. Each parser call receives the key name, the raw value, the whole map, the uri and a
 * per-key boolean flag. The parsed result goes to exactly one setter. Keys the method does not
 * name are ignored. The caller must have filled the map and the target object before calling.
 */
package com.bytedance.lynx.spark.schema.model;

import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.lynx.spark.schema.parser.ParamValueParser;

import java.util.Map;

/**
 * The class has no fields and only a static method, so calls share nothing and can run on any
 * target object independently.
 */
public final class ShadowRoundRectDrawable {
    /**
     * Copies every schema query parameter present in {@code map} into {@code sparkPageSchemaParam}.
     */
    public static final void applySchemaParams(SparkPageSchemaParam sparkPageSchemaParam, Map<String, String> map, Uri uri) {
        // This opens the trace span that the MethodCollector.o call at the end closes with the
        // same id. Any early return added to this method needs its own matching o call, or the
        // span stays open.
        MethodCollector.i(41585);
        // Every block follows the same rule. A null from map.get means the key is absent or maps
        // to null, so the setter is skipped and the target field keeps whatever it held before the
        // call. An empty string is not null, so it still reaches the parser. Example: a map
        // holding only "bid" → "x" produces one setter call, setBid, and no other field changes.
        // An empty map produces no setter calls at all.
        String str = map.get("__use_ttnet");
        if (str != null) {
            // The trailing boolean is chosen per key and is handed to the parser unchanged. It is
            // false here but true for keys such as block_back_press and bundle. When moving or
            // copying a block, keep the flag with its key, because the same parse method is called
            // with both values across this file.
            sparkPageSchemaParam.setUseTtnet(ParamValueParser.parseInt("__use_ttnet", str, map, uri, false));
        }
        // "accessKey" and "access_key" are looked up separately and stored through different
        // setters. When the map holds both, both setters run, and neither value overrides the
        // other here.
        String str2 = map.get("accessKey");
        if (str2 != null) {
            sparkPageSchemaParam.setAccessKey(ParamValueParser.parseString("accessKey", str2, map, uri, false));
        }
        String str3 = map.get("access_key");
        if (str3 != null) {
            sparkPageSchemaParam.setAccessKeyUnderscore(ParamValueParser.parseString("access_key", str3, map, uri, false));
        }
        String str4 = map.get("append_common_params");
        if (str4 != null) {
            sparkPageSchemaParam.setAppendCommonParams(ParamValueParser.parseBoolean("append_common_params", str4, map, uri, false));
        }
        String str5 = map.get("auto_play_bgm");
        if (str5 != null) {
            sparkPageSchemaParam.setAutoPlayBgm(ParamValueParser.parseInt("auto_play_bgm", str5, map, uri, false));
        }
        String str6 = map.get("bid");
        if (str6 != null) {
            sparkPageSchemaParam.setBid(ParamValueParser.parseString("bid", str6, map, uri, false));
        }
        String str7 = map.get("block_back_press");
        if (str7 != null) {
            // Here the trailing flag is true, unlike the false used for the preceding keys. Flags
            // are not grouped by parse type: booleans, ints and strings all appear with both
            // values.
            sparkPageSchemaParam.setBlockBackPress(ParamValueParser.parseBoolean("block_back_press", str7, map, uri, true));
        }
        String str8 = map.get("bundle");
        if (str8 != null) {
            sparkPageSchemaParam.setBundle(ParamValueParser.parseString("bundle", str8, map, uri, true));
        }
        // Block order does not affect which values are read. No block reads anything an earlier
        // block stored; each one only reads the map, which this method never modifies. So
        // "redirect_cdn_by_region" sitting among the b/c keys changes nothing.
        String str9 = map.get("redirect_cdn_by_region");
        if (str9 != null) {
            sparkPageSchemaParam.setRedirectCdnByRegion(ParamValueParser.parseBoolean("redirect_cdn_by_region", str9, map, uri, false));
        }
        String str10 = map.get("channel");
        if (str10 != null) {
            sparkPageSchemaParam.setChannel(ParamValueParser.parseString("channel", str10, map, uri, true));
        }
        String str11 = map.get("click_time");
        if (str11 != null) {
            // click_time is passed through parseString rather than parseInt, so the value is
            // stored in whatever form parseString returns for this key.
            sparkPageSchemaParam.setClickTime(ParamValueParser.parseString("click_time", str11, map, uri, false));
        }
        // Color keys apply when the base key or any of its dark/light variants is present.
        String str12 = map.get("container_bg_color");
        String str13 = map.get("container_bg_color_dark");
        String str14 = map.get("container_bg_color_light");
        if (str12 != null || str13 != null || str14 != null) {
            // The base value str12 may be null here, because the guard also passes when only a
            // _dark or _light variant exists. Example: a map with just "container_bg_color_dark"
            // gives str12 null, str13 non-null, and the guard is true. parseColor is then called
            // with a null raw value, plus the map and uri.
            sparkPageSchemaParam.setContainerBgColor(ParamValueParser.parseColor("container_bg_color", str12, map, uri, true));
        }
        String str15 = map.get("disable_auto_remove_loading");
        if (str15 != null) {
            sparkPageSchemaParam.setDisableAutoRemoveLoading(ParamValueParser.parseBoolean("disable_auto_remove_loading", str15, map, uri, true));
        }
        String str16 = map.get("disable_back_press");
        if (str16 != null) {
            sparkPageSchemaParam.setDisableBackPress(ParamValueParser.parseBoolean("disable_back_press", str16, map, uri, true));
        }
        String str17 = map.get("disable_builtin");
        if (str17 != null) {
            // Some setters receive a boxed Boolean built from the parsed primitive with
            // Boolean.valueOf. Boxing happens only inside the guard, so a boxed value is produced
            // only when the key is present.
            sparkPageSchemaParam.setDisableBuiltin(Boolean.valueOf(ParamValueParser.parseBoolean("disable_builtin", str17, map, uri, false)));
        }
        String str18 = map.get("disable_cdn");
        if (str18 != null) {
            sparkPageSchemaParam.setDisableCdn(Boolean.valueOf(ParamValueParser.parseBoolean("disable_cdn", str18, map, uri, false)));
        }
        String str19 = map.get("disable_event_cache");
        if (str19 != null) {
            sparkPageSchemaParam.setDisableEventCache(ParamValueParser.parseBoolean("disable_event_cache", str19, map, uri, false));
        }
        String str20 = map.get("disable_gecko");
        if (str20 != null) {
            sparkPageSchemaParam.setDisableGecko(Boolean.valueOf(ParamValueParser.parseBoolean("disable_gecko", str20, map, uri, false)));
        }
        String str21 = map.get("disable_gecko_update");
        if (str21 != null) {
            sparkPageSchemaParam.setDisableGeckoUpdate(Boolean.valueOf(ParamValueParser.parseBoolean("disable_gecko_update", str21, map, uri, false)));
        }
        String str22 = map.get("disable_get_resources_callback");
        if (str22 != null) {
            // The stored field is chosen solely by the setter on this line, not by the key text.
            // Renaming a setter or key here changes where the value lands, and nothing else in
            // this method ties the two together.
            sparkPageSchemaParam.setKeepScreenOn(ParamValueParser.parseBoolean("disable_get_resources_callback", str22, map, uri, false));
        }
        String str23 = map.get("disable_hardware_accelerate");
        if (str23 != null) {
            sparkPageSchemaParam.setDisableHardwareAccelerate(ParamValueParser.parseBoolean("disable_hardware_accelerate", str23, map, uri, true));
        }
        String str24 = map.get("disable_offline");
        if (str24 != null) {
            sparkPageSchemaParam.setDisableOffline(Boolean.valueOf(ParamValueParser.parseBoolean("disable_offline", str24, map, uri, false)));
        }
        String str25 = map.get("disable_safe_browsing");
        if (str25 != null) {
            sparkPageSchemaParam.setDisableSafeBrowsing(ParamValueParser.parseBoolean("disable_safe_browsing", str25, map, uri, false));
        }
        String str26 = map.get("disable_save_image");
        if (str26 != null) {
            sparkPageSchemaParam.setDisableSaveImage(ParamValueParser.parseBoolean("disable_save_image", str26, map, uri, true));
        }
        String str27 = map.get("dynamic");
        if (str27 != null) {
            // dynamic is parsed as an int, not a boolean. Callers supplying it must provide a
            // value parseInt accepts for this key.
            sparkPageSchemaParam.setDynamic(ParamValueParser.parseInt("dynamic", str27, map, uri, false));
        }
        String str28 = map.get("air_strict_mode");
        if (str28 != null) {
            sparkPageSchemaParam.setAirStrictMode(ParamValueParser.parseBoolean("air_strict_mode", str28, map, uri, false));
        }
        String str29 = map.get("enable_canvas");
        if (str29 != null) {
            sparkPageSchemaParam.setEnableCanvas(ParamValueParser.parseBoolean("enable_canvas", str29, map, uri, true));
        }
        String str30 = map.get("enable_canvas_optimize");
        if (str30 != null) {
            // enable_canvas_optimize is boxed into a Boolean, while enable_canvas just above is
            // passed as parsed. The two keys are independent lookups, and either may be set
            // without the other.
            sparkPageSchemaParam.setEnableCanvasOptimize(Boolean.valueOf(ParamValueParser.parseBoolean("enable_canvas_optimize", str30, map, uri, true)));
        }
        String str31 = map.get("enable_code_cache");
        if (str31 != null) {
            sparkPageSchemaParam.setEnableCodeCache(ParamValueParser.parseInt("enable_code_cache", str31, map, uri, false));
        }
        String str32 = map.get("enable_dynamic_v8");
        if (str32 != null) {
            sparkPageSchemaParam.setEnableDynamicV8(ParamValueParser.parseBoolean("enable_dynamic_v8", str32, map, uri, true));
        }
        String str33 = map.get("enable_extra_info");
        if (str33 != null) {
            sparkPageSchemaParam.setEnableExtraInfo(ParamValueParser.parseInt("enable_extra_info", str33, map, uri, false));
        }
        String str34 = map.get("enable_js_runtime");
        if (str34 != null) {
            sparkPageSchemaParam.setEnableJsRuntime(ParamValueParser.parseBoolean("enable_js_runtime", str34, map, uri, false));
        }
        String str35 = map.get("enable_memory_cache");
        if (str35 != null) {
            sparkPageSchemaParam.setEnableMemoryCache(Boolean.valueOf(ParamValueParser.parseBoolean("enable_memory_cache", str35, map, uri, false)));
        }
        String str36 = map.get("enable_pending_js_task");
        if (str36 != null) {
            sparkPageSchemaParam.setEnablePendingJsTask(ParamValueParser.parseBoolean("enable_pending_js_task", str36, map, uri, false));
        }
        String str37 = map.get("enable_pre_code_cache");
        if (str37 != null) {
            sparkPageSchemaParam.setEnablePreCodeCache(ParamValueParser.parseInt("enable_pre_code_cache", str37, map, uri, false));
        }
        String str38 = map.get("enable_prefetch");
        if (str38 != null) {
            sparkPageSchemaParam.setEnablePrefetch(ParamValueParser.parseInt("enable_prefetch", str38, map, uri, false));
        }
        String str39 = map.get("enable_scroll_web_view");
        if (str39 != null) {
            sparkPageSchemaParam.setEnableScrollWebView(ParamValueParser.parseBoolean("enable_scroll_web_view", str39, map, uri, true));
        }
        String str40 = map.get("fallback_url");
        if (str40 != null) {
            // fallback_url is handed over as the raw map value. No URL decoding or validation
            // happens in this method; anything beyond the lookup is left to parseString.
            sparkPageSchemaParam.setFallbackUrl(ParamValueParser.parseString("fallback_url", str40, map, uri, true));
        }
        String str41 = map.get("forbidden_anim");
        if (str41 != null) {
            sparkPageSchemaParam.setForbiddenAnim(ParamValueParser.parseBoolean("forbidden_anim", str41, map, uri, false));
        }
        String str42 = map.get("force_h5");
        if (str42 != null) {
            sparkPageSchemaParam.setForceH5(ParamValueParser.parseBoolean("force_h5", str42, map, uri, true));
        }
        String str43 = map.get("force_theme_style");
        if (str43 != null) {
            sparkPageSchemaParam.setForceThemeStyle(ParamValueParser.parseString("force_theme_style", str43, map, uri, true));
        }
        String str44 = map.get("gecko_url_redirection");
        if (str44 != null) {
            sparkPageSchemaParam.setGeckoUrlRedirection(ParamValueParser.parseBoolean("gecko_url_redirection", str44, map, uri, false));
        }
        String str45 = map.get("group");
        if (str45 != null) {
            sparkPageSchemaParam.setGroup(ParamValueParser.parseString("group", str45, map, uri, true));
        }
        String str46 = map.get("hide_error");
        if (str46 != null) {
            sparkPageSchemaParam.setHideError(ParamValueParser.parseBoolean("hide_error", str46, map, uri, true));
        }
        String str47 = map.get("hide_loading");
        if (str47 != null) {
            sparkPageSchemaParam.setHideLoading(ParamValueParser.parseBoolean("hide_loading", str47, map, uri, true));
        }
        String str48 = map.get("hide_nav_bar");
        if (str48 != null) {
            // This setter's name differs from the key text, as with several others below, such as
            // hide_status_bar, nav_btn_type and show_web_url. The stored field follows the setter,
            // so searches by key name will not find it.
            sparkPageSchemaParam.setHideBack(ParamValueParser.parseBoolean("hide_nav_bar", str48, map, uri, true));
        }
        String str49 = map.get("hide_status_bar");
        if (str49 != null) {
            sparkPageSchemaParam.setTopOffsetEnabled(ParamValueParser.parseBoolean("hide_status_bar", str49, map, uri, true));
        }
        String str50 = map.get("hide_system_video_poster");
        if (str50 != null) {
            sparkPageSchemaParam.setHideSystemVideoPoster(ParamValueParser.parseBoolean("hide_system_video_poster", str50, map, uri, true));
        }
        String str51 = map.get("ignore_cache_policy");
        if (str51 != null) {
            sparkPageSchemaParam.setIgnoreCachePolicy(ParamValueParser.parseInt("ignore_cache_policy", str51, map, uri, false));
        }
        String str52 = map.get("ignore_cached_theme");
        if (str52 != null) {
            sparkPageSchemaParam.setIgnoreCachedTheme(ParamValueParser.parseBoolean("ignore_cached_theme", str52, map, uri, true));
        }
        String str53 = map.get("initial_data");
        if (str53 != null) {
            sparkPageSchemaParam.setInitialData(ParamValueParser.parseString("initial_data", str53, map, uri, true));
        }
        String str54 = map.get("keyboard_adjust");
        if (str54 != null) {
            // keyboard_adjust is parsed as an int. The sibling keyboard_compat is parsed as a
            // boolean, so the two accept different raw forms.
            sparkPageSchemaParam.setKeyboardAdjust(ParamValueParser.parseInt("keyboard_adjust", str54, map, uri, false));
        }
        String str55 = map.get("keyboard_compat");
        if (str55 != null) {
            sparkPageSchemaParam.setKeyboardCompat(ParamValueParser.parseBoolean("keyboard_compat", str55, map, uri, false));
        }
        String str56 = map.get("landscape_screen_size_as_portrait");
        if (str56 != null) {
            sparkPageSchemaParam.setLandscapeScreenSizeAsPortrait(ParamValueParser.parseBoolean("landscape_screen_size_as_portrait", str56, map, uri, true));
        }
        String str57 = map.get("loading_bg_color");
        String str58 = map.get("loading_bg_color_dark");
        String str59 = map.get("loading_bg_color_light");
        // As with the other colour groups, str58 and str59 only feed the guard and are never
        // passed on. The parser gets the base value str57, which may be null, along with the full
        // map and uri.
        if (str57 != null || str58 != null || str59 != null) {
            sparkPageSchemaParam.setLoadingBgColor(ParamValueParser.parseColor("loading_bg_color", str57, map, uri, true));
        }
        String str60 = map.get("lock_resource");
        if (str60 != null) {
            sparkPageSchemaParam.setLockResource(ParamValueParser.parseBoolean("lock_resource", str60, map, uri, false));
        }
        String str61 = map.get("lynxview_height");
        if (str61 != null) {
            // The parsed int is boxed with Integer.valueOf before storing. lynxview_width just
            // below follows the same pattern, with true as the flag for both.
            sparkPageSchemaParam.setLynxviewHeight(Integer.valueOf(ParamValueParser.parseInt("lynxview_height", str61, map, uri, true)));
        }
        String str62 = map.get("lynxview_width");
        if (str62 != null) {
            sparkPageSchemaParam.setLynxviewWidth(Integer.valueOf(ParamValueParser.parseInt("lynxview_width", str62, map, uri, true)));
        }
        String str63 = map.get("nav_bar_color");
        String str64 = map.get("nav_bar_color_dark");
        String str65 = map.get("nav_bar_color_light");
        if (str63 != null || str64 != null || str65 != null) {
            // Example: a map with "nav_bar_color" → v only makes str63 non-null. The guard passes
            // and parseColor receives v itself. With only "nav_bar_color_light" present, the guard
            // passes but parseColor receives null as the raw value.
            sparkPageSchemaParam.setNavBarColor(ParamValueParser.parseColor("nav_bar_color", str63, map, uri, true));
        }
        String str66 = map.get("nav_btn_type");
        if (str66 != null) {
            sparkPageSchemaParam.setErrorUrl(ParamValueParser.parseString("nav_btn_type", str66, map, uri, true));
        }
        String str67 = map.get("navigation_bar_bg_color");
        String str68 = map.get("navigation_bar_bg_color_dark");
        String str69 = map.get("navigation_bar_bg_color_light");
        if (str67 != null || str68 != null || str69 != null) {
            // This colour key's parsed result goes to setBottomOffset, the setter named here. The
            // routing from key to field is defined only by this line.
            sparkPageSchemaParam.setBottomOffset(ParamValueParser.parseColor("navigation_bar_bg_color", str67, map, uri, true));
        }
        String str70 = map.get("need_sec_link");
        if (str70 != null) {
            sparkPageSchemaParam.setNeedSecLink(ParamValueParser.parseBoolean("need_sec_link", str70, map, uri, true));
        }
        String str71 = map.get("need_set_screen_size");
        if (str71 != null) {
            sparkPageSchemaParam.setNeedSetScreenSize(ParamValueParser.parseBoolean("need_set_screen_size", str71, map, uri, true));
        }
        String str72 = map.get("net_worker");
        if (str72 != null) {
            // net_worker is boxed with Integer.valueOf, whereas parallel_fetch_resource and
            // thread_strategy pass their parsed int straight to their setters.
            sparkPageSchemaParam.setNetWorker(Integer.valueOf(ParamValueParser.parseInt("net_worker", str72, map, uri, false)));
        }
        String str73 = map.get("only_local");
        if (str73 != null) {
            sparkPageSchemaParam.setOnlyLocal(Boolean.valueOf(ParamValueParser.parseBoolean("only_local", str73, map, uri, false)));
        }
        String str74 = map.get("opt_title");
        if (str74 != null) {
            sparkPageSchemaParam.setOptTitle(ParamValueParser.parseBoolean("opt_title", str74, map, uri, false));
        }
        String str75 = map.get("page_depth_of_report_show");
        if (str75 != null) {
            // page_depth_of_report_show is parsed as an int and stored through setNavBarHeight.
            // Its value lands in whatever field that setter writes.
            sparkPageSchemaParam.setNavBarHeight(ParamValueParser.parseInt("page_depth_of_report_show", str75, map, uri, false));
        }
        String str76 = map.get("parallel_fetch_resource");
        if (str76 != null) {
            sparkPageSchemaParam.setParallelFetchResource(ParamValueParser.parseInt("parallel_fetch_resource", str76, map, uri, false));
        }
        String str77 = map.get("preloadFonts");
        if (str77 != null) {
            // preloadFonts is the only camel-case key besides accessKey. The lookup uses this
            // exact spelling, so a map key written as "preload_fonts" is not picked up here.
            sparkPageSchemaParam.setPreloadFonts(ParamValueParser.parseString("preloadFonts", str77, map, uri, true));
        }
        String str78 = map.get("preload_setting_keys");
        if (str78 != null) {
            sparkPageSchemaParam.setPreloadSettingKeys(ParamValueParser.parseString("preload_setting_keys", str78, map, uri, false));
        }
        String str79 = map.get("preload_storage_keys");
        if (str79 != null) {
            sparkPageSchemaParam.setPreloadStorageKeys(ParamValueParser.parseString("preload_storage_keys", str79, map, uri, false));
        }
        String str80 = map.get("preset_height");
        if (str80 != null) {
            // preset_height and preset_width are each stored only when their own key is present.
            // Supplying one without the other leaves the other field at its prior value.
            sparkPageSchemaParam.setPresetHeight(ParamValueParser.parseInt("preset_height", str80, map, uri, true));
        }
        String str81 = map.get("preset_safe_point");
        if (str81 != null) {
            sparkPageSchemaParam.setPresetSafePoint(ParamValueParser.parseBoolean("preset_safe_point", str81, map, uri, true));
        }
        String str82 = map.get("preset_width");
        if (str82 != null) {
            sparkPageSchemaParam.setPresetWidth(ParamValueParser.parseInt("preset_width", str82, map, uri, true));
        }
        String str83 = map.get("proxy_enabled_runtime_type");
        if (str83 != null) {
            sparkPageSchemaParam.setProxyEnabledRuntimeType(ParamValueParser.parseBoolean("proxy_enabled_runtime_type", str83, map, uri, false));
        }
        String str84 = map.get("redirect_regions");
        if (str84 != null) {
            sparkPageSchemaParam.setRedirectRegions(ParamValueParser.parseString("redirect_regions", str84, map, uri, false));
        }
        String str85 = map.get("resource_dynamic");
        if (str85 != null) {
            sparkPageSchemaParam.setResourceDynamic(Boolean.valueOf(ParamValueParser.parseBoolean("resource_dynamic", str85, map, uri, false)));
        }
        String str86 = map.get("screen_orientation");
        if (str86 != null) {
            // screen_orientation is kept as a string, so any mapping to platform orientation
            // values happens outside this method.
            sparkPageSchemaParam.setOrientation(ParamValueParser.parseString("screen_orientation", str86, map, uri, true));
        }
        String str87 = map.get("sec_link_scene");
        if (str87 != null) {
            sparkPageSchemaParam.setSecLinkScene(ParamValueParser.parseString("sec_link_scene", str87, map, uri, true));
        }
        String str88 = map.get("session_id");
        if (str88 != null) {
            sparkPageSchemaParam.setSessionId(ParamValueParser.parseString("session_id", str88, map, uri, false));
        }
        String str89 = map.get("share_group");
        if (str89 != null) {
            sparkPageSchemaParam.setShareGroup(ParamValueParser.parseBoolean("share_group", str89, map, uri, true));
        }
        String str90 = map.get("show_closeall");
        if (str90 != null) {
            // show_closeall is parsed as a string, not a boolean, and stored through
            // setPageSubtitle.
            sparkPageSchemaParam.setPageSubtitle(ParamValueParser.parseString("show_closeall", str90, map, uri, true));
        }
        String str91 = map.get("show_nav_bar_in_trans_status_bar");
        if (str91 != null) {
            sparkPageSchemaParam.setShowNavBarInTransStatusBar(ParamValueParser.parseBoolean("show_nav_bar_in_trans_status_bar", str91, map, uri, true));
        }
        String str92 = map.get("show_progress_bar_in_all_page");
        if (str92 != null) {
            sparkPageSchemaParam.setShowProgressBarInAllPage(ParamValueParser.parseBoolean("show_progress_bar_in_all_page", str92, map, uri, true));
        }
        String str93 = map.get("show_web_url");
        if (str93 != null) {
            sparkPageSchemaParam.setTransparentBackground(ParamValueParser.parseBoolean("show_web_url", str93, map, uri, true));
        }
        String str94 = map.get("skeleton_duration");
        if (str94 != null) {
            // skeleton_duration is boxed with Integer.valueOf. The alpha keys below are kept as
            // strings rather than numbers, so their numeric form is not checked here.
            sparkPageSchemaParam.setSkeletonDuration(Integer.valueOf(ParamValueParser.parseInt("skeleton_duration", str94, map, uri, true)));
        }
        String str95 = map.get("skeleton_from_alpha");
        if (str95 != null) {
            sparkPageSchemaParam.setSkeletonFromAlpha(ParamValueParser.parseString("skeleton_from_alpha", str95, map, uri, true));
        }
        String str96 = map.get("skeleton_path");
        if (str96 != null) {
            sparkPageSchemaParam.setSkeletonPath(ParamValueParser.parseString("skeleton_path", str96, map, uri, true));
        }
        String str97 = map.get("skeleton_to_alpha");
        if (str97 != null) {
            sparkPageSchemaParam.setSkeletonToAlpha(ParamValueParser.parseString("skeleton_to_alpha", str97, map, uri, true));
        }
        String str98 = map.get("skeleton_with_animation");
        if (str98 != null) {
            sparkPageSchemaParam.setSkeletonWithAnimation(ParamValueParser.parseBoolean("skeleton_with_animation", str98, map, uri, true));
        }
        String str99 = map.get("spark_perf_bid");
        if (str99 != null) {
            sparkPageSchemaParam.setSparkPerfBid(ParamValueParser.parseString("spark_perf_bid", str99, map, uri, false));
        }
        String str100 = map.get("spark_perf_biz");
        if (str100 != null) {
            sparkPageSchemaParam.setSparkPerfBiz(ParamValueParser.parseString("spark_perf_biz", str100, map, uri, false));
        }
        String str101 = map.get("ssp_config");
        if (str101 != null) {
            sparkPageSchemaParam.setSspConfig(ParamValueParser.parseInt("ssp_config", str101, map, uri, false));
        }
        String str102 = map.get("starling_channel");
        if (str102 != null) {
            sparkPageSchemaParam.setStarlingChannel(ParamValueParser.parseString("starling_channel", str102, map, uri, false));
        }
        String str103 = map.get("starling_fallback");
        if (str103 != null) {
            sparkPageSchemaParam.setStarlingFallback(ParamValueParser.parseBoolean("starling_fallback", str103, map, uri, false));
        }
        String str104 = map.get("status_bar_bg_color");
        String str105 = map.get("status_bar_bg_color_dark");
        String str106 = map.get("status_bar_bg_color_light");
        if (str104 != null || str105 != null || str106 != null) {
            // status_bar_bg_color follows the same three-key guard as the other colour groups. Its
            // parsed colour is stored through setContentOffset.
            sparkPageSchemaParam.setContentOffset(ParamValueParser.parseColor("status_bar_bg_color", str104, map, uri, true));
        }
        String str107 = map.get("status_font_mode");
        if (str107 != null) {
            // status_font_mode is parsed as a string and routed to setCustomBackground by this
            // line.
            sparkPageSchemaParam.setCustomBackground(ParamValueParser.parseString("status_font_mode", str107, map, uri, true));
        }
        String str108 = map.get("subscribe_network_level");
        if (str108 != null) {
            sparkPageSchemaParam.setSubscribeNetworkLevel(ParamValueParser.parseBoolean("subscribe_network_level", str108, map, uri, false));
        }
        String str109 = map.get("surl");
        if (str109 != null) {
            sparkPageSchemaParam.setSurl(ParamValueParser.parseString("surl", str109, map, uri, true));
        }
        String str110 = map.get("thread_strategy");
        if (str110 != null) {
            sparkPageSchemaParam.setThreadStrategy(ParamValueParser.parseInt("thread_strategy", str110, map, uri, false));
        }
        String str111 = map.get("title");
        if (str111 != null) {
            // The "title" key feeds setPageTitle. "title_color" and its variants are handled
            // separately just below, so a title can be set without a colour and vice versa.
            sparkPageSchemaParam.setPageTitle(ParamValueParser.parseString("title", str111, map, uri, true));
        }
        String str112 = map.get("title_color");
        String str113 = map.get("title_color_dark");
        String str114 = map.get("title_color_light");
        if (str112 != null || str113 != null || str114 != null) {
            // Example: a map with "title" → t and "title_color_light" → c. The block above calls
            // setPageTitle, and this guard passes through str114. parseColor is then called with a
            // null raw value, because title_color itself is absent.
            sparkPageSchemaParam.setTitleColor(ParamValueParser.parseColor("title_color", str112, map, uri, true));
        }
        String str115 = map.get("trans_navigation_bar");
        if (str115 != null) {
            sparkPageSchemaParam.setIgnoreSafeArea(ParamValueParser.parseBoolean("trans_navigation_bar", str115, map, uri, true));
        }
        String str116 = map.get("trans_status_bar");
        if (str116 != null) {
            // trans_status_bar and trans_navigation_bar each go to a setter whose name differs
            // from the key. Both use true as the flag.
            sparkPageSchemaParam.setPullToRefresh(ParamValueParser.parseBoolean("trans_status_bar", str116, map, uri, true));
        }
        String str117 = map.get("ui_running_mode");
        if (str117 != null) {
            sparkPageSchemaParam.setUiRunningMode(ParamValueParser.parseBoolean("ui_running_mode", str117, map, uri, true));
        }
        String str118 = map.get("url");
        if (str118 != null) {
            // url is read like any other key. Nothing here requires it, so a map without "url"
            // leaves the target's url field untouched.
            sparkPageSchemaParam.setUrl(ParamValueParser.parseString("url", str118, map, uri, true));
        }
        String str119 = map.get("use_forest");
        if (str119 != null) {
            // use_forest, use_preload and use_preload_resource_h5 are separate booleans, each
            // stored only when its own key is present. None implies another.
            sparkPageSchemaParam.setUseForest(ParamValueParser.parseBoolean("use_forest", str119, map, uri, false));
        }
        String str120 = map.get("use_mutable_context");
        if (str120 != null) {
            sparkPageSchemaParam.setUseMutableContext(ParamValueParser.parseBoolean("use_mutable_context", str120, map, uri, true));
        }
        String str121 = map.get("use_preload");
        if (str121 != null) {
            sparkPageSchemaParam.setUsePreload(ParamValueParser.parseBoolean("use_preload", str121, map, uri, false));
        }
        String str122 = map.get("use_preload_resource_h5");
        if (str122 != null) {
            sparkPageSchemaParam.setUsePreloadResourceH5(ParamValueParser.parseBoolean("use_preload_resource_h5", str122, map, uri, false));
        }
        String str123 = map.get("use_system_browser_ua");
        if (str123 != null) {
            sparkPageSchemaParam.setUseSystemBrowserUa(ParamValueParser.parseBoolean("use_system_browser_ua", str123, map, uri, false));
        }
        String str124 = map.get("use_webview_title");
        if (str124 != null) {
            sparkPageSchemaParam.setAnimated(ParamValueParser.parseBoolean("use_webview_title", str124, map, uri, true));
        }
        String str125 = map.get("wait_gecko_update");
        if (str125 != null) {
            // wait_gecko_update is boxed like the other gecko-related flags above (disable_gecko,
            // disable_gecko_update). wait_low_storage_update just below is passed unboxed.
            sparkPageSchemaParam.setWaitGeckoUpdate(Boolean.valueOf(ParamValueParser.parseBoolean("wait_gecko_update", str125, map, uri, false)));
        }
        String str126 = map.get("wait_low_storage_update");
        if (str126 != null) {
            sparkPageSchemaParam.setWaitLowStorageUpdate(ParamValueParser.parseBoolean("wait_low_storage_update", str126, map, uri, false));
        }
        String str127 = map.get("webview_progress_bar");
        if (str127 != null) {
            sparkPageSchemaParam.setWebviewProgressBar(ParamValueParser.parseBoolean("webview_progress_bar", str127, map, uri, true));
        }
        // This closes the trace span opened at the top with the same id. It runs once, after every
        // present key has been parsed and stored.
        MethodCollector.o(41585);
    }
}
