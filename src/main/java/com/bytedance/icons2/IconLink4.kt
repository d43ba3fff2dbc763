/*
 * Builds a background tile and one white outline in the constructor and replays them in
 * drawContent. The background uses the inherited paint and pathBuilder filled by
 * PathSegments.drawSquareLoop4, and path holds a single closed contour of lines, curves,
 * half-circle arcs and shared PathSegments pieces. drawContent calls drawScaled, then draws the
 * background before the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLink4 : PathDrawable() {

    private val path = PathBuilder()
    private val glyphPaint: Paint

    init {
        MethodCollector.i(4171)
        paint.style = Paint.Style.FILL
        paint.color = -0x1d3ab
        PathSegments.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        glyphPaint = Paint()
        glyphPaint.style = Paint.Style.FILL
        glyphPaint.color = 0xFFFFFFFF.toInt()

        path.moveTo(37.23f, 6.48f)
        path.relativeCubicToRelative(0.5f, -0.07f, 0.94f, 0.32f, 0.94f, 0.82f)
        // After the opening curve this edge runs 24.82 straight down, at an x of about 38.17
        // (37.23 plus the curve's 0.94).
        path.relativeVerticalLineToRelative(24.82f)
        path.relativeCubicToRelative(0.0f, 3.34f, -2.7f, 6.05f, -6.05f, 6.05f)
        PathSegments.drawSlopeDownFifth(path)
        // The chord here is 11.66, exactly twice the 5.83 radius, so the arc is a half circle; the
        // later arc with the same numbers works the same way.
        path.relativeArcToRelative(5.83f, 5.83f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.0f, dy1 = -11.66f)
        PathSegments.drawIconPath605(path)
        PathSegments.drawIconPath303(path)
        // Absolute point that starts the second vertical run, 18.74 long, down from y 15.87 to
        // 34.61.
        path.lineTo(19.0f, 15.87f)
        path.relativeVerticalLineToRelative(18.74f)
        path.relativeCubicToRelative(0.0f, 3.34f, -2.7f, 6.05f, -6.04f, 6.05f)
        path.relativeHorizontalLineToRelative(-0.21f)
        path.relativeArcToRelative(5.83f, 5.83f, 0.0f, isMoreThanHalf = true,
                isPositiveArc = true, dx1 = 0.0f, dy1 = -11.66f)
        PathSegments.drawIconPath605(path)
        PathSegments.drawBarTall10(path)
        path.relativeCubicToRelative(0.0f, -0.42f, 0.31f, -0.78f, 0.73f, -0.83f)
        // Last edge before close; close then joins back to the start of the contour.
        path.relativeLineTo(21.42f, -2.8f)
        path.close()
        path.fillType = Path.FillType.WINDING
        paints.add(glyphPaint)
        MethodCollector.o(4171)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4188)
        drawScaled(canvas, 48.0f)
        // Background first so the white outline is drawn over it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
        MethodCollector.o(4188)
    }

}
