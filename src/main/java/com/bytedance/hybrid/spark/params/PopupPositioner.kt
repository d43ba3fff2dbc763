/*
 * Computes the popup's four corner radii from the schema's cornerRadius and a gravity string, then
 * applies them in one setRadius call. Corners on the edge the popup sits against are set to 0, so
 * only the free side stays rounded.
 */
package com.bytedance.hybrid.spark.params

import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.flow.butterfly.widget.rvScroller.LayoutDirectionUtils
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.tux.widget.RadiusLayout
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam

class PopupPositioner(
        private val params: SparkPopupSchemaParam,
        private val popupContainer: ViewGroup,
        private val view: RadiusLayout,
        private val useBottomSheetBehavior: Boolean,
        private val gravity: String
) : PageAction {

    override fun apply() {
        // All four corners start at cornerRadius, and the branches below only ever zero some of
        // them.
        var topLeftRadius = params.cornerRadius.toFloat()
        var topRightRadius = params.cornerRadius.toFloat()
        var bottomLeftRadius = params.cornerRadius.toFloat()
        var bottomRightRadius = params.cornerRadius.toFloat()

        when (gravity) {
            "start" -> {
                // start and end follow layout direction. With cornerRadius 16 under RTL, a start
                // popup gets topLeft 16, topRight 0, bottomLeft 16 and bottomRight 0.
                if (LayoutDirectionUtils.isRtlLayout(view.context)) {
                    topRightRadius = 0f
                    bottomRightRadius = 0f
                } else {
                    topLeftRadius = 0f
                    bottomLeftRadius = 0f
                }
            }
            "end" -> {
                if (LayoutDirectionUtils.isRtlLayout(view.context)) {
                    topLeftRadius = 0f
                    bottomLeftRadius = 0f
                } else {
                    topRightRadius = 0f
                    bottomRightRadius = 0f
                }
            }
            "left" -> {
                // left and right are absolute edges and ignore layout direction.
                topLeftRadius = 0f
                bottomLeftRadius = 0f
            }
            "right" -> {
                topRightRadius = 0f
                bottomRightRadius = 0f
            }
            else -> {
                // Any other gravity string reads the container's gravity and keeps only its
                // vertical bits, so horizontal bits never match TOP or BOTTOM.
                val absoluteGravity = GravityUtils.getGravity(popupContainer) and Gravity.VERTICAL_GRAVITY_MASK

                // Bottom-sheet behavior squares the bottom corners even when the container's
                // vertical gravity is not BOTTOM.
                if (useBottomSheetBehavior
                        || (absoluteGravity == Gravity.BOTTOM)) {
                    bottomLeftRadius = 0f
                    bottomRightRadius = 0f
                }

                // The TOP check is separate, so with bottom-sheet behavior and TOP gravity all
                // four corners become 0.
                if (absoluteGravity == Gravity.TOP) {
                    topLeftRadius = 0f
                    topRightRadius = 0f
                }
            }
        }

        view.setRadius(
                topLeft = topLeftRadius,
                topRight = topRightRadius,
                bottomLeft = bottomLeftRadius,
                bottomRight = bottomRightRadius
        )
    }
}
