/*
 * Draws two filled layers: the inherited pathBuilder in the inherited paint, then strokePath in
 * opaque white on top. Both outlines are built once in init from IconPathDrawer helpers mixed with
 * inline segments. drawContent calls drawScaled with 48 and then draws the base before the white
 * layer, so the white covers the base wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon54 : PathDrawable() {
    private val strokePath: PathBuilder
    private val strokePaint: Paint

    init {
        MethodCollector.i(3366)
        IconPathDrawer.drawSlimBar(pathBuilder)
        IconPathDrawer.drawGlyph423(pathBuilder)
        IconPathDrawer.drawGlyph175(pathBuilder)
        IconPathDrawer.traceIconPath52(pathBuilder)
        IconPathDrawer.appendSevenArc(pathBuilder)
        IconPathDrawer.drawLowBar(pathBuilder)
        // Arc arguments are radii, rotation, large-arc flag, sweep flag and end point. This
        // radius-2 corner ends 1.56 left and 0.74 down from the current point, then a line runs to
        // (5.56, 46.6), and a second radius-2 corner with the sweep flag set ends at absolute (2,
        // 45.34).
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -1.56f, 0.74f)
        pathBuilder.lineTo(5.56f, 46.6f)
        pathBuilder.arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 45.34f)
        IconPathDrawer.drawShape793(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(-0x1d3ab)
        strokePaint = Paint()
        strokePath = PathBuilder()
        strokePath.moveTo(20.4f, 16.64f)
        strokePath.relativeCubicTo(0.0f, -1.65f, 2.37f, -2.24f, 3.64f, -2.24f)
        IconPathDrawer.drawGlyph69(strokePath, true)
        strokePath.relativeCubicTo(0.52f, 0.0f, 0.93f, -0.41f, 0.93f, -0.93f)
        // Closing here ends the first white subpath, and drawGlyphPart30 appends after the close.
        strokePath.close()
        IconPathDrawer.drawGlyphPart30(strokePath)
        strokePath.setFillType(Path.FillType.WINDING)
        strokePaint.setStyle(Paint.Style.FILL)
        strokePaint.setColor(-0x1)
        paints.add(strokePaint)
        MethodCollector.o(3366)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3409)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(strokePath.getPath(), strokePaint)
        MethodCollector.o(3409)
    }
}
