/*
 * Sets the popup view's existing layout params width from the schema's resolved top margin and
 * position.
 */
package com.bytedance.hybrid.spark.params

import android.view.View
import android.view.ViewGroup
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam
import com.bytedance.lynx.hybrid.utils.HybridViewUtils

class PopupWidthApplier(private val params: SparkPopupSchemaParam, private val view: View) :
        PageAction {
    override fun apply() {
        val topM = params.resolveTopMargin(view.context)
        val layoutParams = view.layoutParams

        // A positive value is capped at the screen width, so 2000 on a 1080-wide screen gives
        // 1080. Zero gives DimensionUtils.toPx of 300 for a center position and match-parent
        // otherwise. A negative value, such as MATCH_PARENT (-1), is used unchanged.
        layoutParams.width = when {
            topM > 0 -> topM.coerceAtMost(HybridViewUtils.getScreenWidth(view.context))
            topM == 0 -> when (params.resolvePosition(view.context)) {
                "center" ->
                    DimensionUtils.toPx(view.context, 300.0)
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> topM
        }
    }
}
