/*
 * Builds an even-odd main outline in the first init block and a nonzero-winding second outline in
 * pathBuilder15. drawContent calls drawScaled(canvas, 48f) and then draws them in that order: the
 * main one with the inherited paint, the second with strokePaint. strokePaint joins the inherited
 * paints list in an init block placed after its declaration, because Kotlin runs initializers in
 * the order written.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FlagIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            drawPath09(pathBuilder)
            relativeCubicTo(-0.54f, 0.27f, -1.16f, 0.43f, -1.94f, 0.53f)
            relativeCubicTo(-1.07f, 0.12f, -2.45f, 0.12f, -4.38f, 0.12f)
            drawFlagEdge(pathBuilder)
            relativeCubicTo(-0.53f, -1.05f, -0.63f, -2.36f, -0.65f, -4.64f)
            drawFlagCorner(pathBuilder)
            drawFlagSide(pathBuilder)
            lineTo(15.9f, 20.9f)
            relativeCubicTo(-1.2f, -1.2f, -1.79f, -1.79f, -2.47f, -2.01f)
            relativeArcTo(3f, 3f, 0f, false, false, -1.86f, 0f)
            relativeCubicTo(-0.68f, 0.22f, -1.28f, 0.82f, -2.46f, 2f)
            lineTo(7f, 23f)
            drawFlagBase(pathBuilder)
            drawFlagClose(pathBuilder)
            close()
            // Starts a new contour. Under even-odd filling it becomes a hole wherever it lies
            // inside the first contour.
            moveTo(28f, 14f)
            drawFlagMark(pathBuilder)
            fillType = Path.FillType.EVEN_ODD
        }
    }

    private val strokePaint: Paint = Paint()

    // Second path, drawn over the main one with its own paint
    private val pathBuilder15 = PathBuilder().apply {
        moveTo(13.98f, 39.84f)
        relativeArcTo(6f, 6f, 0f, false, true, -0.77f, -0.84f)
        drawIconPath57(this)
        relativeCubicTo(1.75f, 0f, 3.33f, 0f, 4.63f, -0.15f)
        // A radius-9.58 arc that moves (8.67, -9.18) from the end of the preceding cubic.
        relativeArcTo(9.58f, 9.58f, 0f, false, false, 8.67f, -9.18f)
        relativeCubicTo(0.1f, -1.17f, 0.1f, -2.57f, 0.1f, -4.13f)
        relativeVerticalTo(-9.38f)
        relativeCubicTo(2.66f, 0.72f, 4.08f, 1.16f, 5.04f, 2.03f)
        drawGlyph187(this)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder15.path, strokePaint)
    }

}
