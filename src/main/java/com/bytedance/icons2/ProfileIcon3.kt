/*
 * Builds two paths at construction. pathBuilder is shared fragments plus a small circle, painted
 * with the inherited paint. outlinePath is an outer and an inner oval contour followed by two
 * mirrored side pieces, painted with strokePaint. drawContent sets a 48-unit space and draws
 * pathBuilder first, so outlinePath is painted over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ProfileIcon3 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val strokePaint: Paint

    init {
        IconPathFragments.drawWideBar2(pathBuilder)
        IconPathFragments.drawBracket4(pathBuilder)
        IconPathFragments.drawCornerLoop(pathBuilder)
        pathBuilder.moveTo(16f, 28f)
        IconPathFragments.drawHorizontalOvalA(pathBuilder)
        // Two radius-4 arcs across an 8-unit chord, which is a full diameter, go down 8 and back
        // up 8, closing a complete circle.
        pathBuilder
            .relativeMoveTo(8f, -4f)
            .relativeArcTo(4f, 4f, 0f, true, false, 0f, 8f)
            .relativeArcTo(4f, 4f, 0f, false, false, 0f, -8f)
            .close()
            .setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        outlinePath = PathBuilder()
        // The outer contour runs from the right edge over the top (24, 12) to the left and back
        // along the bottom. The inner one, from (41, 28), runs the other way through the bottom
        // (24, 40). Opposite directions cancel under WINDING, leaving a ring. In the later piece,
        // the step from (12, 12.2) to (9.5, 7.87) is (-2.5, -4.33), a 60° leg.
        outlinePath.moveTo(45.13f, 28.33f)
            .relativeArcTo(1f, 1f, 0f, false, false, 0f, -0.66f)
            .cubicTo(41.99f, 18.8f, 33.67f, 12f, 24f, 12f)
            .relativeCubicTo(-9.83f, 0f, -17.93f, 6.63f, -21.13f, 15.67f)
            .relativeArcTo(1f, 1f, 0f, false, false, 0f, 0.66f)
            .cubicTo(6.07f, 37.37f, 14.17f, 44f, 24f, 44f)
            .relativeCubicTo(9.83f, 0f, 17.93f, -6.63f, 21.13f, -15.67f)
            .close()
            .moveTo(41f, 28f)
            .relativeSmoothCubicTo(-4.25f, 12f, -17f, 12f, false)
            .smoothCubicTo(7f, 28f, 7f, 28f, true)
            .relativeSmoothCubicTo(4.25f, -12f, 17f, -12f, true)
            .relativeSmoothCubicTo(17f, 12f, 17f, 12f, true)
            .close()
            .moveTo(13.37f, 12.56f)
            .arcTo(1f, 1f, 0f, false, true, 12f, 12.2f)
            .lineTo(9.5f, 7.87f)
        IconPathFragments.drawCurveSweep(outlinePath)
        IconPathFragments.drawShortStroke(outlinePath)
        IconPathFragments.drawSlantArc2(outlinePath)
        IconPathFragments.drawGlyphSmallV(outlinePath)
        IconPathFragments.drawSmallCurve9(outlinePath)
        outlinePath.relativeLineTo(-1.73f, 1f)
            .close()
            .moveTo(36f, 12.2f)
        IconPathFragments.drawThinArc(outlinePath)
        // The legs (-1.73, -1) and (2.5, -4.33) mirror the left piece's (-1.73, 1) and (-2.5,
        // -4.33) about x = 24, matching the mirrored starts at x = 12 and x = 36.
        outlinePath.relativeLineTo(-1.73f, -1f)
            .relativeArcTo(1f, 1f, 0f, false, true, -0.36f, -1.36f)
            .relativeLineTo(2.5f, -4.33f)
        IconPathFragments.drawSmallArcRight(outlinePath)
        IconPathFragments.drawGlyphSlope(outlinePath)
        IconPathFragments.appendSideSwoop(outlinePath)
        outlinePath
            .lineTo(36f, 12.2f)
            .close()
            .setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
