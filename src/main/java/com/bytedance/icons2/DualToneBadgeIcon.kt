/*
 * Draws a two-colour icon: a shape filled with 0xffc41200, with opaque white pieces on top, both
 * limited to a clip outline. init builds three independent PathBuilders, clipPath, fillPath and
 * strokePath. Shared helpers fill the first two, and five closed subpaths are written directly
 * into strokePath. drawContent must apply drawScaled, then the clip, then fillPath, then
 * strokePath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualToneBadgeIcon : PathDrawable() {
    private val tintPaint: Paint
    /**
     * Never drawn; used only as the canvas clip in drawContent.
     */
    private val clipPath: PathBuilder
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        MethodCollector.i(4231)
        tintPaint = Paint()

        clipPath = PathBuilder()
        IconPathDrawer.drawPath10(clipPath)
        // The fill type is set on each builder separately because each one holds its own path.
        clipPath.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        IconPathDrawer.drawSquareLoop4(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)

        // FILL with alpha 0xff, so fillPath is painted fully opaque.
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = 0xffc41200.toInt()
        // Added to the inherited paints list; strokePaint is added later, so the list holds
        // fillPaint, then strokePaint. clipPath has no paint.
        paints.add(fillPaint)

        strokePaint = Paint()
        strokePath = PathBuilder()
        // Each of the five pieces from here on begins with a move and ends with close(), so they
        // fill as separate shapes.
        strokePath.relativeMoveTo(13.89f, 21.88f)
        strokePath.relativeLineTo(6.77f, 3.46f)

        strokePath.relativeCubicTo(1.3f, 0.67f, 1.1f, 2.68f, -0.31f, 3.05f)
        strokePath.relativeLineTo(-7.3f, 1.9f)

        strokePath.relativeArcTo(1.48f, 1.48f, 0.0f, false, true, -1.26f, -0.23f)
        strokePath.relativeArcTo(1.6f, 1.6f, 0.0f, false, true, -0.66f, -1.16f)
        strokePath.relativeCubicTo(-0.22f, -2.05f, -0.01f, -4.12f, 0.61f, -6.08f)
        strokePath.relativeArcTo(1.64f, 1.64f, 0.0f, false, true, 0.87f, -0.98f)
        strokePath.relativeArcTo(1.49f, 1.49f, 0.0f, false, true, 1.28f, 0.04f)
        strokePath.close()

        strokePath.relativeMoveTo(2.99f, 17.04f)
        strokePath.relativeArcTo(13.2f, 13.2f, 0.0f, false, false, 5.4f, 2.29f)
        strokePath.relativeArcTo(1.48f, 1.48f, 0.0f, false, false, 1.23f, -0.34f)
        strokePath.relativeArcTo(1.61f, 1.61f, 0.0f, false, false, 0.57f, -1.2f)
        strokePath.relativeLineTo(0.27f, -7.9f)

        strokePath.relativeCubicTo(0.04f, -1.51f, -1.74f, -2.27f, -2.7f, -1.14f)
        strokePath.lineTo(16.6f, 36.5f)

        strokePath.relativeArcTo(1.65f, 1.65f, 0.0f, false, false, -0.38f, 1.28f)
        strokePath.relativeArcTo(1.68f, 1.68f, 0.0f, false, false, 0.66f, 1.14f)
        strokePath.close()

        strokePath.relativeMoveTo(9.87f, -7.83f)
        strokePath.relativeLineTo(4.0f, 6.7f)
        strokePath.relativeArcTo(1.6f, 1.6f, 0.0f, false, false, 1.06f, 0.74f)
        strokePath.relativeArcTo(1.49f, 1.49f, 0.0f, false, false, 1.24f, -0.35f)
        strokePath.relativeArcTo(14.06f, 14.06f, 0.0f, false, false, 3.58f, -4.81f)
        strokePath.relativeArcTo(1.7f, 1.7f, 0.0f, false, false, -0.36f, -1.9f)
        strokePath.relativeArcTo(1.55f, 1.55f, 0.0f, false, false, -0.56f, -0.35f)
        strokePath.relativeLineTo(-7.16f, -2.44f)
        strokePath.relativeCubicTo(-1.38f, -0.46f, -2.57f, 1.12f, -1.8f, 2.41f)
        strokePath.close()

        strokePath.relativeMoveTo(10.07f, -9.41f)
        strokePath.relativeArcTo(14.05f, 14.05f, 0.0f, false, false, -3.42f, -4.94f)
        strokePath.relativeArcTo(1.53f, 1.53f, 0.0f, false, false, -1.22f, -0.4f)
        strokePath.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -1.09f, 0.71f)
        strokePath.relativeLineTo(-4.21f, 6.55f)
        strokePath.relativeCubicTo(-0.8f, 1.26f, 0.32f, 2.9f, 1.71f, 2.47f)

        strokePath.relativeLineTo(7.24f, -2.17f)
        strokePath.relativeArcTo(1.63f, 1.63f, 0.0f, false, false, 1.12f, -1.55f)
        strokePath.relativeCubicTo(0.0f, -0.23f, -0.04f, -0.46f, -0.12f, -0.67f)
        strokePath.close()

        // This last piece uses an absolute move, so its position does not depend on where the
        // fourth piece ended.
        strokePath.moveTo(15.2f, 6.92f)
        strokePath.relativeArcTo(1.56f, 1.56f, 0.0f, false, false, -0.8f, 0.98f)
        strokePath.relativeArcTo(1.7f, 1.7f, 0.0f, false, false, 0.13f, 1.3f)
        strokePath.relativeLineTo(7.07f, 12.85f)
        strokePath.relativeCubicTo(0.8f, 1.44f, 2.9f, 0.84f, 2.9f, -0.82f)
        IconPathDrawer.appendVerticalSixPointFour(strokePath)
        strokePath.relativeArcTo(1.68f, 1.68f, 0.0f, false, false, -0.5f, -1.2f)
        strokePath.relativeArcTo(1.53f, 1.53f, 0.0f, false, false, -1.17f, -0.43f)
        strokePath.relativeCubicTo(-2.64f, 0.22f, -5.23f, 0.95f, -7.63f, 2.15f)
        strokePath.close()
        strokePath.setFillType(Path.FillType.WINDING)

        // strokePath is filled, not stroked: its style is FILL and its colour is opaque white.
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = 0xffffffff.toInt()
        paints.add(strokePaint)
        MethodCollector.o(4231)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4342)
        drawScaled(canvas, 48f)
        // Applied after drawScaled, so clipPath uses the same coordinates as the two drawn paths.
        // It is applied before both draws, so it trims each of them.
        canvas.clipPath(clipPath.path)

        canvas.drawPath(fillPath.path, fillPaint)
        // Drawn second, so its white pieces cover fillPath wherever they overlap.
        canvas.drawPath(strokePath.path, strokePaint)
        MethodCollector.o(4342)
    }
}
