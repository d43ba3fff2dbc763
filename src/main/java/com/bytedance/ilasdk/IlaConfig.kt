/*
 * Holds the settings handed to IlaSdk.init: host context, app and device identity, model cache
 * directory, scan tuning values with defaults, and optional filter strategies. Callback hooks are
 * not constructor parameters but mutable properties, so a host builds the config first and then
 * assigns whichever hooks it supports.
 */
package com.bytedance.ilasdk

import android.content.Context
import com.bytedance.ilasdk.jni.AlgorithmScene
import com.bytedance.ilasdk.jni.SearchFilterStrategyVector

class IlaConfig(
    val context: Context,

    val appId: String,

    val appName: String,

    val appVersion: String,

    val deviceId: String,

    val deviceType: String,

    val deviceName: String,

    val modelCacheDir: String,

    val algorithmScene: AlgorithmScene = AlgorithmScene.AlbumScanner,

    val autoTriggerScan: Boolean = false,

    val decodeQueueLength: Int = 10,

    val videoMaxFrame: Int = 5,

    val cvThreadNum: Int = 1,

    val videoFrameWidth: Int = 256,

    val videoFrameHeight: Int = 256,

    val extractVideoIsRough: Boolean = true,

    val enableStrategy: Boolean = true,

    val isDouyin: Boolean = true,

    private val enableScanTask: Boolean = false,

    val searchFilterStrategies: SearchFilterStrategyVector? = null,
) {

    /**
     * Each hook stays null until the host assigns one, so code reading these properties must
     * handle the unset case.
     */
    var scanEventListener: ScanEventListener? = null

    var assetMatcher: AssetMatcher? = null

    var imageDecoder: ImageDecoder? = null

    var frameProvider: FrameProvider? = null

    var modelDownloader: ModelDownloader? = null

    var reportListener: ReportListener? = null

    var traceListener: TraceListener? = null

    var configValueReader: ConfigValueReader? = null

    var scanCallback: ScanCallback? = null
}
