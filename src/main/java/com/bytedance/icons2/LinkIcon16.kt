/*
 * Builds the inherited pathBuilder from two concentric ellipse outlines plus one shared step, and
 * a smaller fillPath, with its own fillPaint, built entirely from shared steps. Both are drawn in
 * drawContent, pathBuilder first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon16 : PathDrawable() {

    init {
        MethodCollector.i(2740)
        // Eight cubics trace an ellipse around (51.5, 54) with half-axes 15.5 and 9.5, passing
        // (67, 54), (51.5, 44.5), (36, 54) and (51.5, 63.5).
        pathBuilder.moveTo(62.9f, 60.35f)
        pathBuilder.relativeCubicTo(2.8f, -1.9f, 4.1f, -4.2f, 4.1f, -6.35f)
        pathBuilder.relativeCubicTo(0.0f, -2.16f, -1.3f, -4.46f, -4.1f, -6.35f)
        pathBuilder.relativeCubicTo(-2.79f, -1.89f, -6.8f, -3.15f, -11.4f, -3.15f)
        pathBuilder.relativeCubicTo(-4.6f, 0.0f, -8.61f, 1.26f, -11.4f, 3.15f)
        pathBuilder.relativeCubicTo(-2.8f, 1.9f, -4.1f, 4.2f, -4.1f, 6.35f)
        pathBuilder.relativeCubicTo(0.0f, 2.16f, 1.3f, 4.46f, 4.1f, 6.35f)
        pathBuilder.relativeCubicTo(2.79f, 1.89f, 6.8f, 3.15f, 11.4f, 3.15f)
        pathBuilder.relativeCubicTo(4.6f, 0.0f, 8.61f, -1.26f, 11.4f, -3.15f)
        pathBuilder.close()
        // This second ellipse has the same center and half-axes of 18.5 and 12.5, but runs the
        // other way round. Under WINDING the inner ellipse cancels, so a band 3 units wide fills.
        pathBuilder.moveTo(51.5f, 66.5f)
        pathBuilder.cubicTo(41.28f, 66.5f, 33.0f, 60.9f, 33.0f, 54.0f)
        pathBuilder.relativeSmoothCubicTo(8.28f, -12.5f, 18.5f, -12.5f, true)
        pathBuilder.smoothCubicTo(70.0f, 47.1f, 70.0f, 54.0f, true)
        pathBuilder.relativeSmoothCubicTo(-8.28f, 12.5f, -18.5f, 12.5f, true)
        pathBuilder.close()
        PathSteps.Shared.drawSegment02(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val fillPaint = Paint()
    private val fillPath = PathBuilder().also {
        // This starts 3 below the ellipses' center. The relativeMoveTo(0, 3) that follows is
        // measured from wherever drawDoubleArcOpen leaves the builder.
        it.moveTo(51.5f, 57.0f)
        PathSteps.Shared.drawDoubleArcOpen(it)
        it.relativeMoveTo(0.0f, 3.0f)
        PathSteps.Shared.drawIcon312(it)
        it.setFillType(Path.FillType.WINDING)
    }.also { paints.add(fillPaint) }

    init {
        MethodCollector.o(2740)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2847)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(2847)
    }
}
