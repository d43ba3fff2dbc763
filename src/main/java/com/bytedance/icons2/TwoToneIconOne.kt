/*
 * Builds two filled outlines once, during construction, and paints them as two colour layers of
 * one icon. The init block feeds inline commands and shared IconPathDrawer helpers into the
 * inherited pathBuilder and into this class's own path, and sets a fill rule and a paint for each.
 * drawContent only replays the finished paths: first pathBuilder with the inherited paint, then
 * path with fillPaint, so the second layer covers the first wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoToneIconOne : PathDrawable() {
    /**
     * Must stay declared above init: Kotlin runs property initializers and init blocks in text
     * order, so the init block would otherwise use these before they are set.
     */
    private val fillPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3548)
        pathBuilder.moveTo(44.5f, 16.5f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -2.25f, -1.3f)
        pathBuilder.relativeLineTo(-14.26f, 8.27f)
        pathBuilder.arcTo(4.0f, 4.0f, 0.0f, false, false, 26.0f, 26.93f)
        // Relative commands after these helper calls are measured from wherever the helpers leave
        // the current point, so helper calls and inline segments cannot be reordered or removed on
        // their own without shifting everything that follows.
        IconPathDrawer.drawRowFortyThree(pathBuilder)
        IconPathDrawer.drawShape555(pathBuilder)
        pathBuilder.relativeLineTo(14.26f, -8.27f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, false, 1.99f, -3.46f)
        IconPathDrawer.drawGlyphRc(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.17f, 9.86f)
        IconPathDrawer.drawPathStep40(pathBuilder)
        pathBuilder.moveTo(30.0f, 33.88f)
        IconPathDrawer.drawPathStep40(pathBuilder)
        // EVEN_ODD leaves unfilled any area covered an even number of times, so the two
        // drawPathStep40 subpaths show as gaps wherever they lie over the main outline.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -16595489
        path.moveTo(5.65f, 15.2f)
        IconPathDrawer.drawSegment25(path)
        path.relativeVerticalTo(16.57f)
        IconPathDrawer.drawDiagonalArcB(path)
        path.relativeLineTo(14.25f, 8.26f)
        path.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, 2.25f, -1.3f)
        path.verticalTo(26.94f)
        IconPathDrawer.drawDiagonalArc6(path)
        path.lineTo(5.66f, 15.21f)
        path.close()
        path.moveTo(40.37f, 9.81f)
        // Traced from (40.37, 9.81): this curve ends at (40.37, 12.41), and the following steps
        // reach (26.04, 20.68), (22.04, 20.68), (7.7, 12.4), (22.03, 1.53) and (26.03, 1.53). The
        // final lineTo stops 0.01 short of the start, and close() joins that last gap.
        path.relativeCubicTo(1.0f, 0.58f, 1.0f, 2.02f, 0.0f, 2.6f)
        path.relativeLineTo(-14.33f, 8.27f)
        path.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -4.0f, 0.0f)
        path.lineTo(7.7f, 12.4f)
        path.relativeCubicTo(-1.0f, -0.58f, -1.0f, -2.02f, 0.0f, -2.6f)
        path.relativeLineTo(14.33f, -8.27f)
        path.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, 4.0f, 0.0f)
        path.lineTo(40.37f, 9.8f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -49299
        paints.add(fillPaint)
        MethodCollector.o(3548)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3563)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), fillPaint)
        MethodCollector.o(3563)
    }
}
