/*
 * Builds two filled outlines once, in the constructor, and paints them on every draw. The
 * inherited pathBuilder gets a closed X with rounded arm ends. A second PathBuilder, fillPath,
 * gets a teardrop pin whose tip rests on an elliptical ring, plus an inner outline of the pin
 * whose circle is centred on the X. drawContent calls drawScaled with 72, draws pathBuilder with
 * the inherited paint, and then draws fillPath with fillPaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIcon01: PathDrawable() {
    /**
     * Paint used only for fillPath; a fresh Paint that is appended to the inherited paints list at
     * the end of init.
     */
    private val fillPaint: Paint
    /**
     * Second outline, kept apart from the inherited pathBuilder; both vals must be assigned in
     * init before the constructor finishes.
     */
    private val fillPath: PathBuilder
    /**
     * The superclass constructor has already run, so the inherited pathBuilder can be filled
     * before the two vals are assigned.
     */
    init {
        // Traced from (29.95, 30.94): arc to (32.10, 30.94), line to (36.2, 26.84), line to
        // (40.31, 30.94), and on round four arms. The inner corners (36.2, 26.84), (38.36, 24.69),
        // (36.21, 22.53) and (34.05, 24.68) centre the X near (36.2, 24.7).
        pathBuilder.moveTo(29.95f, 30.94f)
        // The chord of 2.15 is shorter than the 3.06 diameter, so the small arc gives a cap
        // flatter than a half circle.
        pathBuilder.relativeArcTo(
            rx = 1.53f,
            ry = 1.53f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 2.15f,
            dy = 0f
        )
        pathBuilder.relativeLineTo(dx = 4.1f, dy= -4.1f)
        pathBuilder.relativeLineTo(dx = 4.11f, dy = 4.1f)
        // This diagonal chord is sqrt(2.15² + 2.15²), about 3.04, which equals the 3.04 diameter,
        // so this cap and the next two are half circles.
        pathBuilder.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 2.15f,
            dy = -2.15f
        )
        pathBuilder.relativeLineTo(dx = -4.1f, dy =  -4.1f)
        pathBuilder.relativeLineTo(dx = 4.1f, dy = -4.11f)
        pathBuilder.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -2.15f,
            dy = -2.15f
        )
        pathBuilder.relativeLineTo(dx = -4.1f, dy = 4.1f)
        pathBuilder.relativeLineTo(dx = -4.11f, dy = -4.1f)
        pathBuilder.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = -2.15f,
            dy = 2.14f
        )
        pathBuilder.relativeLineTo(dx = 4.1f, dy =  4.11f)
        pathBuilder.relativeLineTo(dx = -4.1f, dy = 4.1f)
        // The cubic ends 2.16 below (29.95, 28.78), at (29.95, 30.94), which is the start point,
        // so close adds a zero-length edge.
        pathBuilder.relativeCubicTo(
            dx1 = -0.6f,
            dy1 = 0.6f,
            dx2 = -0.6f,
            dy2 = 1.56f,
            dx3 = 0f,
            dy3 = 2.16f
        )
        pathBuilder.close()
        // The X never crosses itself, so WINDING fills just its inside.
        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        // Outer outline: from the pin tip (36.2, 64.17) up the left side to (16.23, 37.35), over
        // the top through (12.56, 24.2) to (56.26, 37.21), and down to (44.1, 55.88).
        fillPath.moveTo(36.2f, 64.17f)
        fillPath.relativeCubicTo(
            dx1 = -1.58f,
            dy1 = 0f,
            dx2 = -3.03f,
            dy2 = -0.8f,
            dx3 = -3.9f,
            dy3 = -2.12f
        )
        fillPath.relativeLineTo(dx = -16.07f, dy = -24.7f)
        fillPath.relativeArcTo(
            rx = 23.57f,
            ry = 23.57f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = true,
            dx = -3.67f,
            dy = -13.15f
        )
        // With both largeArc and sweep set, the arc takes the long way round, so this single arc
        // forms the whole rounded head.
        fillPath.relativeArcTo(
            rx = 23.65f,
            ry = 23.65f,
            xAxisRotation = 0f,
            largeArc = true,
            sweep = true,
            dx = 43.7f,
            dy = 13.01f
        )
        fillPath.relativeLineTo(dx = -0.08f, dy = 0.14f)
        fillPath.lineTo(44.1f, 55.88f)
        // From (44.1, 55.88) the cubics trace the ring's outer edge out to (60.72, 63.24), under
        // to (36.02, 70.97) and back up to (25.17, 56.21). After the small cap, a narrower inner
        // edge runs through (36.01, 67.93) and (57.68, 63.23) and rejoins the pin at (40.09,
        // 62.05).
        fillPath.relativeCubicTo(
            dx1 = 3.38f,
            dy1 = 0.33f,
            dx2 = 6.47f,
            dy2 = 0.87f,
            dx3 = 9.04f,
            dy3 = 1.59f
        )
        fillPath.relativeCubicTo(
            dx1 = 5.03f,
            dy1 = 1.4f,
            dx2 = 7.58f,
            dy2 = 3.34f,
            dx3 = 7.58f,
            dy3 = 5.77f
        )
        fillPath.relativeCubicTo(
            dx1 = 0f,
            dy1 = 5.31f,
            dx2 = -12.8f,
            dy2 = 7.73f,
            dx3 = -24.7f,
            dy3 = 7.73f
        )
        fillPath.relativeCubicTo(
            dx1 = -11.9f,
            dy1 = 0f,
            dx2 = -24.72f,
            dy2 = -2.42f,
            dx3 = -24.72f,
            dy3 = -7.73f
        )
        fillPath.relativeCubicTo(
            dx1 = 0f,
            dy1 = -4.45f,
            dx2 = 8.7f,
            dy2 = -6.31f,
            dx3 = 13.87f,
            dy3 = -7.03f
        )
        fillPath.relativeArcTo(
            rx = 1.52f,
            ry = 1.52f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = true,
            dx = 0.42f,
            dy = 3f
        )
        fillPath.relativeCubicTo(
            dx1 = -8.58f,
            dy1 = 1.2f,
            dx2 = -11.24f,
            dy2 = 3.37f,
            dx3 = -11.24f,
            dy3 = 4.02f
        )
        fillPath.relativeCubicTo(
            dx1 = 0f,
            dy1 = 1.4f,
            dx2 = 7.36f,
            dy2 = 4.7f,
            dx3 = 21.66f,
            dy3 = 4.7f
        )
        // Given only the second control point and the end, it finishes at (57.68, 63.23).
        fillPath.relativeSmoothCubicTo(
            dx2 = 21.67f,
            dy2 = -3.3f,
            dx3 = 21.67f,
            dy3 = -4.7f,
            isMoreThanCurve = true
        )
        fillPath.relativeCubicTo(
            dx1 = 0f,
            dy1 = -1.15f,
            dx2 = -5.24f,
            dy2 = -3.69f,
            dx3 = -15.46f,
            dy3 = -4.46f
        )
        fillPath.relativeLineTo(dx = -2.13f, dy = 3.28f)
        // This ends at (36.19, 64.17), 0.01 from the start, and close bridges the gap.
        fillPath.relativeArcTo(
            rx = 4.62f,
            ry = 4.62f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = true,
            dx = -3.9f,
            dy = 2.12f
        )
        fillPath.close()
        // Inner pin outline: down the left side to the tip near (36.2, 61.12), up the right side
        // to (53.62, 35.7), then over the top back to (18.85, 35.8). It turns opposite to the
        // outer outline, which goes up the left and down the right, so under WINDING the two
        // cancel and the pin's middle stays unfilled.
        fillPath.moveTo(18.85f, 35.8f)
        fillPath.relativeLineTo(dx = 16f, dy = 24.59f)
        fillPath.relativeCubicTo(
            dx1 = 0.31f,
            dy1 = 0.47f,
            dx2 = 0.8f,
            dy2 = 0.73f,
            dx3 = 1.35f,
            dy3 = 0.73f
        )
        fillPath.relativeArcTo(
            rx = 1.6f,
            ry = 1.6f,
            xAxisRotation = 0f,
            largeArc = false,
            sweep = false,
            dx = 1.35f,
            dy = -0.73f
        )
        fillPath.relativeLineTo(dx = 16f, dy = -24.59f)
        fillPath.relativeLineTo(dx = 0.07f, dy = -0.1f)
        fillPath.relativeCubicTo(
            dx1 = 2.1f,
            dy1 = -3.3f,
            dx2 = 3.2f,
            dy2 = -7.1f,
            dx3 = 3.2f,
            dy3 = -11.02f
        )
        fillPath.relativeCubicTo(
            dx1 = 0f,
            dy1 = -5.65f,
            dx2 = -2.24f,
            dy2 = -10.92f,
            dx3 = -6.31f,
            dy3 = -14.84f
        )
        // The chord from (50.51, 9.84) to (18.85, 35.8) is about 40.94 against a 41.22 diameter,
        // so the small arc is just under a half circle. Its circle is centred near (36.2, 24.7),
        // the centre of the X.
        fillPath.arcTo(
            horizontalEllipseRadius = 20.61f,
            verticalEllipseRadius = 20.61f,
            theta = 0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 18.85f,
            y1 = 35.8f
        )
        fillPath.close()
        fillPath.setFillType(Path.FillType.WINDING)

        // Registered only after both paths are complete.
        paints.add(fillPaint)
    }
    override fun drawContent(canvas: Canvas) {
        // Must run before both drawPath calls, so whatever it sets on the canvas applies to both
        // outlines.
        drawScaled(canvas, baseSize = 72f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        // Drawn second; the X (x 29.95 to 42.46, y 18.43 to 30.94) sits within the pin's unfilled
        // middle.
        canvas.drawPath(fillPath.getPath(), fillPaint)

    }
}
