package com.bytedance.lynx.spark.schema.model

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.hybrid.param.HybridSchemaParam
import com.bytedance.lynx.spark.schema.size.SizeValue

open class SparkSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) :
    HybridSchemaParam(engineType) {

    /**
     * Hook for subclasses to derive dependent fields from parsed values. The base does nothing.
     */
    open fun applyDefaults() {
    }

    var fullScreen: Boolean = false
    var themeMode: String? = null
    var useForest: Boolean? = null
    var url: String? = null
    var bundle: String? = null
    var themeColor: Int? = null
    var hideNavBar2: Boolean = false
    var contentWidth: SizeValue? = null
    var contentHeight: SizeValue? = null
    @set:JvmName("setSparkTransparent")
    var transparent: Boolean = false
    var showLoading2: Boolean = false
    var keepAlive2: Boolean = false
    /**
     * The popup subclass switches this to 2 when marginTop is positive.
     */
    var displayMode: Int = 1
    var preload: Boolean = false
    var cacheable: Boolean = false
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
    /**
     * Forced true by the popup subclass when immersive is set.
     */
    var showTitle = false
}
