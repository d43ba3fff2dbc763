/*
 * Draws a single-layer icon from one PathBuilder holding two closed contours. The outer outline
 * mixes absolute and relative commands with two IconPathDrawer.drawSpiral calls spliced in, and a
 * smaller inner contour follows. Everything is built once in init; drawContent only runs
 * drawScaled with 48 and paints the finished path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class DocumentIcon : PathDrawable() {
    init {
        MethodCollector.i(3036)
        pathBuilder.run {
            moveTo(25.19f, 4.43f)
            // Radius-1.85 arc that moves 2.38 left at the same height, from x 25.19 to 22.81.
            relativeArcTo(1.85f, 1.85f, 0.0f, false, false, -2.38f, 0.0f)
            lineTo(2.7f, 21.2f)
            relativeArcTo(1.92f, 1.92f, 0.0f, false, false, -0.58f, 2.12f)
            relativeCubicTo(0.27f, 0.76f, 0.97f, 1.26f, 1.77f, 1.26f)
            IconPathDrawer.drawSpiral(this)
            relativeLineTo(1.5f, 16.54f)
            arcTo(3.14f, 3.14f, 0.0f, false, false, 11.39f, 44.0f)
            relativeHorizontalTo(25.22f)
            relativeArcTo(3.14f, 3.14f, 0.0f, false, false, 3.11f, -2.89f)
            relativeLineTo(1.5f, -16.54f)
            IconPathDrawer.drawSpiral(this)
            relativeCubicTo(0.8f, 0.0f, 1.5f, -0.5f, 1.77f, -1.26f)
            relativeSmoothCubicTo(0.04f, -1.6f, -0.58f, -2.12f, true)
            lineTo(25.2f, 4.43f)
            close()
            // Offset from the builder's current point after close(); it starts the inner contour.
            relativeMoveTo(-1.2f, 17.22f)
            relativeArcTo(4.88f, 4.88f, 0.0f, false, true, 6.6f, 0.34f)
            relativeArcTo(5.16f, 5.16f, 0.0f, false, true, 0.0f, 7.3f)
            // The two 5.55 lines mirror each other, first down-left and then up-left. The
            // 2.09-wide cubic between them forms the lowest point of the contour.
            relativeLineTo(-5.55f, 5.55f)
            relativeCubicTo(-0.58f, 0.57f, -1.51f, 0.57f, -2.09f, 0.0f)
            relativeLineTo(-5.55f, -5.55f)
            relativeArcTo(5.16f, 5.16f, 0.0f, false, true, 0.0f, -7.3f)
            relativeArcTo(4.88f, 4.88f, 0.0f, false, true, 6.6f, -0.34f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3036)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3146)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3146)
    }
}
