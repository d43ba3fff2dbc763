/*
 * Builds one outline of several contours and paints it through a clip. drawContent calls
 * drawScaled, clips the canvas to fillPath and then draws strokePath with strokePaint. The clip
 * shape comes from PathSegments.drawPath10, the same helper ClippedEditIcon uses, so changing it
 * alters both. strokePath mixes inline relative commands with PathSegments helpers on one builder.
 * Each relative step starts where the previous one ended, so reordering a call shifts everything
 * after it up to the next absolute moveTo or lineTo.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedSearchIcon : PathDrawable() {

    private val strokePaint = Paint()
    private val strokePath = PathBuilder().apply {
        moveTo(20.66f, 13.2f)
        PathSegments.drawIconPath52(this)
        relativeLineTo(-1.26f, -1.26f)
        relativeLineTo(6.37f, -6.37f)
        PathSegments.drawIconPath147(this)
        lineTo(30.63f, 8f)
        // The chord (9.08, 9.08) measures 9.08 × √2 ≈ 12.84, which is under the 14.74 diameter of
        // a radius-7.37 circle, so the small-arc flag gives a bend short of a half circle.
        relativeArcTo(7.37f, 7.37f, 0f, false, false, 9.08f, 9.08f)
        relativeLineTo(3.73f, 3.74f)
        PathSegments.drawIconPath424(this)
        relativeLineTo(-6.36f, 6.37f)
        relativeLineTo(-1.26f, -1.26f)
        // These three helpers sit between the two 1.26-long side steps, and their combined offset
        // sets where the 12.37 diagonal begins, so their order and sum must be kept.
        PathSegments.drawShortArc3(this)
        PathSegments.drawArcPatch(this)
        PathSegments.drawTallArc(this)
        relativeLineTo(1.25f, 1.26f)
        relativeLineTo(-12.37f, 12.38f)
        PathSegments.appendArcLeftSmall(this)
        PathSegments.drawTwinSlash(this)
        relativeArcTo(7.39f, 7.39f, 0f, false, false, -1.29f, -8.67f)
        relativeArcTo(7.39f, 7.39f, 0f, false, false, -8.67f, -1.29f)
        PathSegments.drawCurveTo33(this)
        PathSegments.drawIconPath09(this)
        relativeLineTo(12.37f, -12.38f)
        relativeLineTo(1.26f, 1.26f)
        relativeCubicTo(0.28f, 0.28f, 0.73f, 0.28f, 1.01f, 0f)
        relativeLineTo(1.46f, -1.45f)
        close()
        relativeMoveToDispensable(-6.07f, -3.12f)
        // This absolute point starts the second contour. Each radius-5 arc in it has a chord of
        // 7.07 = 5 × √2, which is a quarter turn apiece.
        lineTo(1.72f, 22.94f)
        relativeArcTo(5f, 5f, 0f, false, false, 0f, 7.07f)
        relativeLineTo(3.51f, 3.51f)
        relativeArcTo(3.16f, 3.16f, 0f, false, false, 3.95f, 0.35f)
        relativeArcTo(3.4f, 3.4f, 0f, false, true, 4.23f, 0.44f)
        relativeArcTo(3.4f, 3.4f, 0f, false, true, 0.43f, 4.22f)
        relativeArcTo(3.16f, 3.16f, 0f, false, false, 0.35f, 3.95f)
        PathSegments.drawSquareDiagonal(this)
        relativeArcTo(5f, 5f, 0f, false, false, 7.07f, 0f)
        // This edge has length √(21.21² + 21.22²) ≈ 30 and runs at 45 degrees between two rounded
        // corners.
        relativeLineTo(21.21f, -21.22f)
        relativeArcTo(5f, 5f, 0f, false, false, 0f, -7.07f)
        relativeLineTo(-4.13f, -4.14f)
        relativeArcTo(3.13f, 3.13f, 0f, false, false, -3.28f, -0.7f)
        relativeCubicTo(-1.21f, 0.44f, -2.6f, 0.17f, -3.54f, -0.77f)
        relativeArcTo(3.38f, 3.38f, 0f, false, true, -0.77f, -3.53f)
        relativeCubicTo(0.35f, -0.99f, 0.27f, -2.32f, -0.7f, -3.28f)
        relativeLineTo(-3.84f, -3.84f)
        relativeArcTo(5f, 5f, 0f, false, false, -7.07f, 0f)
        relativeLineTo(-6.85f, 6.85f)
        // These three short steps sum to (-1.5, 1.5), which continues the same 45-degree direction
        // as the (-6.85, 6.85) step before close joins the contour to its start.
        relativeLineTo(-0.03f, 0.02f)
        relativeLineTo(-1.45f, 1.46f)
        relativeLineTo(-0.02f, 0.02f)
        close()
        // The last two contours reuse drawIconPath52, drawGlyph487 and drawWavePair, so edits to
        // those helpers reach several places here, and drawWavePair also reaches ClippedEditIcon.
        relativeMoveToDispensable(18.33f, 15.37f)
        PathSegments.drawIconPath52(this)
        PathSegments.drawGlyph487(this)
        PathSegments.drawWavePair(this)
        relativeLineTo(2.87f, 2.87f)
        relativeCubicTo(0.28f, 0.28f, 0.74f, 0.28f, 1.02f, 0f)
        PathSegments.drawDiagonalTick2(this)
        relativeMoveToDispensable(-6.48f, -7.5f)
        relativeCubicTo(0.28f, 0.28f, 0.28f, 0.74f, 0f, 1.02f)
        PathSegments.drawIconPart11(this)
        relativeArcTo(0.72f, 0.72f, 0f, false, true, -1.02f, 0f)
        PathSegments.drawGlyph487(this)
        relativeArcTo(0.72f, 0.72f, 0f, false, true, 0f, -1.02f)
        PathSegments.drawDiagonalSegment2(this)
        relativeArcTo(0.72f, 0.72f, 0f, false, true, 1.01f, 0f)
        relativeLineTo(2.88f, 2.87f)
        close()
        fillType = Path.FillType.WINDING
    }

    private val fillPaint = Paint()

    // Only used as the clip region when drawing.
    private val fillPath = PathBuilder().apply {
        PathSegments.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(fillPath.path)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
