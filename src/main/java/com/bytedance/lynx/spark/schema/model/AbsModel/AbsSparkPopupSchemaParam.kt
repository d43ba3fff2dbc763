/*
 * Holds the popup's schema options as mutable fields with defaults, several of them sentinels that
 * SparkPopupSchemaParam's applyDefaults and resolve methods interpret. Empty strings and -1 mark
 * "not set": landscape fields fall back to their portrait counterparts, and a portrait margin of
 * -1 is replaced by a value chosen from position.
 */
package com.bytedance.lynx.spark.schema.model.AbsModel

import com.bytedance.lynx.hybrid.base.HybridKitType
import com.bytedance.lynx.spark.schema.size.SizeValue
import com.bytedance.lynx.spark.schema.consts.SparkConsts
import com.bytedance.lynx.spark.schema.model.SparkSchemaParam

abstract class AbsSparkPopupSchemaParam(engineType: HybridKitType = HybridKitType.UNKNOWN) : SparkSchemaParam(engineType) {

    /**
     * Any value above zero makes applyDefaults set displayMode to 2.
     */
    var marginTop: Int = 0
    var marginBottom: Int = 0
    var marginLeft: Int = 0
    /**
     * When true, applyDefaults forces portraitBottomMargin to -1 and skips the gravity rule.
     */
    var autoPosition: Boolean = false
    var keepOnRotate: Boolean = false
    var closeOnOutsideTap: Boolean = false
    var dimBackground: Boolean = false
    /**
     * applyDefaults turns on preload when this is set.
     */
    var blurBackground: Boolean = false
    var popupTitle: String? = null
    var anchorSize: SizeValue? = null
    var hasAnchor: Boolean = false
    var anchorOffset: SizeValue? = null
    var anchorId: String? = null
    var maxWidth: Int = 0
    var shadow: Boolean = false
    var roundedCorners: Boolean = false
    var topRadius: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingStart: Int = 0
    var wrapContent: Boolean = false
    /**
     * applyDefaults chooses default margins only for "center" and "bottom"; any other value leaves
     * -1 margins unchanged.
     */
    var position = "bottom"
    var alternatePosition = ""
    var landscapePosition = ""
    var portraitTopMargin = SparkConsts.Defaults.Popup.DEFAULT_TOP_MARGIN
    /**
     * -1, or any value not above zero, makes resolveTopMargin and resolveBottomMargin return the
     * portrait margin instead.
     */
    var landscapeTopMargin = -1
    var portraitBottomMargin = SparkConsts.Defaults.Popup.DEFAULT_BOTTOM_MARGIN
    var landscapeBottomMargin = -1
    var enterAnimated: Boolean = false
    var exitAnimated: Boolean = false
    var cornerRadius: Int = 8
    var dismissOnBack: Boolean = false
    var shadowSize: SizeValue = SizeValue(0)
    var fadeIn: Boolean = false
    var fadeOut: Boolean = false
    var clipChildren: Boolean = false
    var heightMode: String = "auto"
    /**
     * Empty means resolveHeightMode returns heightMode even in landscape.
     */
    var landscapeHeightMode: String = ""
    var interceptTouch: Boolean = false
    var maxHeight: Int = -1
    var minHeight: Int = SparkConsts.Defaults.Popup.DEFAULT_MIN_HEIGHT
    var offsetX: Int = 0
    var offsetY: Int = 0
    var elevation: Int = 0
    var swipeable: Boolean = false
    /**
     * applyDefaults reads this as a height: if it exceeds the resolved portraitBottomMargin, it
     * becomes maxHeight and forces a swipeable bottom layout.
     */
    var gravity: Int = 0
    var swipeToDismiss: Boolean = true
    /**
     * Seconds as text; applyDefaults parses it into duration in milliseconds, so "0.3" becomes
     * 300.
     */
    var durationSeconds: String = "0.3"

    // Set by the popup's schema parser (SparkPopupSchemaParser).
    var accessKeySnakeCase: String? = null
    var dragBack: Boolean = false
    var dragByGesture: Boolean = false
    var dragDownCloseThreshold: Int = 0
    var dragDownThreshold: Int = 0
    var dragHandleForceFlat: Boolean = false
    var dragHeight: Int = 0
    var dragMinMarginTop: Int = 0
    var dragUpThreshold: Int = 0
    var enablePullDownClose: Boolean = false
    var enableRelativeCalculation: Boolean = false
    var enableSheetHandleOpt: Boolean = false
    var enableUpdateScreenMetrics: Boolean = false
    var forceDialogNonCancelable: Boolean = false
    var ignoreKeyboardStatusChange: Boolean = false
    var loadingHeightInAdaptiveMode: Int = 0
    var lockVariableHeightExpanded: Boolean = false
    var marginEnd: Int = 0
    var marginRight: Int = 0
    var marginStart: Int = 0
    var maskBgColor: SizeValue? = null
    var minMarginTop: Int = 0
    var navigationBarBgColor: SizeValue? = null
    var navigationFontMode: String? = null
    var peekDownCloseThreshold: Int = 0
    var popupCompatShowEvent: Boolean = false
    var popupFollowActivityUi: Boolean = false
    var showMask: Boolean = false
    var silentLoadType: Int = 0
    var statusBarBgColor: SizeValue? = null
    var statusFontMode: String? = null
    var transNavigationBar: Boolean = false
    var transStatusBar: Boolean = false
}
