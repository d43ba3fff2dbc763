/*
 * Holds the page-specific schema options on top of SparkSchemaParam. Each is a mutable property
 * with a default, so a new instance describes a page before any schema value is written into it.
 * No behaviour is added, and the inherited applyDefaults stays a no-op here.
 */
package com.bytedance.lynx.spark.schema.model.AbsModel

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.spark.schema.size.SizeValue
import com.bytedance.lynx.spark.schema.consts.SparkConsts
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam

abstract class AbsSparkPageSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) : SparkSchemaParam(engineType) {

    var hideBack: Boolean = false
    var topOffset: SizeValue? = null
    var topOffsetEnabled: Boolean = false
    var bottomOffset: SizeValue? = null
    var customBackground: String? = null
    var pullToRefresh: Boolean = false
    var errorUrl: String? = null
    var pageSubtitle: String = ""
    var animated: Boolean = true
    var transparentBackground: Boolean = false
    var orientation: String? = "portrait"
    var hideBottomBar: Boolean = false
    var navBarHeight: Int = 0
    var swipeBack: Boolean = false
    var keepScreenOn: Boolean = false
    var ignoreSafeArea: Boolean = false
    var contentOffset: SizeValue? = null
    var pageTitle: String = ""
    /**
     * defaultSize() runs once per instance at construction, so each page param gets its own
     * SizeValue.
     */
    var pageSize: SizeValue = SizeValue(SparkConsts.Defaults.Page.defaultSize())

    // Set by the page's schema parser (ShadowRoundRectDrawable.applySchemaParams).
    var accessKeyUnderscore: String? = null
    var navBarColor: SizeValue? = null
    var optTitle: Boolean = false
    var showNavBarInTransStatusBar: Boolean = false
    var titleColor: SizeValue? = null
}
