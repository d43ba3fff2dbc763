/*
 * Builds two closed contours once in init, each in its own PathBuilder with the WINDING fill rule.
 * drawContent fills the first with the inherited paint and the second with strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconBookmark : PathDrawable() {
    /**
     * Has no settings of its own. init adds it to the inherited paints list, and drawContent uses
     * it only for pathBuilder12.
     */
    private val strokePaint = Paint()
    private val pathBuilder12 = PathBuilder()

    init {
        MethodCollector.i(2882)
        // This contour ends where it starts: the last relative cubic adds (8.25, 27.25) to the arc
        // end (26.37, 7.8), which gives (34.62, 35.05). It covers x from about 26 to 44.
        pathBuilder
            .moveTo(34.62f, 35.05f)
            .relativeArcTo(74.43f, 74.43f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.11f, -9.71f)
            .relativeCubicTo(3.84f, -4.82f, 3.17f, -11.75f, -1.19f, -16.1f)
            .arcTo(12.66f, 12.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, 26.37f, 7.8f)
            .relativeCubicTo(7.43f, 7.44f, 12.66f, 16.45f, 8.25f, 27.25f)
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // This contour lies to the left, at x from about 4 to 26, and mirrors the first. Its steps
        // go (25.96, 41.66), then (23.36, 9.23), then (5.46, 9.23), and close covers the 0.01 gap.
        pathBuilder12
            .moveTo(5.46f, 9.24f)
            .cubicTo(1.1f, 13.59f, 0.43f, 20.52f, 4.26f, 25.34f)
            .cubicTo(9.5f, 31.9f, 14.5f, 36.62f, 22.53f, 42f)
            .relativeCubicTo(1.08f, 0.72f, 2.51f, 0.57f, 3.43f, -0.34f)
            .relativeCubicTo(10.48f, -10.49f, 7.33f, -22.5f, -2.6f, -32.43f)
            .relativeArcTo(12.66f, 12.66f, 0f, isMoreThanHalf = false, isPositiveArc = false, -17.9f, 0f)
            .close()
        pathBuilder12.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(2882)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2898)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so it paints over the first wherever the two overlap.
        canvas.drawPath(pathBuilder12.path, strokePaint)
        MethodCollector.o(2898)
    }
}
