/*
 * Defines one icon from three paths in a 48×48 design grid: the inherited pathBuilder with the
 * base paint, then fillPath with fillPaint, then strokePath with strokePaint, each painted over
 * the one before. All three are built once in the init block, partly through IconPathSegments
 * helpers, and nothing in this class changes them afterwards. Both extra paints join paints, so
 * alpha, color filter and anti-alias from PathDrawable reach them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathDrawable : PathDrawable() {
    /**
     * These vals are assigned in the init block instead of here; Kotlin requires each to be
     * assigned exactly once before the constructor ends.
     */
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4736)
        // Scales the canvas so 48 design units fill the bounds; PathDrawable.draw restores the
        // canvas afterwards.
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        MethodCollector.o(4736)
    }

    init {
        MethodCollector.i(4631)
        // The two contours mirror each other about x = 24: 32.15 and 15.85 sum to 48. The second
        // repeats the first's cubics and radius-1 arcs with x negated and the sweep flag flipped.
        pathBuilder.moveTo(32.15f, 21.47f)
        IconPathSegments.drawSmallCurveRight2(pathBuilder)
        pathBuilder.relativeCubicTo(
                dx1 = 3.4f, dy1 = 2.14f, dx2 = 9.05f, dy2 = 8.52f, dx3 = 9.47f, dy3 = 17.3f)
        // The chord √(2² + 0.1²) ≈ 2.0025 is longer than this radius-1 arc's diameter, so
        // arcToCenter enlarges the radius to about 1.0013 and draws close to a half circle.
        pathBuilder.relativeArcTo(
                rx = 1f,
                ry = 1f,
                theta = 0f, largeArc = false, sweep = true, dx = -2f, dy = 0.1f)
        pathBuilder.relativeCubicTo(
                dx1 = -0.38f, dy1 = -8.02f, dx2 = -5.59f, dy2 = -13.84f, dx3 = -8.53f, dy3 = -15.7f)
        IconPathSegments.drawUpperJoin(pathBuilder)
        // moveTo starts a new contour and resets subpathStart, so the close() below returns to
        // (15.85, 21.47).
        pathBuilder.moveTo(15.85f, 21.47f)
        pathBuilder.relativeArcTo(
                rx = 1f,
                ry = 1f,
                theta = 0f, largeArc = false, sweep = false, dx = -1.38f, dy = -0.32f)
        pathBuilder.relativeCubicTo(
                dx1 = -3.4f, dy1 = 2.14f, dx2 = -9.05f, dy2 = 8.52f, dx3 = -9.47f, dy3 = 17.3f)
        pathBuilder.relativeArcTo(
                rx = 1f,
                ry = 1f,
                theta = 0f, largeArc = false, sweep = false, dx = 2f, dy = 0.1f)
        pathBuilder.relativeCubicTo(
                dx1 = 0.38f, dy1 = -8.02f, dx2 = 5.59f, dy2 = -13.84f, dx3 = 8.53f, dy3 = -15.7f)
        pathBuilder.relativeArcTo(
                rx = 1f,
                ry = 1f,
                theta = 0f, largeArc = false, sweep = false, dx = 0.32f, dy = -1.38f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        fillPaint = Paint()
        fillPath = PathBuilder()
        IconPathSegments.drawCurvedHook(fillPath)
        fillPath.relativeCubicTo(
                dx1 = 0f, dy1 = 0.71f, dx2 = 0.03f, dy2 = 1.41f, dx3 = 0.06f, dy3 = 2.13f)
        fillPath.relativeCubicTo(
                dx1 = 0.06f, dy1 = 1.46f, dx2 = 0.13f, dy2 = 2.98f, dx3 = -0.05f, dy3 = 4.77f)
        fillPath.relativeArcTo(
                rx = 9.39f,
                ry = 9.39f,
                theta = 0f, largeArc = false, sweep = true, dx = -1.6f, dy = 4.08f)
        IconPathSegments.drawFoldedCurve(fillPath)
        fillPath.relativeArcTo(
                rx = 0.5f,
                ry = 0.5f,
                theta = 0f, largeArc = false, sweep = false, dx = -0.1f, dy = -0.7f)
        fillPath.relativeArcTo(
                rx = 26f,
                ry = 26f,
                theta = 0f, largeArc = false, sweep = true, dx = -1.49f, dy = -1.24f)
        fillPath.relativeCubicTo(
                dx1 = -0.62f, dy1 = -0.57f, dx2 = -1.3f, dy2 = -1.25f, dx3 = -1.68f, dy3 = -1.83f)
        IconPathSegments.drawInnerTurn(fillPath)
        fillPath.relativeArcTo(
                rx = 5.57f,
                ry = 5.57f,
                theta = 0f, largeArc = false, sweep = false, dx = 0.84f, dy = -4.74f)
        fillPath.relativeCubicTo(
                dx1 = -0.39f, dy1 = -1.44f, dx2 = -1.3f, dy2 = -2.78f, dx3 = -2.24f, dy3 = -4.02f)
        IconPathSegments.drawInnerSide(fillPath)
        fillPath.relativeArcTo(
                rx = 9.39f,
                ry = 9.39f,
                theta = 0f, largeArc = false, sweep = true, dx = -1.6f, dy = -4.07f)
        IconPathSegments.drawCurveBowl(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        // The list feeds only the setters and anti-alias. Drawing order comes from drawContent,
        // not from this list.
        paints.add(fillPaint)
        strokePaint = Paint()
        strokePath = PathBuilder()
        IconPathSegments.drawOverlayShape(strokePath)
        strokePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4631)
    }
}
