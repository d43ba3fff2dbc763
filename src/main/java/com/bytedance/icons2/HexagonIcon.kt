/*
 * Builds in init one WINDING-filled path of three contours, drawn with the inherited paint. A
 * second path from drawIconPath784 is drawn on top with pathPaint, and drawContent calls
 * drawScaled(canvas, 48f) first. The three contours are laid out around the vertical line x = 24.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class HexagonIcon : PathDrawable() {
    private val pathPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3114)
        pathBuilder.apply {
            // Left contour. The one starting at 34, 21 mirrors it about x = 24 (19.96↔28.04,
            // 17↔31, 14↔34, each pair summing to 48) and is walked in reverse order, so an edit to
            // one side needs the matching edit on the other.
            moveTo(19.96f, 21.64f)
            cubicTo(19.73f, 23.54f, 18.5f, 25f, 17f, 25f)
            relativeCubicTo(-1.66f, 0f, -3f, -1.8f, -3f, -4f)
            relativeCubicTo(0f, -.92f, .23f, -1.77f, .62f, -2.44f)
            relativeLineTo(-2.75f, -1.6f)
            IconPathDrawer.drawSmallSwoop(this)
            relativeLineTo(1f, -1.73f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                1.37f,
                -.37f
            )
            relativeLineTo(8.66f, 5f)
            IconPathDrawer.drawShape803(this)
            relativeLineTo(-1f, 1.73f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -1.36f,
                .36f
            )
            relativeLineTo(-.57f, -.32f)
            close()
            moveTo(34f, 21f)
            relativeCubicTo(0f, 2.2f, -1.34f, 4f, -3f, 4f)
            relativeCubicTo(-1.5f, 0f, -2.73f, -1.46f, -2.96f, -3.36f)
            relativeLineTo(-.56f, .32f)
            relativeArcTo(
                1f,
                1f,
                0f,
                false,
                true,
                -1.37f,
                -.36f
            )
            relativeLineTo(-1f, -1.73f)
            IconPathDrawer.drawCurveSweep(this)
            relativeLineTo(8.66f, -5f)
            IconPathDrawer.drawSlantArc2(this)
            relativeLineTo(1f, 1.73f)
            IconPathDrawer.drawSmallCurve9(this)
            relativeLineTo(-2.76f, 1.6f)
            relativeCubicTo(.39f, .67f, .62f, 1.52f, .62f, 2.44f)
            close()
            // Bottom contour, symmetric about x = 24. The middle cubic spans 16 to 32 with both
            // controls 4 lower, so it sags 12·t(1−t) = 3 at t = 0.5, reaching y = 37. The last
            // curve ends back at 24, 27.
            moveTo(24f, 27f)
            relativeCubicTo(-4.42f, 0f, -8f, 4.24f, -8f, 7f)
            relativeCubicTo(0f, 4f, 16f, 4f, 16f, 0f)
            relativeCubicTo(0f, -2.76f, -3.58f, -7f, -8f, -7f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        pathPaint = Paint()
        path = PathBuilder()
        path.apply {
            IconPathDrawer.drawIconPath784(this)
            setFillType(Path.FillType.WINDING)
        }
        paints.add(pathPaint)
        MethodCollector.o(3114)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3214)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3214)
    }
}
