/*
 * Builds two winding-filled layers at construction, a base path and an overlay path, each a band
 * about 4 units thick with radius-13 outer and radius-9 inner corners. Inline commands mix with
 * IconPathDrawer helpers that continue from the current point. drawContent calls drawScaled, draws
 * the base with the inherited paint, then the overlay with overlayPaint, which init registers in
 * paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedOutlineIcon : PathDrawable() {

    private val overlayPaint = Paint()
    private val overlayPath = PathBuilder()

    init {
        MethodCollector.i(2203)

        pathBuilder.moveTo(21.3f, 19.7f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.relativeLineTo(-7.3f, -7.29f)
        IconPathDrawer.drawLowerArc2(pathBuilder)

        IconPathDrawer.traceRoller(pathBuilder)

        IconPathDrawer.drawGlyphCorner1(pathBuilder)


        // A 45-degree step of 3.95 each way, then a 12.49 horizontal run into the rounded corner.
        pathBuilder.relativeLineTo(-3.95f, 3.95f)
        pathBuilder.relativeHorizontalTo(12.49f)
        pathBuilder.relativeCubicTo(1.62f, 0.0f, 2.65f, 0.0f, 3.54f, 0.12f)
        // Outer corner of radius 13; the matching inner corner further on uses radius 9, keeping
        // the band 4 wide round the bend.
        pathBuilder.relativeArcTo(13.0f, 13.0f, 0.0f, false, true, 11.09f, 11.1f)
        pathBuilder.relativeCubicTo(0.12f, 0.88f, 0.12f, 1.9f, 0.12f, 3.53f)

        IconPathDrawer.drawGlyphPart10(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, 0.84f, 0.0f, 1.37f, -0.03f, 1.84f)
        // Absolute arcTo to (41, 36.18); the 6.12 vertical run then reaches y = 30.06, and the two
        // cubics land at (42, 24.93) on the inner right edge.
        pathBuilder.arcTo(12.99f, 12.99f, 0f, false, true, 41f, 36.18f)

        pathBuilder.relativeVerticalTo(-6.12f)

        pathBuilder.relativeCubicTo(0.55f, -1.06f, 0.89f, -2.24f, 0.98f, -3.49f)

        pathBuilder.relativeCubicTo(0.02f, -0.3f, 0.02f, -0.68f, 0.02f, -1.64f)

        IconPathDrawer.drawRowTwentyFour(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.86f, 0.0f, -2.59f, -0.09f, -3.17f)
        pathBuilder.relativeArcTo(9.0f, 9.0f, 0.0f, false, false, -7.67f, -7.68f)
        pathBuilder.relativeCubicTo(-0.58f, -0.08f, -1.31f, -0.08f, -3.17f, -0.08f)

        // horizontalTo is absolute, so the inner top run ends at x = 18.9 whatever x the segments
        // before it left.
        pathBuilder.horizontalTo(18.9f)

        IconPathDrawer.drawSquareDiagonal(pathBuilder)
        IconPathDrawer.drawShape594(pathBuilder)


        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        overlayPath.moveTo(33.33f, 44.0f)
        IconPathDrawer.drawFrameTop(overlayPath)
        IconPathDrawer.drawFrameTopCorner(overlayPath)
        overlayPath.relativeLineTo(-4.68f, 4.1f)
        overlayPath.relativeVerticalTo(-4.94f)
        overlayPath.relativeLineTo(4.2f, -3.58f)
        overlayPath.relativeHorizontalTo(4.97f)
        IconPathDrawer.drawFrameNotch(overlayPath)
        IconPathDrawer.drawFrameNotchEnd(overlayPath)
        // Overlay left side: from (8.22, 11.97) the two arcs reach about (2.12, 20.28), and the
        // outer edge then runs along x = 2.
        overlayPath.moveTo(8.22f, 11.97f)
        overlayPath.relativeArcTo(0.95f, 0.95f, 0.0f, false, false, -1.28f, -0.1f)
        overlayPath.relativeArcTo(13.0f, 13.0f, 0.0f, false, false, -4.82f, 8.41f)
        overlayPath.cubicTo(2.0f, 21.18f, 2.0f, 22.2f, 2.0f, 23.82f)
        IconPathDrawer.drawFrameLeftSide(overlayPath)
        overlayPath.relativeCubicTo(0.0f, 1.62f, 0.0f, 2.65f, 0.12f, 3.54f)
        overlayPath.relativeArcTo(13.0f, 13.0f, 0.0f, false, false, 11.1f, 11.09f)
        overlayPath.relativeCubicTo(0.88f, 0.12f, 1.9f, 0.12f, 3.53f, 0.12f)
        overlayPath.relativeHorizontalTo(8.75f)
        IconPathDrawer.drawFrameBottom(overlayPath)
        overlayPath.relativeHorizontalTo(-8.57f)
        overlayPath.relativeCubicTo(-1.86f, 0.0f, -2.59f, 0.0f, -3.17f, -0.08f)
        overlayPath.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, -7.67f, -7.68f)
        // Inner edge at x = 6, four inside the outer x = 2.
        overlayPath.cubicTo(6.0f, 26.59f, 6.0f, 25.87f, 6.0f, 24.0f)
        overlayPath.relativeCubicTo(0.0f, -1.86f, 0.0f, -2.59f, 0.09f, -3.17f)
        overlayPath.relativeArcTo(9.0f, 9.0f, 0.0f, false, true, 3.32f, -5.82f)
        // From (6, 24) the cubic, radius-9 arc and this cubic reach (9.58, 13.38), and the (-1.36,
        // -1.4) line ends at (8.22, 11.98), within 0.01 of the start, so close() adds almost no
        // edge.
        overlayPath.relativeCubicTo(0.51f, -0.4f, 0.62f, -1.16f, 0.17f, -1.63f)
        overlayPath.relativeLineTo(-1.36f, -1.4f)
        overlayPath.close()
        overlayPath.setFillType(Path.FillType.WINDING)

        paints.add(overlayPaint)

        MethodCollector.o(2203)

    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2317)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(2317)
    }
}
