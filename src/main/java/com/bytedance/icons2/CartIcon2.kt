/*
 * Builds a two-layer icon once at construction and paints it on every draw. The init block fills
 * the inherited pathBuilder with absolute moves, lines and arcs mixed with shared IconPathDrawer
 * segments. It then fills a second PathBuilder almost entirely from helper calls. drawContent
 * calls drawScaled with 48, paints pathBuilder with the inherited paint, then paints path with
 * pathPaint, so the second layer lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CartIcon2 : PathDrawable() {
    private val pathPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(3071)
        pathBuilder.run {
            moveTo(31.0f, 22.27f)
            // Arc of radius 2 from (31, 22.27) that ends 3.46 lower, at (31, 25.73).
            relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 3.46f)
            lineTo(20.5f, 31.8f)
            IconPathDrawer.drawShape072(this)
            verticalTo(17.94f)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 3.0f, -1.73f)
            lineTo(31.0f, 22.27f)
            close()
            fillType = Path.FillType.WINDING
        }
        pathPaint = Paint()
        path = PathBuilder()
        IconPathDrawer.drawFrameStart(path)
        IconPathDrawer.drawFlaggedCurveStub(path)
        IconPathDrawer.drawTraceIconPath44(path)
        IconPathDrawer.drawShape472(path)
        IconPathDrawer.drawFrameSide(path)
        IconPathDrawer.drawIconPath410(path)
        // Absolute move that starts a new subpath between helper calls, so the helpers after it
        // continue from (14, 3).
        path.moveTo(14.0f, 3.0f)
        IconPathDrawer.drawIcon44(path)
        IconPathDrawer.drawTraceIconPath44(path)
        IconPathDrawer.drawSpurLeft(path)
        IconPathDrawer.drawFrameSide(path)
        IconPathDrawer.drawFrameEnd(path)
        path.close()
        path.fillType = Path.FillType.WINDING
        paints.add(pathPaint)
        MethodCollector.o(3071)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3144)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3144)
    }
}
