package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Builds one multi-contour filled outline at construction and draws it on the 48-unit grid. Many
 * fragments are the same IconPathDrawer calls that CloudDownloadIcon uses, such as
 * drawCornerArcTwo, appendCheek and drawNotchShape. Here they are joined by different explicit
 * steps. Contours are chained by relative moves, so each start point depends on where the previous
 * contour ended.
 */
class CloudIcon33 : PathDrawable() {
    init {
        pathBuilder.moveTo(14.8f, 9.68f)
        IconPathDrawer.drawDotsIcon(pathBuilder)
        pathBuilder.relativeLineTo(-1.8f, -3.12f)
        IconPathDrawer.drawCornerArcTwo(pathBuilder)
        pathBuilder.relativeLineTo(1.38f, -0.8f)
        IconPathDrawer.drawGlyph813(pathBuilder)
        pathBuilder.relativeCubicTo(0.33f, 0.58f, 0.14f, 1.3f, -0.44f, 1.64f)
        pathBuilder.relativeLineTo(-1.38f, 0.8f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.54f, 17.18f)
        IconPathDrawer.drawGlyph146(pathBuilder)
        pathBuilder.relativeLineTo(-8.32f, 4.8f)
        IconPathDrawer.drawNotchCurve(pathBuilder)
        pathBuilder.relativeArcTo(11.59f, 11.59f, 0f, false, true, -8.85f, -5.74f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.24f, -12.38f)
        // Radius 7.6 with a chord of √(3.8² + 14.18²) ≈ 14.68, just under the 15.2 diameter, so
        // this small arc sweeps nearly half a circle.
        pathBuilder.relativeArcTo(7.6f, 7.6f, 0f, false, false, 3.8f, 14.18f)
        // Radius 2 with offset (1.73, 1.0) gives a chord of exactly 2, equal to the radius, so the
        // corner turns 60 degrees. The (0, -2) arc below has the same chord and turn.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1.73f, 1.0f)
        // 3.54/2.05 ≈ 1.73 gives 60 degrees, and 2.8/4.85 ≈ 0.58 gives 30 degrees, so these two
        // lines meet at a right angle. The third line retraces the first in reverse, which makes
        // the bottom a rectangle.
        pathBuilder.relativeLineTo(2.05f, 3.54f)
        pathBuilder.relativeLineTo(4.85f, -2.8f)
        pathBuilder.relativeLineTo(-2.05f, -3.54f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0f, -2f)
        // The absolute arc end (18.5, 14.48) finishes the loop regardless of rounding in the
        // relative steps.
        pathBuilder.arcTo(7.6f, 7.6f, 0f, false, false, 18.5f, 14.48f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.35f, 2.1f)
        IconPathDrawer.drawSmallArcHook(pathBuilder)
        // An absolute point, so this edge ends at (4.2, 16.5) whatever drawSmallArcHook leaves.
        pathBuilder.lineTo(4.2f, 16.5f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, true, -0.84f, -1.47f)
        pathBuilder.relativeLineTo(0.41f, -1.54f)
        IconPathDrawer.appendCheek(pathBuilder)
        pathBuilder.relativeLineTo(3.48f, 0.93f)
        IconPathDrawer.drawWaveSegment(pathBuilder)
        pathBuilder.relativeLineTo(-0.42f, 1.55f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(14.07f, -9.62f)
        IconPathDrawer.drawSmallArcA(pathBuilder)
        pathBuilder.lineTo(23.31f, 2f)
        IconPathDrawer.appendCheek(pathBuilder)
        pathBuilder.relativeLineTo(1.54f, 0.42f)
        IconPathDrawer.drawWaveSegment(pathBuilder)
        IconPathDrawer.drawIcon53(pathBuilder)
        pathBuilder.relativeLineTo(-1.55f, -0.41f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(3.62f, 32.96f)
        IconPathDrawer.drawCornerArcTwo(pathBuilder)
        // The pair ±(7.27, 4.2) has a ratio of about 0.58, the same 30-degree slope as the (-8.32,
        // 4.8) edge above.
        pathBuilder.relativeLineTo(7.27f, -4.2f)
        IconPathDrawer.drawPart51(pathBuilder)
        pathBuilder.relativeLineTo(-7.27f, 4.2f)
        IconPathDrawer.drawNotchShape(pathBuilder)
        pathBuilder.relativeMoveTo(4.23f, 3.33f)
        IconPathDrawer.drawCornerArcTwo(pathBuilder)
        pathBuilder.relativeLineTo(3.98f, -2.3f)
        IconPathDrawer.drawPart51(pathBuilder)
        pathBuilder.relativeLineTo(-3.98f, 2.3f)
        IconPathDrawer.drawNotchShape(pathBuilder)
        // A large upward jump of 37.32, back to the top of the grid for the last contour.
        pathBuilder.relativeMoveTo(2.86f, -37.32f)
        IconPathDrawer.drawIconPath502(pathBuilder)
        IconPathDrawer.drawGlyph633(pathBuilder)
        IconPathDrawer.drawGlyph536(pathBuilder)
        // An absolute corner at (34.2, 11.3) anchors the final contour.
        pathBuilder.lineTo(34.2f, 11.3f)
        IconPathDrawer.drawHookShape7(pathBuilder)
        pathBuilder.relativeLineTo(-0.41f, -1.55f)
        pathBuilder.relativeCubicTo(-0.18f, -0.64f, 0.2f, -1.3f, 0.84f, -1.47f)
        IconPathDrawer.drawCheekCurve(pathBuilder)
        pathBuilder.relativeLineTo(0.42f, 1.55f)
        pathBuilder.relativeCubicTo(0.17f, 0.64f, -0.21f, 1.3f, -0.85f, 1.47f)
        pathBuilder.relativeLineTo(-3.48f, 0.93f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        // The path is laid out on a 48-unit grid
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
