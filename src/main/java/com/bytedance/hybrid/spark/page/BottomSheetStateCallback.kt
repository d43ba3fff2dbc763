/*
 * Forwards a BottomSheetBehavior's slide and state callbacks to a SparkPopup. Each event first
 * goes to the sheet handle's own callback, but only when handleEnabled is set. It is then turned
 * into popup state, kit-view events and the page callback's dispatch calls. onStateChanged
 * compares the state read from getBehavior(popup) with the incoming newState. It stores expanded
 * (3) or collapsed (4) in the popup state so the variable-height event fires once per entry.
 */
package com.bytedance.hybrid.spark.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hybrid.spark.log.SparkLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject

internal class BottomSheetStateCallback(
        private val behavior: BottomSheetBehavior<View>,
        private val handleEnabled: Boolean,
        private val popup: SparkPopup,
        private val inflater: LayoutInflater,
        private val container: ViewGroup?,
        private val bundle: Bundle?
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (handleEnabled) {
            getSheetHandle(popup)?.bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
        }
        // The page callback gets every slide offset, whether or not the handle is enabled.
        getPageCallback(popup).dispatchSlideOffset(popup, bottomSheet, slideOffset)
        SparkLogger.log("SparkActivity", "popup onSlide offset: $slideOffset", getSparkContext(popup))
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (handleEnabled) {
            getSheetHandle(popup)?.bottomSheetCallback?.onStateChanged(bottomSheet, newState)
        }
        // 3: expanded
        if (getBehavior(popup)?.state == 3 && newState != 3 || getBehavior(popup)?.state != 3 && newState == 3) {
            updateSheet(popup, false)
        }

        // status is the label sent in popupStatusChange; states other than 3, 1 and 4 give null,
        // and then no status event is sent.
        val status = when (newState) {
            // expanded
            3 -> {
                // With lockVariableHeightExpanded, reaching expanded turns off hiding and dragging
                // and removes the handle, so the user cannot leave the expanded state by gesture.
                if (getPopupParams(popup).lockVariableHeightExpanded) {
                    behavior.setHideable(false)
                    behavior.setDraggable(false)
                    getSheetHandle(popup)?.visibility = View.GONE
                }
                // The stored popup state makes onVariableHeightStateChanged fire only on the first
                // entry into expanded. Repeated 3 callbacks still yield the status
                // enterFullScreen.
                if (getPopupState(popup) != 3) {
                    setPopupState(popup, 3)
                    val eventParams = JSONObject().apply {
                        put("state", "onEnterExpandState")
                        put("url", getSparkContext(popup)?.getUrl() ?: "")
                        put("container_id", getSparkContext(popup)?.getSessionId() ?: "")
                    }
                    getPopupFragment(popup)?.sparkView
                            ?.kitView?.sendEvent("onVariableHeightStateChanged", eventParams)
                }
                "enterFullScreen"
            }
            // dragging
            1 -> {
                // Dragging is labelled by the behavior's reported state: 3 gives leaveFullScreen,
                // anything else gives leaveHalfScreen.
                if (getBehavior(popup)?.state == 3) {
                    "leaveFullScreen"
                } else {
                    "leaveHalfScreen"
                }
            }
            // collapsed
            4 -> {
                // Same once-per-entry guard as for expanded, here sending onEnterNormalState.
                if (getPopupState(popup) != 4) {
                    setPopupState(popup, 4)
                    val eventParams = JSONObject().apply {
                        put("state", "onEnterNormalState")
                        put("url", getSparkContext(popup)?.getUrl() ?: "")
                        put("container_id", getSparkContext(popup)?.getSessionId() ?: "")
                    }
                    getPopupFragment(popup)?.sparkView?.kitView?.sendEvent("onVariableHeightStateChanged", eventParams)
                }
                "enterHalfScreen"
            }
            else -> null
        }
        // A non-null status is logged and sent as a one-element list holding {"status": label}.
        status?.let {
            SparkLogger.log("SparkActivity", "popup state changed: $it", getSparkContext(popup))
            getPopupFragment(popup)?.sparkView?.kitView?.sendEvent("popupStatusChange", listOf(JSONObject().apply {
                put("status", it)
            }))
        }
        // 5: hidden
        if (newState == 5) {
            // On hidden (5), setSheetHidden is called with false before the page callback sees the
            // state.
            setSheetHidden(popup, false)
        }
        // Runs for every newState, including those that produced no status.
        getPageCallback(popup).dispatchStateChange(popup, bottomSheet, newState)
    }

}
