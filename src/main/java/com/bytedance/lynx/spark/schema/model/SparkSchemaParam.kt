/*
 * Base schema model shared by the card, page, popup and XR params, extending HybridSchemaParam
 * with a large set of mutable options, each preset to a default. applyDefaults is a hook that does
 * nothing here. SparkPopupSchemaParam overrides it to derive margins, displayMode, showTitle,
 * preload and duration from other fields.
 */
package com.bytedance.lynx.spark.schema.model

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.spark.schema.size.SizeValue

open class SparkSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) :
    HybridSchemaParam(engineType) {

    /**
     * Does nothing in the base class, so types that do not override it keep exactly the values
     * written into them.
     */
    open fun applyDefaults() {
    }

    var fullScreen: Boolean = false
    var themeMode: String? = null
    /**
     * Nullable Booleans such as this one have three states, with null distinct from an explicit
     * false; the plain Boolean fields cannot tell an unset value from false.
     */
    var useForest: Boolean? = null
    var url: String? = null
    var bundle: String? = null
    var themeColor: Int? = null
    var hideNavBar2: Boolean = false
    var contentWidth: SizeValue? = null
    var contentHeight: SizeValue? = null
    /**
     * Renames only the JVM setter to setSparkTransparent; Kotlin code still assigns transparent,
     * and the getter keeps its default name.
     */
    @set:JvmName("setSparkTransparent")
    var transparent: Boolean = false
    var showLoading2: Boolean = false
    var keepAlive2: Boolean = false
    /**
     * Starts at 1; SparkPopupSchemaParam.applyDefaults sets it to 2 when marginTop is above zero.
     */
    var displayMode: Int = 1
    /**
     * The popup's applyDefaults also turns this on when blurBackground is set.
     */
    var preload: Boolean = false
    var cacheable: Boolean = false
    /**
     * When true, the popup's applyDefaults sets showTitle.
     */
    var immersive: Boolean = false
    var hideStatusBar: Boolean = false
    var scrollable: Boolean = false
    var navTitle: String? = null
    var shareUrl: String? = null
    var shareTitle: String? = null
    var disableGesture: Boolean = false
    var hideLoading: Boolean = false
    var shouldRetry: Boolean = false
    var title3: String? = null
    var showTitle = false

    // What the page and popup schema parsers read from a schema's query (ParamValueParser).
    var useTtnet: Int = 0
    var accessKey: String? = null
    var appendCommonParams: Boolean = false
    var autoPlayBgm: Int = 0
    var blockBackPress: Boolean = false
    var redirectCdnByRegion: Boolean = false
    var clickTime: String? = null
    /**
     * This field and loadingBgColor are typed SizeValue, the same wrapper used for the size
     * fields.
     */
    var containerBgColor: SizeValue? = null
    var disableAutoRemoveLoading: Boolean = false
    var disableBackPress: Boolean = false
    var disableBuiltin: Boolean? = null
    var disableCdn: Boolean? = null
    var disableEventCache: Boolean = false
    var disableGecko: Boolean? = null
    var disableGeckoUpdate: Boolean? = null
    var disableHardwareAccelerate: Boolean = false
    var disableOffline: Boolean? = null
    var disableSafeBrowsing: Boolean = false
    var disableSaveImage: Boolean = false
    var dynamic: Int = 0
    var airStrictMode: Boolean = false
    var enableCanvas: Boolean = false
    var enableCanvasOptimize: Boolean? = null
    var enableCodeCache: Int = 0
    var enableDynamicV8: Boolean = false
    var enableExtraInfo: Int = 0
    var enableJsRuntime: Boolean = false
    var enableMemoryCache: Boolean? = null
    var enablePendingJsTask: Boolean = false
    var enablePreCodeCache: Int = 0
    var enablePrefetch: Int = 0
    var enableScrollWebView: Boolean = false
    var forbiddenAnim: Boolean = false
    var forceH5: Boolean = false
    var forceThemeStyle: String? = null
    var geckoUrlRedirection: Boolean = false
    var group: String? = null
    var hideError: Boolean = false
    var hideSystemVideoPoster: Boolean = false
    var ignoreCachePolicy: Int = 0
    var ignoreCachedTheme: Boolean = false
    var initialData: String? = null
    var keyboardAdjust: Int = 0
    var keyboardCompat: Boolean = false
    var landscapeScreenSizeAsPortrait: Boolean = false
    var loadingBgColor: SizeValue? = null
    var lockResource: Boolean = false
    var lynxviewHeight: Int? = null
    var lynxviewWidth: Int? = null
    var needSecLink: Boolean = false
    var needSetScreenSize: Boolean = false
    var netWorker: Int? = null
    var onlyLocal: Boolean? = null
    var parallelFetchResource: Int = 0
    var preloadFonts: String? = null
    var preloadSettingKeys: String? = null
    var presetHeight: Int = 0
    var presetSafePoint: Boolean = false
    var presetWidth: Int = 0
    var proxyEnabledRuntimeType: Boolean = false
    var redirectRegions: String? = null
    var resourceDynamic: Boolean? = null
    var secLinkScene: String? = null
    var shareGroup: Boolean = false
    var showProgressBarInAllPage: Boolean = false
    var skeletonDuration: Int? = null
    var skeletonFromAlpha: String? = null
    var skeletonPath: String? = null
    var skeletonToAlpha: String? = null
    var skeletonWithAnimation: Boolean = false
    var sparkPerfBid: String? = null
    var sparkPerfBiz: String? = null
    var sspConfig: Int = 0
    var starlingChannel: String? = null
    var starlingFallback: Boolean = false
    var subscribeNetworkLevel: Boolean = false
    var surl: String? = null
    var threadStrategy: Int = 0
    var uiRunningMode: Boolean = false
    var useMutableContext: Boolean = false
    var usePreload: Boolean = false
    var usePreloadResourceH5: Boolean = false
    var useSystemBrowserUa: Boolean = false
    var waitGeckoUpdate: Boolean? = null
    var waitLowStorageUpdate: Boolean = false
    var webviewProgressBar: Boolean = false
}
