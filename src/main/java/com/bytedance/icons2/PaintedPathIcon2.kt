/*
 * Builds two paths once, when the object is constructed, and draws both each frame: pathBuilder
 * with the inherited paint, then secondaryPath with strokePaint on top. The first path holds a
 * large arc-bounded body with a notch on one side, two curved strips, and whatever
 * drawDoubleArcRing appends. The second path is a separate closed outline spanning about x 26–47
 * and y 22–43, which overlaps the notch area. strokePaint is added to the inherited paints list at
 * the end of construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedPathIcon2 : PathDrawable() {

    /**
     * This is the paint for secondaryPath. Nothing in this class sets its style or color, and a
     * newly created Paint uses fill style by default.
     */
    private val strokePaint = Paint()
    private val secondaryPath = PathBuilder()

    init {
        MethodCollector.i(2035)
        pathBuilder.moveTo(37.80f, 19.70f)
        pathBuilder.relativeArcTo(4.90f, 4.90f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -5.57f, 1.76f)
        pathBuilder.relativeArcTo(4.92f, 4.92f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -6.02f, 6.04f)
        pathBuilder.relativeLineTo(1.45f, 5.40f)
        pathBuilder.relativeCubicTo(-1.36f, 0.04f, -2.70f, 0.56f, -3.75f, 1.53f)
        pathBuilder.relativeArcTo(4.50f, 4.50f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.45f, 6.15f)
        // With the large-arc flag and radius 18.5, the outline goes the long way round back to
        // (37.79, 19.70). That point is 0.01 from the start, and close() joins the two.
        pathBuilder.arcTo(18.50f, 18.50f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 37.79f, 19.70f)
        pathBuilder.close()

        // Offsets that follow close() start from the point close() leaves current, so moving a
        // subpath earlier or later would displace it.
        pathBuilder.relativeMoveTo(-10.20f, -1.40f)
        pathBuilder.relativeCubicTo(0.26f, 0.50f, 0.83f, 0.76f, 1.35f, 0.56f)
        pathBuilder.relativeLineTo(1.26f, -0.47f)
        pathBuilder.relativeCubicTo(0.52f, -0.20f, 0.79f, -0.77f, 0.55f, -1.27f)
        // This subpath and the next each pair a radius 12.73 arc with a radius 9.38 arc. Short
        // lines and small 0.94 rounded ends join them, giving two curved strips.
        pathBuilder.arcTo(12.73f, 12.73f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 16.92f, 10.0f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.72f, 1.18f)
        pathBuilder.relativeLineTo(0.35f, 1.30f)
        pathBuilder.relativeCubicTo(0.15f, 0.54f, 0.70f, 0.85f, 1.24f, 0.77f)
        pathBuilder.relativeArcTo(9.38f, 9.38f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 9.82f, 5.04f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(-17.10f, 7.60f)
        pathBuilder.relativeCubicTo(-0.20f, -0.52f, -0.74f, -0.84f, -1.28f, -0.70f)
        pathBuilder.relativeLineTo(-1.30f, 0.35f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.67f, 1.21f)
        pathBuilder.relativeArcTo(12.73f, 12.73f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 11.90f, 8.48f)
        pathBuilder.relativeCubicTo(0.55f, 0.0f, 0.97f, -0.48f, 0.93f, -1.03f)
        pathBuilder.relativeLineTo(-0.10f, -1.35f)
        pathBuilder.relativeArcTo(1.09f, 1.09f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.07f, -0.98f)
        pathBuilder.relativeArcTo(9.38f, 9.38f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -8.41f, -5.99f)
        pathBuilder.close()

        // This only positions the starting point for drawDoubleArcRing; this class draws no
        // segment from here itself.
        pathBuilder.relativeMoveTo(9.0f, 1.1f)

        IconPathDrawer.drawDoubleArcRing(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING

        secondaryPath.moveTo(35.70f, 22.51f)
        secondaryPath.relativeArcTo(1.93f, 1.93f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.36f, 2.36f)
        secondaryPath.relativeLineTo(2.16f, 8.07f)
        secondaryPath.relativeLineTo(-1.65f, 0.45f)
        secondaryPath.relativeLineTo(-2.02f, -7.66f)
        // The chord √(3.72² + 0.99²) ≈ 3.85 roughly equals the 3.84 diameter, so this arc is about
        // a half circle. The same holds for the radius 1.93 arc further down.
        secondaryPath.relativeArcTo(1.92f, 1.92f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -3.72f, 0.99f)
        secondaryPath.relativeLineTo(2.94f, 10.97f)
        secondaryPath.relativeLineTo(-2.93f, -1.5f)
        secondaryPath.relativeArcTo(2.81f, 2.81f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.18f, 0.44f)
        secondaryPath.relativeArcTo(1.5f, 1.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.19f, 2.36f)
        secondaryPath.relativeLineTo(5.43f, 3.61f)
        secondaryPath.relativeArcTo(11.3f, 11.3f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 11.13f, 0.78f)
        secondaryPath.relativeArcTo(7.53f, 7.53f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 4.03f, -8.75f)
        secondaryPath.relativeLineTo(-0.17f, -0.61f)
        // The later relative steps continue from this helper's end point, so changing the helper
        // moves the rest of the outline.
        IconPathDrawer.drawTinyDipFive(secondaryPath)
        secondaryPath.relativeLineTo(-2.66f, -9.88f)
        secondaryPath.relativeArcTo(1.93f, 1.93f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -3.72f, 1.0f)
        secondaryPath.relativeLineTo(1.7f, 6.37f)
        secondaryPath.relativeLineTo(-1.65f, 0.45f)
        secondaryPath.relativeLineTo(-2.15f, -8.03f)
        secondaryPath.relativeArcTo(1.93f, 1.93f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.36f, -1.37f)
        secondaryPath.close()
        secondaryPath.fillType = Path.FillType.WINDING
        // This adds strokePaint to the inherited paints list; this class never reads that list
        // itself.
        paints.add(strokePaint)
        MethodCollector.o(2035)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2139)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so wherever the two paths overlap it covers the first.
        canvas.drawPath(secondaryPath.path, strokePaint)
        MethodCollector.o(2139)
    }
}
