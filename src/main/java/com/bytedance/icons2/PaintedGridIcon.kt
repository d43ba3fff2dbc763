/*
 * Builds two layers at construction: a winding-filled base of shared segments and four small
 * circles, and an overlay path traced by grid helpers with its own Paint. drawContent draws the
 * base with the inherited paint and then the overlay, so the overlay covers the base where they
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedGridIcon : PathDrawable() {

    /**
     * Paint for the overlay layer; added to the inherited paints list at the end of init.
     */
    private val overlayPaint = Paint()
    private val overlayPath = PathBuilder()



    init {
        MethodCollector.i(2199)

        pathBuilder.moveTo(24f, 19.5f)

        IconPathDrawer.drawQuarterArc(pathBuilder)

        pathBuilder.relativeLineTo(0.18f,1.05f)

        pathBuilder.relativeCubicTo(0.5f,2.82f,1.82f, 10.3f, 1.82f, 11.95f)

        pathBuilder.relativeCubicTo(0.0f, 2.0f, -1.6f, 3f, -3f, 3f)

        IconPathDrawer.drawCurveOutline(pathBuilder, true)

        pathBuilder.lineTo(23f, 20.5f)

        IconPathDrawer.drawShapeRt(pathBuilder)


        pathBuilder.moveTo(24f, 13.5f)
        IconPathDrawer.appendLobe(pathBuilder)

        pathBuilder.moveTo(18.47f, 12.61f)
        // Each dot is two radius-2 arcs across a chord of about 4.0, a diameter; the first uses
        // the large-arc flag and the second returns to the start, so together they close a circle.
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, true, true, -3.28f, 2.3f)

        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 3.28f, -2.30f)
        pathBuilder.close()

        pathBuilder.moveTo(14.13f, 20.4f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, true, false, -3.76f, -1.36f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 3.76f, 1.37f)
        pathBuilder.close()

        // This dot spans x 29.53 to 32.8, mirroring the dot at 15.19 to 18.47 about x = 24; the
        // lower pair does the same, 10.37 + 37.63 = 48.
        pathBuilder.moveTo(32.8f, 14.9f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, true, true, -3.27f, -2.29f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 3.28f, 2.3f)
        pathBuilder.close()

        pathBuilder.moveTo(33.87f, 20.4f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, true, false, 3.76f, -1.36f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.76f, 1.37f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        IconPathDrawer.drawGridBackdrop(overlayPath)
        IconPathDrawer.drawGridFrame(overlayPath)
        overlayPath.setFillType(Path.FillType.WINDING)

        // Registered only after both paths are built; the base class reaches overlayPaint only
        // through this list.
        paints.add(overlayPaint)
        MethodCollector.o(2199)

    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2312)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2312)
    }
}
