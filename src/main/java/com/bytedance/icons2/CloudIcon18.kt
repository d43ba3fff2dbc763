/*
 * Builds one two-contour shape in the constructor and draws it with the inherited paint; there is
 * no second path or paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon18 : PathDrawable() {

    init {
        MethodCollector.i(2735)
        pathBuilder.moveTo(16.63f, 20.22f)
        PathSteps.Shared.drawShape36(pathBuilder)
        pathBuilder.arcTo(16.1f, 16.1f, 0.0f, false, true, 35.82f, 4.14f)
        // Each of the three radius-16.1 arcs spans a chord of about 22.76 (16.1·√2), which is a
        // quarter turn. They run (35.82, 4.14) → (51.91, 20.22) → (35.82, 36.31) → (19.74, 20.22),
        // around a center near (35.82, 20.22).
        pathBuilder.relativeArcTo(16.1f, 16.1f, 0.0f, false, true, 16.09f, 16.08f)
        pathBuilder.relativeArcTo(16.1f, 16.1f, 0.0f, false, true, -16.09f, 16.09f)
        pathBuilder.relativeArcTo(16.1f, 16.1f, 0.0f, false, true, -16.08f, -16.09f)
        pathBuilder.close()
        pathBuilder.moveTo(6.7f, 70.97f)
        pathBuilder.relativeArcTo(1.55f, 1.55f, 0.0f, false, true, -1.5f, -1.95f)
        // The outer radius 31.64 minus the inner 28.52 below is 3.12, which matches the two
        // radius-1.55 end caps, so the contour is a band of even width. The inner arc's opposite
        // sweep flag takes it back from (63.44, 69.79) to (8.2, 69.79), and the final cubic
        // returns to the start at (6.7, 70.97).
        pathBuilder.relativeArcTo(31.64f, 31.64f, 0.0f, false, true, 61.26f, 0.0f)
        pathBuilder.relativeArcTo(1.55f, 1.55f, 0.0f, isLargeArc = true, isSweep = true, -3.02f, 0.77f)
        pathBuilder.relativeArcTo(28.52f, 28.52f, 0.0f, false, false, -55.24f, 0.0f)
        pathBuilder.relativeCubicTo(-0.18f, 0.71f, -0.8f, 1.18f, -1.5f, 1.18f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2735)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2840)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2840)
    }
}
