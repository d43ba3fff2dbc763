/*
 * Draws two shapes with separate paints. The inherited pathBuilder is filled in the initializer
 * from inline commands and IconPathDrawer helpers, and a second PathBuilder is filled only by
 * drawDoubleRing2. drawContent calls drawScaled(canvas, 48f) first, then draws the main path with
 * the inherited paint and the ring shape with paint15 on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedShapeIcon : PathDrawable() {

    /**
     * Second paint with default settings. It is not configured here, and the initializer adds it
     * to the inherited paints collection.
     */
    private val paint15: Paint
    private val shape: PathBuilder

    init {
MethodCollector.i(3275)
        pathBuilder.moveTo(25f, 10f)
        IconPathDrawer.drawSmallArc7(pathBuilder)
        IconPathDrawer.lowStroke(pathBuilder)
        pathBuilder.relativeCubicTo(2.04f, 0.3f, 3.8f, 1.09f, 5.25f, 2.25f)
        pathBuilder.relativeCubicTo(0.39f, 0.32f, 0.43f, 0.9f, 0.12f, 1.3f)
        pathBuilder.relativeLineTo(-0.88f, 1.16f)
        pathBuilder.relativeCubicTo(-0.36f, 0.49f, -1.07f, 0.53f, -1.56f, 0.17f)
        pathBuilder.relativeArcTo(8.58f, 8.58f, 0f, false, false, -2.93f, -1.4f)
        // A 5.55 vertical, then a cubic of +6.42 across and a second cubic returning -6.42, form a
        // bulge that comes back to the same x. The -5.83 and +5.83 cubics below do the same on the
        // other side.
        pathBuilder.relativeVerticalTo(5.55f)
        pathBuilder.relativeCubicTo(3.17f, 0.86f, 6.42f, 2.2f, 6.42f, 6.26f)
        pathBuilder.relativeCubicTo(0f, 3.14f, -1.98f, 5.93f, -6.42f, 6.5f)
        IconPathDrawer.drawCornerGI(pathBuilder)
        IconPathDrawer.drawArcDiagonal(pathBuilder)
        IconPathDrawer.drawIconPath094(pathBuilder)
        pathBuilder.relativeArcTo(11.22f, 11.22f, 0f, false, true, -5.93f, -2.65f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0f, false, true, -0.11f, -1.26f)
        pathBuilder.relativeLineTo(0.9f, -1.23f)
        pathBuilder.relativeCubicTo(0.37f, -0.52f, 1.12f, -0.55f, 1.6f, -0.15f)
        // This arc ends at the absolute point 22,31.77. That fixes this point no matter how far
        // the relative steps before it drifted.
        pathBuilder.arcTo(9.19f, 9.19f, 0f, false, false, 22f, 31.77f)
        IconPathDrawer.appendVerticalTwentyFive2(pathBuilder)
        pathBuilder.relativeCubicTo(-2.99f, -0.84f, -5.83f, -2.16f, -5.83f, -5.93f)
        pathBuilder.relativeCubicTo(0f, -3.02f, 2.24f, -5.46f, 5.83f, -6.1f)
        IconPathDrawer.drawPath25(pathBuilder)
        IconPathDrawer.traceFlute(pathBuilder)
        IconPathDrawer.drawLargeBody(pathBuilder)
        // The winding fill is set after every segment and helper, so it covers the whole main
        // path.
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint15 = Paint()
        shape = PathBuilder()
        IconPathDrawer.drawDoubleRing2(shape)
        // The ring shape has its own fill type, separate from the main path.
        shape.setFillType(Path.FillType.WINDING)

        paints.add(paint15)
MethodCollector.o(3275)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3382)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so the rings paint over the main path where they overlap.
        canvas.drawPath(shape.path, paint15)
MethodCollector.o(3382)
    }
}
