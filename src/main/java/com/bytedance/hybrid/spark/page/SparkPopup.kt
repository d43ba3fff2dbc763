package com.bytedance.hybrid.spark.page

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.hybrid.spark.lifecycle.PageKit
import com.bytedance.hybrid.spark.lifecycle.PopupCallbackDispatcher
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A Spark page shown as a popup over the host's screen. */
open class SparkPopup : DialogFragment(), PageKit {
    internal var sparkContext: SparkContext? = null
    internal var popupParams = SparkPopupSchemaParam()

    /** The fragment that shows the page inside the popup. */
    internal var popupFragment: SparkFragment? = null

    /** The sheet's behaviour and its drag handle, when the popup shows as a bottom sheet. */
    internal var behavior: BottomSheetBehavior<View>? = null
    internal var sheetHandle: SheetHandleView? = null

    /** Tells the popup's callbacks of its lifecycle and its sheet's moves. */
    internal val pageCallback = PopupCallbackDispatcher()

    /** The sheet state (expanded 3, collapsed 4) the page was last told of. */
    internal var popupState = 0

    override fun close() = dismissAllowingStateLoss()

    /** Lays the sheet out again for its state; [expand] also expands it. */
    internal fun updateSheet(expand: Boolean) {
        if (expand) behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        view?.requestLayout()
    }
}

internal fun getSparkContext(popup: SparkPopup) = popup.sparkContext
internal fun getPopupParams(popup: SparkPopup) = popup.popupParams
internal fun getPopupFragment(popup: SparkPopup) = popup.popupFragment
internal fun getBehavior(popup: SparkPopup) = popup.behavior
internal fun getSheetHandle(popup: SparkPopup) = popup.sheetHandle
internal fun getPageCallback(popup: SparkPopup) = popup.pageCallback
internal fun getPopupState(popup: SparkPopup) = popup.popupState
internal fun setPopupState(popup: SparkPopup, state: Int) { popup.popupState = state }
internal fun updateSheet(popup: SparkPopup, expand: Boolean) = popup.updateSheet(expand)

/** The sheet is to hide: with [animate] it slides out first (and is told hidden again), else the popup closes. */
internal fun setSheetHidden(popup: SparkPopup, animate: Boolean) {
    if (animate) popup.behavior?.state = BottomSheetBehavior.STATE_HIDDEN else popup.close()
}
