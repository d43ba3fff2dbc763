/*
 * Draws a two-layer icon: the inherited pathBuilder filled with paint, then a private path filled
 * with secondaryPaint. Members run in source order, so the trace opened by i(1997) stays open
 * while secondaryPaint, pathBuilder's contour and the later path property are built, and the
 * trailing init block closes it with o(1997). drawContent is declared above path but runs only
 * after construction, when path is set.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon30 : PathDrawable() {

    init {
        MethodCollector.i(1997)
    }

    private val secondaryPaint = Paint()

    init {
        // From (34.14, 10.11) the next five relative steps reach (35.82, 9.19), (42.52, 13.84),
        // (42.52, 15.68), (35.82, 20.33) and (34.14, 19.41), a shape pointing right that is
        // symmetric about y = 14.76.
        pathBuilder.moveTo(34.14F, 10.11F)
        pathBuilder.relativeCubicTo(0f, -0.89f, 0.96f, -1.42f, 1.68f, -0.92f)
        pathBuilder.relativeLineTo(6.7f, 4.65f)
        pathBuilder.relativeCubicTo(0.64f, 0.44f, 0.64f, 1.4f, 0f, 1.84f)
        pathBuilder.relativeLineTo(-6.7f, 4.65f)
        pathBuilder.relativeCubicTo(-0.72f, 0.5f, -1.68f, -0.03f, -1.68f, -0.92f)
        // Moves up 2.35 to (34.14, 17.06), so the following curves leave from inside that span,
        // not from its corner.
        pathBuilder.relativeVerticalTo(-2.35f)
        pathBuilder.relativeCubicTo(-4.3f, 0.85f, -8.01f, 3.75f, -9.92f, 7.92f)
        pathBuilder.relativeCubicTo(-3.0f, 6.54f, -9.4f, 10.7f, -16.43f, 10.7f)
        IconPathDrawer.drawShortLine3(pathBuilder)
        IconPathDrawer.drawGlyph694(pathBuilder)
        pathBuilder.relativeVerticalTo(-2.22f)
        pathBuilder.relativeCubicTo(0f, -0.62f, 0.48f, -1.12f, 1.08f, -1.12f)
        IconPathDrawer.appendKnob(pathBuilder)
        pathBuilder.relativeCubicTo(5.36f, 0f, 10.24f, -3.18f, 12.53f, -8.16f)
        // The chord (13.82, -10.52) is about 17.37 long, well under the 36.46 diameter, and
        // isMoreThanHalf false selects the shorter, shallow sweep.
        pathBuilder.relativeArcTo(18.23f, 18.23f, 0f, isMoreThanHalf = false, isPositiveArc = true, 13.82f, -10.52f)
        IconPathDrawer.drawBarTall10(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        // Registers the extra paint in the inherited paints list; drawContent fills path with it.
        paints.add(secondaryPaint)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2019)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondaryPaint)
        MethodCollector.o(2019)
    }

    private val path = PathBuilder().apply {
        // Mirrors the main contour's start with every y offset negated: from (34.14, 35.5) the
        // steps reach (34.14, 37.89), (35.82, 38.81), (42.52, 34.16), (42.52, 32.32), (35.82,
        // 27.67) and (34.14, 28.59).
        moveTo(34.14F, 35.5F)
        relativeVerticalTo(2.39F)
        relativeCubicTo(0f, 0.89f, 0.96f, 1.42f, 1.68f, 0.92f)
        relativeLineTo(6.7f, -4.65f)
        relativeCubicTo(0.64f, -0.44f, 0.64f, -1.4f, 0f, -1.84f)
        relativeLineTo(-6.7f, -4.65f)
        relativeCubicTo(-0.72f, -0.5f, -1.68f, 0.03f, -1.68f, 0.92f)
        IconPathDrawer.drawGlyph514(this)
        relativeArcTo(13.7f, 13.7f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.57f, -3.32f)
        relativeArcTo(1.15f, 1.15f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.75f, 0.2f)
        relativeLineTo(-1.3f, 2.07f)
        relativeCubicTo(-0.29f, 0.46f, -0.21f, 1.07f, 0.2f, 1.41f)
        relativeArcTo(18.95f, 18.95f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.42f, 4.15f)
        close()
        // Starts a separate contour at x = 5; its +2.22 vertical step and curve 1.08 to the right
        // are the reverse of the relativeVerticalTo(-2.22f) and curve in the main contour.
        moveTo(5f, 13.48f)
        relativeVerticalTo(2.22f)
        relativeCubicTo(0f, 0.61f, 0.48f, 1.11f, 1.08f, 1.11f)
        IconPathDrawer.appendKnob(this)
        relativeCubicTo(3.53f, 0f, 6.84f, 1.38f, 9.35f, 3.73f)
        relativeCubicTo(0.5f, 0.48f, 1.32f, 0.44f, 1.72f, -0.13f)
        relativeLineTo(1.25f, -1.79f)
        relativeCubicTo(0.32f, -0.44f, 0.27f, -1.05f, -0.12f, -1.42f)
        relativeArcTo(17.88f, 17.88f, 0f, isMoreThanHalf = false, isPositiveArc = false, -12.2f, -4.83f)
        IconPathDrawer.drawShortLine3(this)
        relativeCubicTo(-0.6f, 0f, -1.08f, 0.5f, -1.08f, 1.1f)
        close()
        fillType = Path.FillType.WINDING
    }

    /**
     * Must stay last so o(1997) runs only after the path property above has been initialized.
     */
    init {
        MethodCollector.o(1997)
    }
}
