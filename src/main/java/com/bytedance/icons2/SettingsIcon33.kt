/*
 * Draws a filled base square with white shapes on top. The base uses the pathBuilder and paint
 * inherited from PathDrawable, and the shapes use a second builder and paint made here; only
 * highlightPaint is appended to paints in this class. drawContent draws the base first, then the
 * shapes, with no clip.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon33 : PathDrawable() {
    private val highlightPaint: Paint
    private val shapePath: PathBuilder

    init {
        MethodCollector.i(4129)
        IconPathDrawer.drawSquareLoop4(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        // Base color
        paint.color = -411877

        highlightPaint = Paint()

        shapePath = PathBuilder()

        // Treating each relative pair as an offset, this contour goes 42.08,11.64 to 42.08,9.70,
        // 38.31,5.92, 36.37,5.92, 32.59,9.70, 32.59,11.64, 36.37,15.41, 38.31,15.41 and back to
        // 42.08,11.64. The offsets add up to zero, so close needs no extra segment, and the shape
        // spans x 32.59–42.08 and y 5.92–15.41.
        shapePath.moveTo(42.08f, 11.64f)
        shapePath.relativeCubicTo(0.94f, -0.31f, 0.94f, -1.63f, 0.0f, -1.94f)
        shapePath.relativeCubicTo(-1.78f, -0.6f, -3.18f, -2.0f, -3.77f, -3.78f)
        shapePath.relativeArcTo(1.02f, 1.02f, 0.0f, false, false, -1.94f, 0.0f)
        shapePath.relativeCubicTo(-0.6f, 1.78f, -2.0f, 3.18f, -3.78f, 3.78f)
        shapePath.relativeArcTo(1.02f, 1.02f, 0.0f, false, false, 0.0f, 1.94f)
        shapePath.relativeCubicTo(1.78f, 0.6f, 3.18f, 2.0f, 3.78f, 3.77f)
        shapePath.relativeCubicTo(0.3f, 0.94f, 1.63f, 0.94f, 1.94f, 0.0f)
        shapePath.relativeCubicTo(0.6f, -1.78f, 2.0f, -3.18f, 3.77f, -3.77f)
        shapePath.close()
        shapePath.moveTo(16.5f, 9.84f)
        // drawPathStep67 and appendSideBulge start each of the three moveTo-based contours, so
        // changing them reshapes all three.
        IconPathDrawer.drawPathStep67(shapePath)
        shapePath.relativeVerticalTo(28.33f)
        IconPathDrawer.appendSideBulge(shapePath)
        IconPathDrawer.drawIconShape53(shapePath)
        shapePath.moveTo(7.34f, 19.0f)
        IconPathDrawer.drawPathStep67(shapePath)
        IconPathDrawer.drawIconPath407(shapePath)
        IconPathDrawer.appendSideBulge(shapePath)
        IconPathDrawer.drawIconShape72(shapePath)
        shapePath.relativeMoveTo(20.83f, -2.5f)
        IconPathDrawer.drawGlyphEdge(shapePath)
        shapePath.relativeVerticalTo(13.33f)
        IconPathDrawer.drawSmallCircle2(shapePath)
        IconPathDrawer.drawRowNineteen(shapePath)
        IconPathDrawer.drawSquareSpark(shapePath)
        shapePath.close()
        shapePath.relativeMoveTo(6.67f, 7.5f)
        IconPathDrawer.drawPathStep67(shapePath)
        IconPathDrawer.drawGlyph752(shapePath)
        IconPathDrawer.appendSideBulge(shapePath)
        IconPathDrawer.drawRowTwentyFour(shapePath)
        shapePath.close()
        // EVEN_ODD makes any overlap between these contours show the base color through the white.
        shapePath.setFillType(Path.FillType.EVEN_ODD)
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = -1
        paints.add(highlightPaint)
        MethodCollector.o(4129)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4241)
        drawScaled(canvas, 48f)
        // The base is drawn first, so the white shapes always sit on top of it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, highlightPaint)
        MethodCollector.o(4241)
    }
}
