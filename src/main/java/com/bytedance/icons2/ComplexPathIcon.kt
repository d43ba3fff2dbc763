/*
 * Builds one winding-filled path at construction: an outline band about 4 units thick, with
 * radius-13 outer and radius-9 inner corners, plus 45-degree spurs with rounded tips. Inline
 * commands are interleaved with shared IconPathDrawer segments, so each helper continues from
 * whatever point the previous step left. drawContent calls drawScaled and then draws the path with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class ComplexPathIcon : PathDrawable() {

    init {
        MethodCollector.i(2242)

        pathBuilder.relativeMoveTo(12.59f, 12.41f)
        pathBuilder.relativeLineTo(6.86f, 6.87f)
        IconPathDrawer.drawShareIcon(pathBuilder)
        pathBuilder.lineTo(18.83f, 13f)
        IconPathDrawer.drawGlyph31(pathBuilder)
        // Cubic, radius-9 arc, cubic: the first cubic's control points have zero vertical offset,
        // so the curve leaves the straight edge tangentially before the arc turns the corner.
        pathBuilder.relativeCubicTo(1.93f, 0.0f, 2.68f, 0.0f, 3.28f, 0.1f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 7.63f, 7.62f)
        pathBuilder.relativeCubicTo(0.08f, 0.6f, 0.09f, 1.35f, 0.09f, 3.28f)
        IconPathDrawer.drawGlyph546(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.96f, 0.0f, 1.34f, -0.02f, 1.64f)
        pathBuilder.relativeArcTo(8.99f, 8.99f, 0.0f, false, true, -3.0f, 6.1f)
        // A diagonal of (2.83, 2.82), about 4.0 long, crossing from the inner radius-9 edge to the
        // outer radius-13 edge, the band's thickness.
        pathBuilder.relativeLineTo(2.83f, 2.82f)
        pathBuilder.relativeArcTo(12.98f, 12.98f, 0.0f, false, false, 4.16f, -8.63f)
        pathBuilder.relativeCubicTo(0.03f, -0.47f, 0.03f, -1.0f, 0.03f, -1.84f)
        IconPathDrawer.drawLineTinyB(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.68f, 0.0f, -2.74f, -0.13f, -3.66f)
        // Absolute coordinates pin the outer top edge at y = 9, four beyond the inner top edge at
        // y = 13 set by lineTo(18.83, 13).
        pathBuilder.arcTo(13.0f, 13.0f, 0.0f, false, false, 34.85f, 9.13f)
        pathBuilder.cubicTo(33.93f, 9.0f, 32.87f, 9.0f, 31.19f, 9.0f)
        IconPathDrawer.drawGlyphSmallN(pathBuilder)
        pathBuilder.relativeLineTo(3.45f, -3.45f)
        IconPathDrawer.drawFanCurve2(pathBuilder)
        IconPathDrawer.drawDiagonalDot(pathBuilder)
        // The two cubics mirror each other around the radius-1 arc, keeping the rounded spur tip
        // symmetric; the arc's 0.61 chord is well within its diameter of 2.
        pathBuilder.relativeCubicTo(-0.4f, -0.4f, -0.6f, -0.6f, -0.83f, -0.67f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.61f, 0.0f)
        pathBuilder.relativeCubicTo(-0.23f, 0.07f, -0.43f, 0.27f, -0.83f, 0.67f)
        pathBuilder.lineTo(12.6f, 9.59f)
        IconPathDrawer.drawIconShape592(pathBuilder)
        // Second contour: traced forward, the inner left edge reaches x = 6 (four inside the outer
        // x = 2) and the inner bottom reaches (17.0, 35.0), four above the outer bottom at y = 39.
        pathBuilder.moveTo(2.13f, 20.15f)
        pathBuilder.relativeArcTo(13.0f, 13.0f, 0.0f, false, true, 5.5f, -8.86f)
        IconPathDrawer.drawShape51(pathBuilder)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, false, -4.44f, 6.53f)
        pathBuilder.cubicTo(6.01f, 21.32f, 6.0f, 22.07f, 6.0f, 24.0f)
        pathBuilder.relativeCubicTo(0.0f, 1.93f, 0.0f, 2.68f, 0.1f, 3.28f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, false, 7.62f, 7.63f)
        pathBuilder.relativeCubicTo(0.6f, 0.08f, 1.35f, 0.09f, 3.28f, 0.09f)
        // Ends at x = 32.17, the same x the outer bottom edge starts from with lineTo(32.17, 39),
        // so both bottom edges stop on one vertical line.
        pathBuilder.relativeHorizontalTo(15.17f)
        pathBuilder.relativeLineTo(-3.45f, -3.45f)
        IconPathDrawer.drawChevronSide(pathBuilder)
        IconPathDrawer.drawGlyphQn(pathBuilder)
        pathBuilder.relativeCubicTo(0.4f, -0.4f, 0.6f, -0.6f, 0.83f, -0.67f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.61f, 0.0f)
        pathBuilder.relativeCubicTo(0.23f, 0.07f, 0.43f, 0.27f, 0.83f, 0.67f)
        pathBuilder.relativeLineTo(6.86f, 6.87f)
        // drawArcDrop is also called by PaintedPathIcon, so editing it changes both icons.
        IconPathDrawer.drawArcDrop(pathBuilder)
        pathBuilder.relativeLineTo(-6.86f, 6.87f)
        pathBuilder.relativeCubicTo(-0.4f, 0.4f, -0.6f, 0.6f, -0.83f, 0.67f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.61f, 0.0f)
        pathBuilder.relativeCubicTo(-0.23f, -0.07f, -0.43f, -0.27f, -0.83f, -0.67f)
        IconPathDrawer.drawDiagonalDot(pathBuilder)
        IconPathDrawer.drawChevronSide(pathBuilder)
        pathBuilder.lineTo(32.17f, 39.0f)
        pathBuilder.horizontalTo(16.81f)
        pathBuilder.relativeCubicTo(-1.68f, 0.0f, -2.74f, 0.0f, -3.66f, -0.13f)
        pathBuilder.arcTo(13.0f, 13.0f, 0.0f, false, true, 2.13f, 27.85f)
        pathBuilder.cubicTo(2.0f, 26.93f, 2.0f, 25.87f, 2.0f, 24.19f)
        IconPathDrawer.drawIconShape082(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.68f, 0.0f, -2.74f, 0.13f, -3.66f)
        pathBuilder.close()
        // Under WINDING, overlapping contours running in opposite directions cancel and leave that
        // area empty, while same-direction overlap stays filled.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2242)

    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2324)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2324)

    }
}
