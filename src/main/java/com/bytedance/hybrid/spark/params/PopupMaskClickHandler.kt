/*
 * Handles taps on a popup mask: each tap sends a "containerMaskTapped" event to the page. It then
 * uses params.fadeIn, params.fadeOut and the page's load status to decide whether to run the close
 * block. Nothing happens until prepare installs the click listener.
 */
package com.bytedance.hybrid.spark.params

import android.view.View
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.page.SparkFragment
import com.bytedance.lynx.hybrid.base.IPerformanceView
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam
import org.json.JSONObject

class PopupMaskClickHandler constructor(
    private val fragment: SparkFragment?,
    private val params: SparkPopupSchemaParam,
    private val view: View,
    private val closePageBlock: (() -> Unit)?
) : PageAction {

    private fun sendMaskTappedEvent() {
        fragment?.sparkView?.kitView?.sendEvent("containerMaskTapped", null as JSONObject?)
    }

    override fun prepare() {
        view.setOnClickListener {
            sendMaskTappedEvent()
            // With fadeIn set, a tap closes the popup only when the page failed to load; a null
            // fragment never closes here.
            if (params.fadeIn) {
                if (fragment?.sparkView?.loadStatus == IPerformanceView.LoadStatus.FAIL) {
                    closePageBlock?.invoke()
                }
            } else {
                if (params.fadeOut) {
                    val sparkView = fragment?.sparkView
                    // 页面仍在加载中时不关闭
                    if (sparkView != null && sparkView.loadStatus != IPerformanceView.LoadStatus.FAIL && sparkView.loadStatus != IPerformanceView.LoadStatus.SUCCESS) {
                        return@setOnClickListener
                    }
                }
                // Reached when fadeOut is off, when there is no page view, or when loading has
                // already succeeded or failed.
                closePageBlock?.invoke()
            }
        }
    }
}
