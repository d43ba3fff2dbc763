/*
 * Draws two separately filled outlines, both built once at construction. The inherited pathBuilder
 * holds a four-pointed shape with rounded tips, drawn with the inherited paint. A second
 * PathBuilder holds a contour made from shared IconPathDrawer steps and arcs, plus a small
 * four-pointed shape, drawn afterwards with fillPaint. The property initializers run between the
 * two init blocks, so path exists before the second block fills it. MethodCollector.i(3204) in the
 * first block pairs with o(3204) at the end of the second.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsGearIcon : PathDrawable() {
    init {
        MethodCollector.i(3204)
        pathBuilder.apply {
            moveTo(14.1f, 3.79f)
            // A radius-0.86 arc rounds each tip, and a radius-8.57 arc forms each side between
            // tips, with short straight runs joining them.
            relativeArcTo(0.86f, 0.86f, 0.0f, false, false, -1.58f, 0.28f)
            relativeLineTo(-0.48f, 2.85f)
            relativeArcTo(8.57f, 8.57f, 0.0f, false, true, -4.23f, 6.05f)
            relativeLineTo(-2.52f, 1.42f)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, false, 0.28f, 1.6f)
            relativeLineTo(2.85f, 0.47f)
            relativeArcTo(8.57f, 8.57f, 0.0f, false, true, 6.05f, 4.23f)
            relativeLineTo(1.42f, 2.52f)
            relativeCubicTo(0.4f, 0.7f, 1.46f, 0.52f, 1.6f, -0.28f)
            relativeLineTo(0.47f, -2.85f)
            relativeArcTo(8.57f, 8.57f, 0.0f, false, true, 4.23f, -6.04f)
            relativeLineTo(2.52f, -1.43f)
            relativeArcTo(0.86f, 0.86f, 0.0f, false, false, -0.28f, -1.6f)
            relativeLineTo(-2.85f, -0.47f)
            relativeArcTo(8.57f, 8.57f, 0.0f, false, true, -6.05f, -4.23f)
            relativeLineTo(-1.42f, -2.52f)
            // The relative steps sum to (0.01, 0), so close() only bridges a 0.01-unit gap back to
            // (14.1, 3.79).
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    private val fillPaint = Paint()
    private val path = PathBuilder()

    init {
        path.apply {
            moveTo(7.5f, 20.9f)
            IconPathDrawer.drawIconPath407(this)
            IconPathDrawer.drawIconShape59(this)
            IconPathDrawer.drawIconPath212(this)
            IconPathDrawer.drawClawCurve(this)
            verticalTo(17.1f)
            IconPathDrawer.drawPathStep10(this)
            relativeCubicTo(-1.28f, -0.65f, -2.96f, -0.65f, -6.32f, -0.65f)
            IconPathDrawer.drawNarrowSlash(this)
            relativeArcTo(5.31f, 5.31f, 0.0f, false, true, -0.5f, 8.92f)
            relativeLineTo(-2.59f, 1.47f)
            relativeArcTo(4.41f, 4.41f, 0.0f, false, false, -2.17f, 3.1f)
            relativeLineTo(-0.5f, 2.95f)
            relativeArcTo(5.3f, 5.3f, 0.0f, false, true, -9.82f, 1.73f)
            relativeLineTo(-1.47f, -2.6f)
            relativeArcTo(4.41f, 4.41f, 0.0f, false, false, -3.1f, -2.17f)
            IconPathDrawer.drawLongLine8(this)
            close()
            // Starts the small four-pointed contour; radius-0.75 arcs round its tips, and its
            // sides use radius-4.29 arcs or cubic curves.
            relativeMoveTo(24.74f, 0.6f)
            relativeArcTo(0.75f, 0.75f, 0.0f, false, true, 1.37f, 0.37f)
            relativeLineTo(0.13f, 1.7f)
            relativeCubicTo(0.1f, 1.3f, 0.78f, 2.47f, 1.85f, 3.2f)
            relativeLineTo(1.41f, 0.97f)
            relativeArcTo(0.75f, 0.75f, 0.0f, false, true, -0.37f, 1.37f)
            relativeLineTo(-1.7f, 0.13f)
            relativeCubicTo(-1.3f, 0.1f, -2.47f, 0.78f, -3.2f, 1.85f)
            relativeLineTo(-0.97f, 1.41f)
            relativeArcTo(0.75f, 0.75f, 0.0f, false, true, -1.37f, -0.37f)
            relativeLineTo(-0.13f, -1.7f)
            relativeArcTo(4.29f, 4.29f, 0.0f, false, false, -1.85f, -3.2f)
            // An absolute point inside an otherwise relative run, so moving this contour means
            // editing this line as well.
            lineTo(26.0f, 26.26f)
            relativeArcTo(0.75f, 0.75f, 0.0f, false, true, 0.37f, -1.37f)
            relativeLineTo(1.7f, -0.13f)
            relativeArcTo(4.29f, 4.29f, 0.0f, false, false, 3.2f, -1.85f)
            relativeLineTo(0.97f, -1.41f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(fillPaint)
        MethodCollector.o(3204)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3205)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, fillPaint)
        MethodCollector.o(3205)
    }
}
