/*
 * Fills one WINDING path, built into the inherited pathBuilder at construction, after scaling the
 * canvas with 72. The path is a triangle-like outer outline plus an inner outline with a notch.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PenIcon4 : PathDrawable() {
    private val path get() = pathBuilder
    init {
        path.apply {
            moveTo(2.55f, 5.14f)
            arcTo(1.52f, 1.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.42f, 7.7f)
            relativeLineTo(23.06f, 25.34f)
            relativeLineTo(10.07f, 32.03f)
            relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.77f, 0.3f)
            lineTo(70.77f, 7.42f)
            relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.32f, -2.28f)
            horizontalTo(2.55f)
            close()
            // Inner contour: (5.99,8.18), right 60.83 to (66.82,8.18), then (36.42,60.84),
            // (27.8,33.44), (48,21.58), an arc to (46.47,18.96), and (-20,11.74) back to
            // (26.47,30.7). It runs opposite to the outer contour, so WINDING leaves its inside
            // empty.
            moveTo(26.47f, 30.7f)
            lineTo(5.99f, 8.18f)
            relativeHorizontalTo(60.83f)
            relativeLineTo(-30.4f, 52.66f)
            relativeLineTo(-8.62f, -27.4f)
            lineTo(48f, 21.58f)
            relativeArcTo(1.52f, 1.52f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.53f, -2.62f)
            relativeLineTo(-20f, 11.74f)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        canvas.drawPath(path.path, paint)

    }
}
