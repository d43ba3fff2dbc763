/*
 * Builds one filled path from many closed contours. Most are short pieces that end in radius-2.5
 * caps. There is also a central figure, mirrored about x = 24, with two inner loops. Absolute
 * moveTo calls start most contours. Relative commands then continue from wherever the previous
 * call, helper or not, left the pen. So changing an IconPathDrawer helper's end point shifts
 * everything after it up to the next absolute move.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PathIconOutline : PathDrawable() {
    init {
        pathBuilder.also { path ->
            with(IconPathDrawer) { path.drawDoubleRing4() }
            path.moveTo(10.57f, 7.04f)
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.53f, 3.53f)
            with(IconPathDrawer) { path.drawTiltedBar() }
            with(IconPathDrawer) { path.drawShape104() }
            with(IconPathDrawer) { path.drawCheckStroke() }
            path.moveTo(0.83f, 17.79f)
            with(IconPathDrawer) { path.drawCornerArc4() }
            with(IconPathDrawer) { path.drawDoubleCurve3() }
            with(IconPathDrawer) { path.drawTinyBulge() }
            path.lineTo(2.60f, 20.85f)
            // From (2.60, 20.85), this radius-2.5 arc ends at (0.83, 17.80), which is 0.01 off the
            // contour's start (0.83, 17.79). close() bridges that gap.
            path.arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.83f, 17.80f)
            path.close()

            path.moveTo(2.6f, 27.15f)
            // The (1.29, 4.83) chord is 5.0 long, a full diameter at radius 2.5, so this cap is a
            // half circle. The lineTo below returns exactly to (2.60, 27.15) before close.
            path.relativeArcTo(2.5f, 2.5f, 0f, false, false, 1.29f, 4.83f)
            with(IconPathDrawer) { path.drawGlyph592() }
            path.lineTo(2.60f, 27.15f)
            path.close()

            path.moveTo(7.04f, 40.97f)
            with(IconPathDrawer) { path.drawHalfCircleBottom2() }
            with(IconPathDrawer) { path.drawGlyphDiagLineAlt() }
            path.relativeArcTo(2.5f, 2.5f, 0f, false, true, 3.54f, 3.54f)
            with(IconPathDrawer) { path.drawIconPath332() }
            path.moveTo(16.02f, 44.11f)
            path.relativeArcTo(2.5f, 2.5f, 0f, false, false, 4.83f, 1.30f)
            // The step (1.04, -3.87) is about 4 long and perpendicular to the (4.83, 1.30) cap
            // chord (dot product ≈ 0). The equal and opposite step after drawSweptArc keeps the
            // sides parallel between the two semicircular ends.
            path.relativeLineTo(1.04f, -3.87f)
            with(IconPathDrawer) { path.drawSweptArc() }
            path.relativeLineTo(-1.04f, 3.87f)
            path.close()

            path.moveTo(30.21f, 47.17f)
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.06f, -1.76f)
            with(IconPathDrawer) { path.appendSlantSmallB() }
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.83f, -1.3f)
            with(IconPathDrawer) { path.drawIconPart34() }
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.77f, 3.06f)
            path.close()

            path.moveTo(37.43f, 40.97f)
            // With a 5.0 chord, one full diameter, the large-arc flag draws a half circle. The
            // reverse (-3.54, 3.54) arc below does the same.
            path.relativeArcTo(2.5f, 2.5f, 0f, true, false, 3.54f, -3.54f)
            with(IconPathDrawer) { path.drawDiagonalTick3() }
            path.relativeArcTo(2.5f, 2.5f, 0f, false, false, -3.54f, 3.54f)
            with(IconPathDrawer) { path.drawGlyphSmallY() }
            path.close()

            with(IconPathDrawer) { path.drawGlyph354() }
            path.moveTo(25.37f, 28.2f)
            // The 1.37 diagonal steps into (24.0, 26.83) and out to (22.63, 28.20) are symmetric
            // about x = 24. The left lobe then reaches x = 13.04 through the -5.00 and -4.59
            // moves. The right lobe after drawWideCap2 repeats the same steps with x negated.
            path.lineTo(24.0f, 26.83f)
            path.relativeLineTo(-1.37f, 1.37f)
            path.relativeArcTo(7.28f, 7.28f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.00f, 2.34f)
            path.relativeCubicTo(-1.79f, 0.03f, -3.39f, -0.74f, -4.59f, -1.94f)
            path.relativeArcTo(6.5f, 6.5f, 0f, false, true, 0.0f, -9.20f)
            path.relativeArcTo(6.32f, 6.32f, 0f, false, true, 4.60f, -1.94f)
            path.relativeCubicTo(1.79f, 0.04f, 3.51f, 0.86f, 4.99f, 2.34f)
            with(IconPathDrawer) { path.drawWideCap2() }
            path.relativeLineTo(1.37f, -1.37f)
            path.relativeArcTo(7.28f, 7.28f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.00f, -2.34f)
            path.relativeCubicTo(1.79f, -0.03f, 3.39f, 0.74f, 4.59f, 1.94f)
            path.relativeArcTo(6.5f, 6.5f, 0f, false, true, 0.0f, 9.20f)
            path.relativeArcTo(6.32f, 6.32f, 0f, false, true, -4.60f, 1.94f)
            path.relativeArcTo(7.28f, 7.28f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.99f, -2.34f)
            path.close()
            // If close() returns the pen to the contour's start (25.37, 28.2), this move lands at
            // (28.20, 22.63), which places this loop inside the right lobe.
            path.relativeMoveTo(2.83f, -5.57f)
            with(IconPathDrawer) { path.drawDiagonalTo26x24() }
            with(IconPathDrawer) { path.drawGlyph822() }
            path.relativeCubicTo(0.9f, 0.9f, 1.69f, 1.16f, 2.24f, 1.17f)
            path.relativeCubicTo(0.55f, 0f, 1.14f, -0.22f, 1.7f, -0.77f)
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -3.54f)
            path.relativeArcTo(2.33f, 2.33f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.7f, -0.77f)
            path.relativeCubicTo(-0.55f, 0.01f, -1.33f, 0.26f, -2.24f, 1.17f)
            path.close()

            // If the pen again returns to (28.20, 22.63), this move gives (19.80, 22.63), the
            // mirror of 28.20 about x = 24.
            path.relativeMoveTo(-8.4f, 0.00f)
            path.relativeCubicTo(-0.9f, -0.9f, -1.69f, -1.16f, -2.24f, -1.17f)
            path.relativeArcTo(2.33f, 2.33f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.7f, 0.77f)
            path.relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 3.54f)
            path.relativeCubicTo(0.56f, 0.55f, 1.15f, 0.78f, 1.7f, 0.77f)
            path.relativeCubicTo(0.55f, -0.01f, 1.33f, -0.26f, 2.24f, -1.17f)
            with(IconPathDrawer) { path.drawGlyph822Slant() }
            path.relativeLineTo(-1.37f, -1.37f)
            path.close()

            // Under WINDING, the two small loops leave holes only where they wind opposite to the
            // lobe they overlap. Reversing a loop's direction would fill it in.
            path.fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        // Icon geometry is laid out on a 48-unit grid.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
