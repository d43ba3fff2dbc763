/*
 * Builds two paths once in the initializer and fills both on every draw. pathBuilder is an
 * even-odd outline made from IconPathDrawer helpers and inline commands, filled with the inherited
 * paint. pathBuilder28 is a winding outline filled with fillPaint, which is also added to the
 * inherited paints list. pathBuilder28 is drawn second, so it covers the first path wherever they
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClockGlyph : PathDrawable() {
    private val fillPaint = Paint()
    private val pathBuilder28 = PathBuilder()

    init {
        MethodCollector.i(2403)
        IconPathDrawer.drawMessageIcon(pathBuilder)
        IconPathDrawer.drawLineLong19(pathBuilder)
        IconPathDrawer.drawIcon282(pathBuilder)
        pathBuilder.relativeHorizontalTo(16.6f)
        pathBuilder.relativeVerticalTo(-8.6f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.44f, -3.97f)
        pathBuilder.lineTo(37.0f, 19.3f)
        IconPathDrawer.appendFaceEdge(pathBuilder)
        pathBuilder.relativeMoveTo(16.57f, 14.73f)
        // After this arc the contour goes to (17.3, 12.6), down the 9.3-unit side at x = 16.0 to
        // (17.3, 23.38), and on to (25.57, 18.72) before close(). Under EVEN_ODD this triangle
        // leaves a hole wherever it lies inside another contour of this path.
        pathBuilder.relativeArcTo(0.84f, 0.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -1.46f)
        pathBuilder.lineTo(17.3f, 12.6f)
        pathBuilder.relativeCubicTo(-0.58f, -0.32f, -1.3f, 0.09f, -1.3f, 0.74f)
        pathBuilder.relativeVerticalTo(9.3f)
        pathBuilder.relativeCubicTo(0.0f, 0.65f, 0.72f, 1.06f, 1.3f, 0.74f)
        pathBuilder.relativeLineTo(8.27f, -4.66f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        IconPathDrawer.drawAngledRectangle(pathBuilder28)
        IconPathDrawer.drawRoundCapRight(pathBuilder28)
        IconPathDrawer.appendMidNeck(pathBuilder28)
        pathBuilder28.verticalTo(24.4f)
        pathBuilder28.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.86f, -1.0f)
        pathBuilder28.relativeLineTo(15.4f, -2.2f)
        pathBuilder28.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.14f, 1.0f)
        IconPathDrawer.drawGlyph594(pathBuilder28)
        // With radius 5 and an offset of (-5, -5), the chord is about 7.07, so the short arc would
        // turn a quarter circle. Choosing the large arc here makes it sweep 270 degrees instead.
        pathBuilder28.relativeArcTo(5.0f, 5.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -5.0f, -5.0f)
        IconPathDrawer.appendMidNeck(pathBuilder28)
        pathBuilder28.relativeVerticalTo(-8.04f)
        pathBuilder28.lineTo(32.0f, 27.48f)
        IconPathDrawer.drawGlyph165(pathBuilder28)
        // The -10 offset equals the diameter, so this arc is an exact half circle whichever arc
        // flag is chosen.
        pathBuilder28.relativeArcTo(5.0f, 5.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -10.0f, 0.0f)
        pathBuilder28.close()
        pathBuilder28.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
        MethodCollector.o(2403)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2485)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder28.path, fillPaint)
        MethodCollector.o(2485)
    }
}
