/*
 * Builds two vector shapes once, in the constructor, and paints them on every draw. The inherited
 * pathBuilder gets a closed loop of curves around (24, 24) and then a wider loop, with WINDING
 * fill. pathBuilder21 gets a separate closed shape, also with WINDING fill. drawContent calls
 * drawScaled with 48, the size of the box the coordinates sit in. It then draws pathBuilder with
 * the inherited paint and pathBuilder21 with strokePaint, so the second shape lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class AlarmIcon2 : PathDrawable() {
    /**
     * Created with default Paint settings, and nothing in this class changes its color or style.
     * It is added to the inherited paints list only at the end of init.
     */
    private val strokePaint: Paint = Paint()
    /**
     * Holds the second shape, kept apart from pathBuilder so it can be drawn with strokePaint
     * rather than paint.
     */
    private val pathBuilder21 = PathBuilder()
    init {
        MethodCollector.i(2465)
        pathBuilder.moveTo(39.49f, 39.48f)
        pathBuilder.cubicTo(37.26f, 41.71f, 33.07f, 43f, 24f, 43f)
        // The relative endpoint is taken from (24, 43): 24 − 15.5 = 8.5 and 43 − 3.52 = 39.48,
        // which nearly mirrors the start point (39.49, 39.48) across x = 24.
        pathBuilder.relativeSmoothCubicTo(-13.27f, -1.3f, -15.5f, -3.52f, true)
        pathBuilder.cubicTo(6.3f, 37.26f, 5f, 33.06f, 5f, 24f)
        pathBuilder.smoothCubicTo(6.3f, 10.74f, 8.52f, 8.52f, true)
        pathBuilder.cubicTo(10.74f, 6.29f, 14.95f, 5f, 24f, 5f)
        pathBuilder.relativeSmoothCubicTo(13.25f, 1.3f, 15.48f, 3.52f, true)
        pathBuilder.cubicTo(41.7f, 10.74f, 43f, 14.94f, 43f, 24f)
        pathBuilder.relativeSmoothCubicTo(-1.3f, 13.26f, -3.51f, 15.48f, true)
        pathBuilder.close()
        IconPathParts.Segments.drawCurveLoop(pathBuilder)
        // The loop through (47, 24), (24, 1), (1, 24) runs the opposite way round from the inner
        // loop above. Under the WINDING rule their contributions cancel inside the inner loop, so
        // only the band between radius 19 and 23 fills.
        pathBuilder.cubicTo(42.17f, 47f, 47f, 42.16f, 47f, 24f)
        pathBuilder.smoothCubicTo(42.17f, 1f, 24f, 1f, true)
        pathBuilder.cubicTo(5.85f, 1f, 1f, 5.84f, 1f, 24f)
        pathBuilder.relativeSmoothCubicTo(4.84f, 23f, 23f, 23f, true)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        pathBuilder21.relativeMoveTo(31.47f, 13.46f)
        pathBuilder21.relativeLineTo(1.5f, 0.01f)
        pathBuilder21.relativeArcTo(4.94f, 4.94f, 0f, false, true, -5f, 4.88f)
        IconPathParts.Segments.drawShape092(pathBuilder21)
        pathBuilder21.relativeCubicTo(0f, 0.19f, -0.02f, 0.35f, -0.05f, 0.51f)
        pathBuilder21.relativeCubicTo(-0.29f, 2.2f, -2.16f, 4.02f, -5.1f, 4.8f)
        pathBuilder21.relativeCubicTo(-3.2f, 0.87f, -6.25f, -0.17f, -6.82f, -2.3f)
        pathBuilder21.relativeCubicTo(-0.58f, -2.14f, 1.56f, -4.56f, 4.76f, -5.42f)
        pathBuilder21.relativeCubicTo(1.04f, -0.28f, 2.16f, -0.4f, 3.2f, -0.33f)
        IconPathParts.Segments.drawIconPath753(pathBuilder21)
        pathBuilder21.relativeArcTo(3.53f, 3.53f, 0f, false, true, 3.6f, -3.54f)
        IconPathParts.Segments.drawRightStroke(pathBuilder21)
        pathBuilder21.close()
        pathBuilder21.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(2465)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2577)
        // drawScaled must run before both drawPath calls so that whatever it does to the canvas
        // applies to each path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        // Drawn after the first path, so where the two overlap this one covers it.
        canvas.drawPath(pathBuilder21.getPath(), strokePaint)
        MethodCollector.o(2577)
    }
}
