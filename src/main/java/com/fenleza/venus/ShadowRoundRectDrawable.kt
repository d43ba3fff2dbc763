/*
 * Draws a filled rounded rectangle whose paint carries a shadow layer, and works out how far a
 * host LayerDrawable must inset its layers so the shadow has room to show. applyParams turns a
 * ShadowParams into per-side insets, an alpha-scaled shadow offset and blur radius, the paint
 * color and a RoundRectShape. setLayerInsets then copies those insets onto a chosen layer. If
 * applyParams gets empty outerRadii, the insets keep their earlier values (zero at first) and no
 * shape or shadow is set, so it must run with radii before setLayerInsets.
 */
package com.fenleza.venus

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

import java.util.Arrays

class ShadowRoundRectDrawable(val params: ShadowParams) : ShapeDrawable() {

    /**
     * Per-side margins in pixels reserved for the shadow. Only applyParams writes them, and
     * setLayerInsets truncates them to Int.
     */
    var insetLeft = 0F
        private set
    var insetRight = 0F
        private set
    var insetTop = 0F
        private set
    var insetBottom = 0F
        private set

    private var shadowDx: Float = 0F
    private var shadowDy: Float = 0F
    private var shadowRadius: Float = 0F

    init {
        applyParams(params)
    }

    fun setLayerInsets(index: Int, layerDrawable: LayerDrawable) {
        layerDrawable.setLayerInset(index, insetLeft.toInt(), insetTop.toInt(), insetRight.toInt(), insetBottom.toInt())
    }

    fun applyParams(params: ShadowParams) {
        // An empty radii array leaves every field and the paint untouched, which is what the
        // constructor does when it is given params with no radii yet.
        if (params.outerRadii.isEmpty()) {
            return
        }

        shadowRadius = params.shadowRadius.toFloat()
        shadowDx = params.dx.toFloat()
        shadowDy = params.dy.toFloat()

        val dist = shadowRadius
        //init margin of shadow
        insetLeft = dist
        insetTop = dist
        insetRight = dist
        insetBottom = dist

        // The shadow color's alpha scaled to 0..1: an opaque shadow gives 1 and a fully
        // transparent one gives 0.
        val alpha = Color.alpha(params.shadowColor).toFloat() / 255
        if (params.excludeDx) {
            insetLeft = 0F
            insetRight = 0F
        }
        if (params.excludeLeft) {
            insetLeft = 0F
        }
        if (params.excludeTop) {
            insetTop = 0F
        }
        if (params.excludeRight) {
            insetRight = 0F
        }
        if (params.excludeBottom) {
            insetBottom = 0F
        }

        // 按阴影颜色的透明度修正偏移和模糊半径
        if (params.dx != 0) {
            if (!params.excludeDx) {
                // Shifting the insets by dx moves the reserved room toward the side the shadow is
                // offset to; a positive dx shrinks the left margin and widens the right one.
                insetLeft -= shadowDx
                insetRight += shadowDx

                // Worked example with radius 10, dx 4 and an opaque shadow: the insets become left
                // 6 and right 14, and offsetX is 4. The blur radius drops to 8, and the drawn dx
                // ends as 4 - 4 + 2 = 2, that is dx minus half of alpha times dx.
                var offsetX = alpha * shadowDx
                shadowRadius = dist - offsetX / 2
                shadowDx = shadowDx - offsetX
                shadowDx += offsetX / 2
            }
        }

        if (params.dy != 0) {
            insetTop -= shadowDy
            insetBottom += shadowDy

            var offsetY = alpha * shadowDy
            shadowRadius = dist - offsetY / 2
            shadowDy = shadowDy - offsetY
            shadowDy += offsetY / 2
        }

        paint.isAntiAlias = true
        paint.color = params.shapeColor

        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, params.shadowColor)

        shape = RoundRectShape(params.outerRadii, null, null)
    }

    class ShadowParams(
            var outerRadii: FloatArray,
            var shapeColor: Int = 0,
            var dx: Int = 0,
            var dy: Int = 0,
            var shadowRadius: Int = 0,
            var excludeDx: Boolean = false,
            var shadowColor: Int = 0,
            var excludeLeft: Boolean = false,
            var excludeTop: Boolean = false,
            var excludeRight: Boolean = false,
            var excludeBottom: Boolean = false) {

        /**
         * Compares the colors, blur, offsets, excludeDx and the contents of the radii. The left,
         * top, right and bottom exclude flags play no part in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ShadowParams) {
                return false
            }

            return other.shapeColor == shapeColor &&
                    other.shadowRadius == shadowRadius &&
                    other.dx == dx && other.dy == dy &&
                    other.shadowColor == shadowColor &&
                    other.excludeDx == excludeDx &&
                    Arrays.equals(other.outerRadii, outerRadii)
        }

        override fun hashCode(): Int {
            // Built only from fields that equals compares. The shadow color, radius and shape
            // color are widened to Long before averaging.
            return dx + dy + ((shadowColor.toLong() + shadowRadius + shapeColor) / 3).toInt()
        }
    }

}
