/*
 * Paints a clipped opaque background and one white EVEN_ODD path holding three contours. The first
 * comes from helper calls, the second is placed by a relative move of (18, 8), and the third is
 * traced inline between (21.48, 36) and (21.48, 20). All contours share one path and one fill
 * rule, so any contour inside another is left unfilled where they overlap. drawContent clips
 * first, then draws the background and then the foreground.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ShieldIcon13 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val backgroundPaint: Paint
    private val backgroundPath: PathBuilder
    private val foregroundPaint: Paint
    private val foregroundPath: PathBuilder

    init {
        MethodCollector.i(4205)
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            fillType = Path.FillType.WINDING
        }

        backgroundPaint = Paint()
        backgroundPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
            fillType = Path.FillType.WINDING
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFF9B71B.toInt()
        }
        paints.add(backgroundPaint)

        foregroundPaint = Paint()
        foregroundPath = PathBuilder().apply {
            // The first contour comes entirely from helpers that append in sequence. close() ends
            // it so that the next move opens a separate contour.
            IconPathDrawer.drawRectangleLoop(this)
            IconPathDrawer.drawIconShape50(this)
            IconPathDrawer.drawSquareRing(this)
            IconPathDrawer.drawSquareArc(this)
            IconPathDrawer.drawRiseFourDrop(this)
            close()

            // Offsets the next contour by (18, 8) from the builder's current point, so edits to
            // the helpers above shift it.
            relativeMoveTo(18.0f, 8.0f)

            IconPathDrawer.drawIconPath407(this)
            IconPathDrawer.drawCrossSign(this)
            close()

            // The third contour starts at its bottom point (21.48, 36). The absolute arcTo further
            // down ends at (21.48, 20), so the outline spans 16 units vertically on the same x.
            moveTo(21.48f, 36.0f)
            // This 7.4-radius arc moves +6.44, -3.34, to (27.92, 32.66).
            relativeArcTo(7.4f, 7.4f, 0.0f, false, false, 6.44f, -3.34f)
            relativeArcTo(0.47f, 0.47f, 0.0f, false, false, -0.21f, -0.7f)
            relativeLineTo(-2.02f, -0.93f)
            relativeArcTo(0.56f, 0.56f, 0.0f, false, false, -0.68f, 0.2f)
            relativeArcTo(4.4f, 4.4f, 0.0f, false, true, -3.53f, 1.85f)
            relativeArcTo(4.95f, 4.95f, 0.0f, false, true, -4.03f, -1.88f)
            relativeCubicTo(-0.23f, -0.3f, 0.0f, -0.7f, 0.39f, -0.7f)
            IconPathDrawer.drawIconPart512(this)
            IconPathDrawer.drawShape284(this)
            relativeHorizontalTo(-5.55f)
            relativeCubicTo(-0.26f, 0.0f, -0.47f, -0.19f, -0.48f, -0.44f)
            IconPathDrawer.drawIconPath105(this)
            relativeCubicTo(0.02f, -0.24f, 0.23f, -0.41f, 0.47f, -0.41f)
            relativeHorizontalTo(5.56f)
            IconPathDrawer.drawShape284(this)
            IconPathDrawer.traceHalo(this)
            relativeCubicTo(-0.39f, 0.0f, -0.63f, -0.4f, -0.39f, -0.7f)
            relativeArcTo(5.02f, 5.02f, 0.0f, false, true, 3.98f, -1.8f)
            // The absolute end point (25, 24.75) pins this 4.4-radius arc in place, however the
            // relative steps before it add up.
            arcTo(4.4f, 4.4f, 0.0f, false, true, 25.0f, 24.75f)
            relativeCubicTo(0.16f, 0.22f, 0.45f, 0.32f, 0.7f, 0.2f)
            relativeLineTo(2.02f, -0.95f)
            relativeArcTo(0.47f, 0.47f, 0.0f, false, false, 0.2f, -0.69f)
            // This 7.35-radius arc ends at the contour's top point (21.48, 20), directly above its
            // start.
            arcTo(7.35f, 7.35f, 0.0f, false, false, 21.48f, 20.0f)
            relativeCubicTo(-3.8f, 0.0f, -6.9f, 1.97f, -8.1f, 5.08f)
            relativeArcTo(0.53f, 0.53f, 0.0f, false, true, -0.49f, 0.35f)
            IconPathDrawer.drawGlyph722(this)
            IconPathDrawer.drawPathPart49(this)
            relativeVerticalTo(0.83f)

            relativeCubicTo(0.0f, 0.27f, 0.23f, 0.5f, 0.5f, 0.5f)
            relativeCubicTo(0.21f, 0.0f, 0.38f, 0.18f, 0.37f, 0.38f)
            relativeVerticalTo(0.65f)

            relativeCubicTo(0.0f, 0.2f, -0.16f, 0.38f, -0.36f, 0.38f)

            IconPathDrawer.drawPathPart49(this)

            IconPathDrawer.drawGlyph485(this)
            IconPathDrawer.drawTriangleShape(this)
            relativeHorizontalTo(0.36f)
            relativeCubicTo(0.22f, 0.0f, 0.42f, 0.15f, 0.5f, 0.35f)
            // The last cubic moves 8.12 right and 5.15 down. close() then joins the current point
            // back to (21.48, 36).
            relativeCubicTo(1.16f, 3.16f, 4.3f, 5.15f, 8.12f, 5.15f)

            close()
            // EVEN_ODD makes the contours cancel where they overlap, so nested ones stay unfilled.
            fillType = Path.FillType.EVEN_ODD
        }
        foregroundPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(foregroundPaint)
        MethodCollector.o(4205)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4314)
        drawScaled(canvas, 48.0f)
        // The clip is set before both draws so background and foreground are cut to it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(foregroundPath.path, foregroundPaint)
        MethodCollector.o(4314)
    }
}
