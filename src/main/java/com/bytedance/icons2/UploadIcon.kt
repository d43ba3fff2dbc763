/*
 * Builds one filled path in init from helper subpaths, a closed arc and a pair of nested arches
 * made of relative cubics, and drawContent fills it with the inherited paint after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UploadIcon : PathDrawable() {

    init {
        MethodCollector.i(2341)
        IconPathDrawer.drawIcon41(pathBuilder)
        IconPathDrawer.drawTwoCircles(pathBuilder)
        // An absolute arc of radius 6 ends at (24, 8), and close then joins it straight back to
        // the subpath's start.
        pathBuilder.arcTo(6.0f, 6.0f, 0.0f, false, false, 24.0f, 8.0f)
        pathBuilder.close()
        IconPathDrawer.drawPath05(pathBuilder)
        // The outer arch goes 17 right and 17 down here and comes back up 17 in the last cubic, so
        // the outline is symmetric about its top point.
        pathBuilder.relativeCubicTo(10.3f, 0.0f, 16.67f, 6.99f, 17.0f, 17.0f)
        pathBuilder.relativeCubicTo(0.02f, 0.55f, -0.43f, 1.0f, -1.0f, 1.0f)
        IconPathDrawer.traceEdge(pathBuilder)
        pathBuilder.relativeCubicTo(-0.54f, 0.0f, -0.98f, -0.45f, -1.0f, -1.0f)
        // The inner arch halves go (-13, -13) and then end at (-13, 13), giving a 13-unit arch
        // inside the outer 17-unit one.
        pathBuilder.relativeCubicTo(-0.3f, -7.84f, -4.9f, -13.0f, -13.0f, -13.0f)
        pathBuilder.relativeSmoothCubicTo(-12.7f, 5.16f, -13.0f, 13.0f, true)
        IconPathDrawer.drawNeckCurve(pathBuilder)
        pathBuilder.relativeCubicTo(-0.55f, 0.0f, -1.0f, -0.45f, -0.98f, -1.0f)
        pathBuilder.relativeCubicTo(0.33f, -10.01f, 6.7f, -17.0f, 17.0f, -17.0f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2341)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2446)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2446)
    }
}
