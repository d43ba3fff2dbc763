/*
 * Builds a filled shape once in the constructor and draws it on each drawContent call. init
 * appends two contours to the inherited pathBuilder, mixing literal coordinates with shared
 * IconPathDrawer segments, then sets WINDING fill. drawContent calls drawScaled with 48 before
 * drawing pathBuilder.path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BrushIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2979)
        pathBuilder.relativeMoveTo(10.67f, 26.16f)
        pathBuilder.relativeLineTo(4.74f, -6.23f)
        pathBuilder.relativeLineTo(12.21f, 14.55f)
        pathBuilder.relativeLineTo(-7.79f, 10.22f)
        pathBuilder.relativeCubicTo(-0.43f, 0.6f, -1.38f, 0.23f, -1.28f, -0.5f)
        pathBuilder.relativeLineTo(2.04f, -15.02f)
        pathBuilder.relativeLineTo(-9.29f, -1.63f)
        // The contour is at about (11.30, 27.55) here, for example x =
        // 10.67+4.74+12.21-7.79-1.28+2.04-9.29 = 11.30. PenNibIcon calls this helper from the same
        // point.
        IconPathDrawer.appendClasp(pathBuilder)
        pathBuilder.moveTo(19.76f, 14.21f)
        pathBuilder.lineTo(12.95f, 6.1f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, false, false, -1.41f, -0.12f)
        pathBuilder.relativeLineTo(-1.18f, 1.0f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, false, false, -0.13f, 1.4f)
        // This is the long edge of a bar that runs from about (10.23, 8.38) to (36.3, 39.42), and
        // the 1-unit arcs on either side round its two ends.
        pathBuilder.lineTo(36.3f, 39.42f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, false, false, 1.4f, 0.13f)
        pathBuilder.relativeLineTo(1.2f, -1.0f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, false, false, 0.11f, -1.4f)
        pathBuilder.relativeLineTo(-7.03f, -8.38f)
        pathBuilder.relativeLineTo(5.28f, -6.93f)
        pathBuilder.relativeArcTo(0.89f, 0.89f, 0f, false, false, -0.64f, -1.4f)
        // Reached at about (36.62, 20.44), the same point from which EditPenIcon2 calls this
        // helper.
        IconPathDrawer.drawBarTall34(pathBuilder)
        pathBuilder.relativeLineTo(-8.32f, 10.91f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2979)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3014)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3014)
    }
}
