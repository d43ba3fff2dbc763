/*
 * Builds a main path with nonzero-winding fill from moveTo(32, 13.5) and one helper. It also
 * builds an even-odd second path, pathBuilder13, whose direct contours start at (11.32, 5.5),
 * (8.94, 9.55) and (7, 34.1). drawContent calls drawScaled(canvas, 48f), then draws the main path
 * with the inherited paint and the second with strokePaint. The init block that adds strokePaint
 * to paints must stay below the declaration of strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenIcon3 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(32f, 13.5f)
            drawLoopCap(pathBuilder)
            fillType = Path.FillType.WINDING
        }
    }

    private val strokePaint: Paint = Paint()

    // Second path, drawn over the main one with its own paint
    private val pathBuilder13 = PathBuilder().apply {
        moveTo(11.32f, 5.5f)
        drawIconPart07(this)
        drawInnerNotch(this)
        drawSideRail(this)
        drawPathPart13(this)
        drawIcon49(this)
        tracePetal(this)
        // This absolute cubic ends at (3, 34.18), re-anchoring the contour after the helpers that
        // precede it.
        cubicTo(3f, 36.14f, 3f, 35.23f, 3f, 34.18f)
        drawGlyph502(this)
        drawShape67(this)
        relativeCubicTo(0.75f, -0.06f, 1.66f, -0.06f, 2.71f, -0.06f)
        close()

        moveTo(8.94f, 9.55f)
        drawSegment61(this)
        // An absolute arc to (7, 13.9). The vertical step below then reaches (7, 26.47).
        arcTo(34f, 34f, 0f, false, false, 7f, 13.9f)
        relativeVerticalTo(12.57f)
        relativeLineTo(1.87f, -1.85f)
        relativeCubicTo(0.76f, -0.76f, 1.42f, -1.4f, 2f, -1.9f)
        relativeArcTo(6.12f, 6.12f, 0f, false, true, 2.1f, -1.23f)
        relativeArcTo(6f, 6f, 0f, false, true, 3.76f, 0.05f)
        relativeCubicTo(0.81f, 0.28f, 1.47f, 0.75f, 2.07f, 1.29f)
        relativeCubicTo(0.57f, 0.5f, 1.2f, 1.17f, 1.95f, 1.95f)
        relativeLineTo(13.1f, 13.72f)
        relativeHorizontalTo(2.75f)
        drawCornerCurve(this)
        relativeCubicTo(0.05f, -0.1f, 0.13f, -0.3f, 0.17f, -0.85f)
        // This absolute arc re-anchors the contour at (41, 34.1) after the relative steps and the
        // helper before it.
        arcTo(34f, 34f, 0f, false, false, 41f, 34.1f)
        drawIconPath303(this)
        relativeArcTo(34f, 34f, 0f, false, false, -0.05f, -2.46f)
        relativeArcTo(2.28f, 2.28f, 0f, false, false, -0.17f, -0.85f)
        relativeArcTo(2f, 2f, 0f, false, false, -0.87f, -0.87f)
        drawSlantedCurve(this)
        relativeArcTo(34f, 34f, 0f, false, false, -2.46f, -0.05f)
        drawSegment14(this)
        drawRoundRectOutline(this)

        moveTo(7f, 34.1f)
        drawHookCurve(this)
        relativeLineTo(10.41f, 10.9f)
        drawSegment14(this)

        drawHeartIcon(this)
        close()
        fillType = Path.FillType.EVEN_ODD
    }

    init {
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas,48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder13.path, strokePaint)
    }
}
