/*
 * Builds a background tile and a white outline with a round cut-out in the constructor, then draws
 * them in drawContent. path holds two closed subpaths, an outer shape that is 28 units wide and an
 * inner round shape, and the EVEN_ODD fill type turns their overlap into a hole. drawContent calls
 * drawScaled and draws the background before the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLocation : PathDrawable() {

    private val path = PathBuilder()
    private val glyphPaint: Paint

    init {
        MethodCollector.i(4181)
        paint.style = Paint.Style.FILL
        paint.color = -0xec4270
        PathSegments.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        glyphPaint = Paint()
        glyphPaint.style = Paint.Style.FILL
        glyphPaint.color = 0xFFFFFFFF.toInt()

        PathSegments.drawGlyph28(path)
        // The two curves here move 14 right and 14 left, so the outer shape is 28 units wide, and
        // its height comes from the 19.1 and 13.9 vertical steps.
        path.relativeCubicToRelative(0.88f, 0f, 14f, -11.43f, 14f, -19.1f)
        path.relativeCubicToRelative(0f, -7.68f, -6.27f, -13.9f, -14f, -13.9f)
        path.relativeSmoothCubicToRelative(-14f, 6.22f, -14f, 13.9f, smoothRelative = true)
        path.relativeCubicToRelative(0f, 7.67f, 13.13f, 19.1f, 14f, 19.1f)
        path.close()

        // After close the current point returns to the start of the outer subpath, so this move
        // starts the inner subpath 14.76 above it.
        path.relativeMoveTo(0f, -14.76f)
        path.relativeCubicToRelative(2.9f, 0f, 5.25f, -2.34f, 5.25f, -5.21f)
        // Arcs of radius 5.23 through (24, 15.32) and (24, 25.75) trace a round shape about 10.43
        // tall, roughly twice the radius.
        path.arcTo(5.23f, 5.23f, 0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 24f, y1 = 15.32f)
        path.relativeArcToRelative(5.23f, 5.23f, 0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -5.25f, dy1 = 5.2f)
        path.arcTo(5.23f, 5.23f, 0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 24f, y1 = 25.75f)
        path.close()
        // Under even-odd, the inner shape lies inside the outer one and is covered twice, so it is
        // left unfilled and the background shows through.
        path.fillType = Path.FillType.EVEN_ODD
        paints.add(glyphPaint)
        MethodCollector.o(4181)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4289)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
        MethodCollector.o(4289)
    }

}
