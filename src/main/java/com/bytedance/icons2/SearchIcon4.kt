/*
 * Draws two layers: the inherited pathBuilder holds two closed subpaths built mainly from arcs,
 * and handlePath gets a start point plus segments from IconPathDrawer.INSTANCE.drawVerticalRing.
 * drawContent calls drawScaled(canvas, 48f), then draws pathBuilder with paint and handlePath with
 * strokePaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class SearchIcon4 : PathDrawable() {
    private val strokePaint: Paint
    private val handlePath: PathBuilder
    init {
        MethodCollector.i(3091)
        // The steps go to (34.16, 19.11), the absolute arc to (24.5, 6.5), then (14.82, 19.02) and
        // (15.5, 19), and the final cubic returns exactly to (24, 22.33).
        pathBuilder.moveTo(24f, 22.33f)
        pathBuilder.relativeArcTo(12.46f, 12.46f, 0f, false, true, 10.16f, -3.22f)
        pathBuilder.arcTo(10.01f, 10.01f, 0f, false, false, 24.5f, 6.5f)
        pathBuilder.relativeArcTo(10f, 10f, 0f, false, false, -9.68f, 12.52f)
        pathBuilder.relativeLineTo(0.68f, -0.02f)
        pathBuilder.relativeCubicTo(3.28f, 0f, 6.27f, 1.27f, 8.5f, 3.33f)
        pathBuilder.close()
        pathBuilder.moveTo(22.34f, 24.21f)
        // Arcs of radius 10 and 12.44 share the endpoints (22.34, 24.21) and (22.34, 38.79), a
        // vertical chord of 14.58, so this subpath is bounded by those two curves alone.
        pathBuilder.relativeArcTo(10f, 10f, 0f, true, false, 0f, 14.58f)
        pathBuilder.relativeArcTo(12.44f, 12.44f, 0f, false, true, 0f, -14.58f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second path
        strokePaint = Paint()
        handlePath = PathBuilder()
        handlePath.moveTo(32.5f, 41.5f)
        IconPathDrawer.INSTANCE.drawVerticalRing(handlePath)
        handlePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(3091)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3120)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(handlePath.path, strokePaint)
        MethodCollector.o(3120)
    }
}
