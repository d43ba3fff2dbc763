/*
 * Builds a two-layer icon. The inherited pathBuilder holds one contour made by drawPill, and a
 * private PathBuilder holds an outline with cut-outs. Each layer has its own Paint and is filled
 * once in the constructor. drawContent calls drawScaled with 48, then draws the primary layer and
 * then the secondary one. secondaryPaint joins the inherited paints list with no colour or style
 * set here.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HeartIcon8: PathDrawable() {
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder
    init {
        MethodCollector.i(2500)
        // The primary layer begins at (30, 24.7), 5 units left of where the secondary layer's last
        // contour starts.
        pathBuilder.moveTo(30f, 24.7f)
        IconPathDrawer.drawPill(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        secondaryPaint = Paint()
        secondaryPath = PathBuilder().apply {
            // The outline closes exactly on its start. The steps pass (14.42, 7.53), (2.29,
            // 16.21), (8.9, 41.39), (45.6, 34.37) and (29.41, 3.71), and the final -10.78 returns
            // the pen to (18.63, 3.7).
            moveTo(18.63f, 3.7f)
            relativeCubicTo(-2.04f, 0.21f, -3.6f, 1.87f, -4.21f, 3.83f)
            relativeCubicTo(-0.19f, 0.59f, -0.72f, 1f, -1.34f, 1.06f)
            relativeCubicTo(-1.25f, 0.12f, -2.52f, 0.26f, -3.84f, 0.42f)
            relativeArcTo(7.93f, 7.93f, 0f, false, false, -6.95f, 7.2f)
            relativeArcTo(99.95f, 99.95f, 0f, false, false, 0.04f, 18.04f)
            relativeCubicTo(0.3f, 3.6f, 3f, 6.55f, 6.57f, 7.14f)
            relativeCubicTo(10.94f, 1.82f, 19f, 1.85f, 30.17f, -0.02f)
            relativeArcTo(7.87f, 7.87f, 0f, false, false, 6.53f, -7f)
            relativeCubicTo(0.64f, -6.55f, 0.67f, -11.77f, 0.05f, -18.28f)
            relativeArcTo(7.89f, 7.89f, 0f, false, false, -6.93f, -7.05f)
            relativeCubicTo(-1.26f, -0.15f, -2.47f, -0.29f, -3.65f, -0.4f)
            relativeArcTo(1.72f, 1.72f, 0f, false, true, -1.48f, -1.18f)
            relativeCubicTo(-0.62f, -1.93f, -2.17f, -3.54f, -4.18f, -3.75f)
            relativeCubicTo(-4f, -0.42f, -7.05f, -0.4f, -10.78f, -0.01f)
            close()
            // After close the pen is at (18.63, 3.7), so this move lands at (41.57, 15.84). The
            // next arcs of -5.6 and +5.6 make a radius-2.8 circle centred at (38.77, 15.84).
            relativeMoveTo(22.94f, 12.14f)
            relativeArcTo(2.8f, 2.8f, 0f, true, true, -5.6f, 0f)
            relativeArcTo(2.8f, 2.8f, 0f, false, true, 5.6f, 0f)
            close()
            moveTo(35f, 24.7f)
            IconPathDrawer.drawDoubleArc3(this)
            // With EVEN_ODD, the circle and the contour from (35, 24.7) cut holes in the outline
            // whatever their direction.
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(secondaryPaint)
        MethodCollector.o(2500)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2614)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondaryPath.path, secondaryPaint)
        MethodCollector.o(2614)
    }
}
