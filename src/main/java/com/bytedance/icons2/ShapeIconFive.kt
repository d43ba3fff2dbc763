/*
 * Builds two paths in a 48-unit space: the inherited pathBuilder, which is filled first with
 * paint, and a private overlay path, which is filled afterwards with overlayPaint so it covers the
 * base where they meet. Initializers and init blocks run in declaration order, so overlayPaint
 * already exists when the last init adds it to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShapeIconFive : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder().apply {
        IconPathDrawer.Segments.drawFrameOutline(this@apply)
        // Absolute restart after drawFrameOutline; the first leg then reaches (45.99, 21.62), that
        // is 37.79 + 8.2 and 35.8 − 14.18.
        moveTo(37.79f, 35.8f)
        relativeLineTo(8.2f, -14.18f)
        IconPathDrawer.Segments.drawRightBulge(this@apply)
        relativeCubicTo(0f, 0.41f, -0.03f, 0.84f, -0.1f, 1.26f)
        relativeLineTo(-3.93f, 22.26f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        // Nothing is added to pathBuilder before this in the class, so this offset fixes where the
        // contour starts; the equal 4.34 steps here and the 2.55 steps below run at exactly 45
        // degrees.
        pathBuilder.relativeMoveTo(31.85f, 33.92f)
        pathBuilder.relativeLineTo(4.34f, 4.34f)
        IconPathDrawer.Segments.drawSlantEdge(pathBuilder)
        pathBuilder.lineTo(0.43f, 8.16f)
        IconPathDrawer.Segments.drawDiamondPoint(pathBuilder)
        pathBuilder.relativeLineTo(2.55f, 2.55f)
        pathBuilder.relativeLineTo(0.06f, -0.01f)
        pathBuilder.relativeLineTo(13.7f, -2.91f)
        IconPathDrawer.Segments.drawSweepMark(pathBuilder)
        pathBuilder.relativeLineTo(5.18f, 24.34f)
        pathBuilder.close()
        pathBuilder.moveTo(1.25f, 14.99f)
        pathBuilder.relativeCubicTo(-0.09f, -0.4f, -0.13f, -0.8f, -0.13f, -1.2f)
        // A diagonal of 27.81 by 27.82 sits within 0.01 of 45 degrees and spans most of the
        // 48-unit box.
        pathBuilder.relativeLineTo(27.81f, 27.82f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, -1.47f, 0.52f)
        IconPathDrawer.Segments.drawLeftEdge(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    init {
        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
