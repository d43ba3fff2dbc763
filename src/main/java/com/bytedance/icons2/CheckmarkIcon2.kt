/*
 * Builds a two-layer icon on a 48-unit grid. The first init block fills the inherited pathBuilder
 * through an IconPathDrawer helper. The second builds a separate path with its own Paint.
 * drawContent fills the base layer first, so the second layer lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckmarkIcon2 : PathDrawable() {

    init {
        // The lambda parameter path hides the private property path declared below, so this block
        // writes only to pathBuilder.
        pathBuilder.also { path ->
            with(IconPathDrawer) {
                path.drawComplexOutline4()
            }
            path.fillType = Path.FillType.WINDING
        }
    }

    // Checkmark layer, drawn with its own paint.
    private val paint93: Paint
    private val path: PathBuilder

    init {
        paint93 = Paint()
        path = PathBuilder().apply {
            moveTo(47.15f, 33.30f)
            with(IconPathDrawer) { drawCheckCorner() }
            relativeLineTo(-7.91f, 7.92f)
            // A radius of 2 over a 2.83 chord turns 90 degrees (2·2·sin 45° ≈ 2.83). It rounds the
            // corner between the perpendicular (-7.91, 7.92) and (-4.92, -4.92) strokes.
            relativeArcTo(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -2.83f, 0.0f)
            relativeLineTo(-4.92f, -4.92f)
            with(IconPathDrawer) { drawDiamondPoint() }
            relativeLineTo(3.5f, 3.5f)
            relativeLineTo(6.5f, -6.5f)
            with(IconPathDrawer) { drawRightHook() }

            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint93)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint93)
    }
}
