/*
 * Records one closed polygon with rounded corners into pathBuilder at construction and fills it on
 * each draw after drawScaled. Every edge after the start is relative, so each vertex depends on
 * all earlier commands, including the IconPathDrawer segment in the middle.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon30 : PathDrawable() {
    init {
        MethodCollector.i(3918)
        pathBuilder.relativeMoveTo(9.08F, 25.82F)
        pathBuilder.relativeLineTo(8.87F, -23.1F)
        // Each short cubic after a straight edge rounds the corner into the next edge; this one
        // turns the rising edge into the 14.9-long top.
        pathBuilder.relativeCubicTo(0.17F, -0.44F, 0.58F, -0.72F, 1.04F, -0.72F)
        pathBuilder.relativeHorizontalTo(14.9F)
        pathBuilder.relativeCubicTo(0.8F, 0.0F, 1.34F, 0.84F, 1.0F, 1.58F)
        pathBuilder.relativeLineTo(-5.52F, 12.2F)
        pathBuilder.relativeCubicTo(-0.33F, 0.74F, 0.2F, 1.58F, 1.02F, 1.58F)
        // The next cubic starts wherever this shared segment ends, so changing it moves every
        // later vertex.
        IconPathDrawer.drawIconShape61(pathBuilder)
        pathBuilder.relativeCubicTo(0.9F, 0.0F, 1.43F, 1.04F, 0.89F, 1.78F)
        pathBuilder.relativeLineTo(-19.44F, 26.4F)
        pathBuilder.relativeCubicTo(-0.7F, 0.96F, -2.2F, 0.3F, -1.99F, -0.87F)
        pathBuilder.relativeLineTo(3.02F, -16.0F)
        pathBuilder.relativeCubicTo(0.13F, -0.7F, -0.4F, -1.33F, -1.1F, -1.33F)
        pathBuilder.relativeHorizontalTo(-8.16F)
        pathBuilder.relativeCubicTo(-0.78F, 0.0F, -1.32F, -0.79F, -1.03F, -1.52F)
        // Draws the final edge from the end of the last cubic back to the start point.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3918)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3985)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(3985)
    }
}
