package com.bytedance.hybrid.spark.params

import android.view.View
import android.view.ViewGroup
import com.bytedance.hybrid.spark.layout.DimensionUtils
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam
import com.bytedance.lynx.spark.schema.utils.getScreenWidth

class PopupWidthApplier(private val params: SparkPopupSchemaParam, private val view: View) :
        PageAction {
    override fun apply() {
        val topM = params.resolveTopMargin(view.context)
        val layoutParams = view.layoutParams

        // A positive resolved value is capped at screen width, e.g. 2000 on a 1080-wide screen
        // gives 1080. Zero picks a default by position. Negatives pass through, so MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) still work.
        layoutParams.width = when {
            topM > 0 -> topM.coerceAtMost(getScreenWidth())
            topM == 0 -> when (params.resolvePosition(view.context)) {
                "center" ->
                    DimensionUtils.toPx(view.context, 300.0)
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> topM
        }
    }
}
