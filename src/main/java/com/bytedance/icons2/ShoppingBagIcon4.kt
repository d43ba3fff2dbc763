/*
 * Draws three filled paths. The init block builds the inherited pathBuilder, and property
 * initializers build path and detailPath, each paired with its own Paint. Each Paint is appended
 * to the inherited paints collection as it is created. Kotlin runs these in declaration order, so
 * paint73 is added before detailPaint. drawContent calls drawScaled with 48 and then fills the
 * three paths in order, so later fills cover earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon4 : PathDrawable() {
    init {
        pathBuilder.moveTo(21.0f, 7.5f)
        // The outline opens at (21.0, 7.5) and hands the current point to drawIconShape21. The
        // relative cubics after it start wherever that helper stops.
        IconPathDrawer.drawIconShape21(pathBuilder)
        pathBuilder.relativeCubicTo(
            0.0f,
            1.73f,
            -1.0f,
            3.47f,
            -2.26f,
            5.07f
        )
        pathBuilder.relativeCubicTo(
            -1.27f,
            1.63f,
            -2.96f,
            3.32f,
            -4.63f,
            4.98f
        )
        pathBuilder.relativeLineTo(-0.03f, 0.03f)
        // This 64.03-radius arc crosses a chord of about 6.88 (4.69 left, 5.03 down), so it bends
        // only slightly. The return edge's 65.5 arc below crosses a similar chord (4.81 right,
        // 5.17 up).
        pathBuilder.relativeArcTo(
            64.03f,
            64.03f,
            0.0f,
            false,
            false,
            -4.69f,
            5.03f
        )
        pathBuilder.relativeCubicTo(
            -1.33f,
            1.66f,
            -2.2f,
            3.18f,
            -2.4f,
            4.54f
        )
        pathBuilder.relativeCubicTo(
            -0.45f,
            2.91f,
            1.26f,
            4.6f,
            2.96f,
            5.46f
        )
        pathBuilder.relativeCubicTo(
            1.65f,
            0.82f,
            3.43f,
            0.54f,
            5.8f,
            0.1f
        )
        pathBuilder.relativeLineTo(0.2f, -0.04f)
        pathBuilder.relativeCubicTo(
            2.11f,
            -0.4f,
            4.6f,
            -0.88f,
            7.33f,
            -0.26f
        )
        pathBuilder.relativeCubicTo(
            0.27f,
            0.07f,
            0.42f,
            0.34f,
            0.35f,
            0.6f
        )
        // The cubic above, this 0.97 drop and the 0.52-radius arc turn the edge around. The cubics
        // that follow then run back with negative x along the other side.
        pathBuilder.relativeLineTo(-0.26f, 0.97f)
        pathBuilder.relativeArcTo(
            0.52f,
            0.52f,
            0.0f,
            false,
            true,
            -0.62f,
            0.37f
        )
        pathBuilder.relativeCubicTo(
            -2.28f,
            -0.5f,
            -4.4f,
            -0.1f,
            -6.56f,
            0.3f
        )
        pathBuilder.relativeLineTo(-0.09f, 0.02f)
        pathBuilder.relativeCubicTo(
            -2.25f,
            0.43f,
            -4.7f,
            0.9f,
            -7.05f,
            -0.28f
        )
        pathBuilder.relativeCubicTo(
            -2.14f,
            -1.07f,
            -4.67f,
            -3.45f,
            -4.04f,
            -7.54f
        )
        pathBuilder.relativeCubicTo(
            0.3f,
            -1.9f,
            1.43f,
            -3.75f,
            2.82f,
            -5.49f
        )
        pathBuilder.relativeArcTo(
            65.5f,
            65.5f,
            0.0f,
            false,
            true,
            4.81f,
            -5.17f
        )
        IconPathDrawer.drawPart67(pathBuilder)
        pathBuilder.relativeCubicTo(
            1.7f,
            -1.7f,
            3.3f,
            -3.31f,
            4.5f,
            -4.83f
        )
        pathBuilder.relativeCubicTo(
            1.2f,
            -1.56f,
            1.83f,
            -2.82f,
            1.83f,
            -3.84f
        )
        // No close call follows drawShape493. Filling treats an open contour as closed, so the
        // area fills either way.
        IconPathDrawer.drawShape493(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    private val paint73 = Paint().apply {
        paints.add(this)
    }

    /**
     * Two closed subpaths. The first starts at (22.5, 30.5) and reaches (23.0, 30.5) by an
     * absolute arcTo, and the 0.5 step left lands exactly on its start before close. The second
     * starts at (34.3, 20.4).
     */
    private val path = PathBuilder().apply {
        moveTo(22.5f, 30.5f)
        IconPathDrawer.drawCurveStart(this)
        IconPathDrawer.drawLineHalf(this)
        relativeCubicTo(
            1.6f,
            0.0f,
            3.02f,
            0.34f,
            4.19f,
            1.14f
        )
        relativeCubicTo(
            1.16f,
            0.79f,
            2.17f,
            2.09f,
            2.86f,
            4.18f
        )
        relativeLineTo(0.16f, 0.47f)
        relativeCubicTo(
            0.09f,
            0.26f,
            0.37f,
            0.4f,
            0.63f,
            0.32f
        )
        relativeLineTo(0.95f, -0.32f)
        // This 0.5-radius arc spans a chord of about 0.71 (0.32 right, 0.63 up), under its 1.0
        // diameter, and turns the edge around a small end.
        relativeArcTo(
            0.5f,
            0.5f,
            0.0f,
            false,
            false,
            0.32f,
            -0.63f
        )
        relativeLineTo(-0.16f, -0.48f)
        relativeCubicTo(
            -0.8f,
            -2.41f,
            -2.05f,
            -4.1f,
            -3.64f,
            -5.2f
        )
        arcTo(
            9.25f,
            9.25f,
            0.0f,
            false,
            false,
            23.0f,
            30.5f
        )
        relativeHorizontalTo(-0.5f)
        close()

        moveTo(34.3f, 20.4f)
        // This cubic ends 2.0 to the right at the same y, (36.3, 20.4), and the -5.57 vertical
        // then climbs to y 14.83.
        relativeCubicTo(
            0.0f,
            0.83f,
            2.0f,
            0.74f,
            2.0f,
            0.0f
        )
        relativeVerticalTo(-5.57f)
        lineTo(38.5f, 17.0f)
        relativeCubicTo(0.19f, 0.2f, 0.5f, 0.2f, 0.7f, 0.0f)
        IconPathDrawer.drawSlopeNotch(this)
        // This line and the (-4.24, 4.25) line rise and fall by the same 4.25 on either side of
        // drawHorizontalCap.
        relativeLineTo(-4.23f, -4.25f)
        IconPathDrawer.drawHorizontalCap(this)
        relativeLineTo(-4.24f, 4.25f)
        IconPathDrawer.drawLeafShape(this)
        IconPathDrawer.drawIconPart562(this)
        close()

        fillType = Path.FillType.WINDING
    }

    private val detailPaint = Paint().apply {
        paints.add(this)
    }

    private val detailPath = PathBuilder().apply {
        // The opening cubic moves 2.0 left to (34.3, 19.2), matching the 2.0 step at y 20.4 in
        // path. The absolute verticalTo(19.2) at the end brings the subpath back to its starting y
        // before close.
        moveTo(36.3f, 19.2f)
        relativeCubicTo(
            0.0f,
            -0.82f,
            -2.0f,
            -0.73f,
            -2.0f,
            0.0f
        )
        IconPathDrawer.drawIconPart552(this)
        IconPathDrawer.drawDiagonalStub(this)
        IconPathDrawer.drawSegment53(this)
        relativeLineTo(4.24f, 4.24f)
        IconPathDrawer.drawArrowTip(this)
        IconPathDrawer.drawGlyph052(this)
        IconPathDrawer.drawCornerTick2(this)
        relativeLineTo(-2.19f, 2.18f)
        verticalTo(19.2f)
        close()

        fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // 48 here rather than the 72 the other icons pass. All three drawPath calls follow it, so
        // they share whatever it applies to the canvas.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint73)
        // Drawn last, so detailPaint covers both earlier fills where detailPath overlaps them.
        canvas.drawPath(detailPath.path, detailPaint)
    }
}
