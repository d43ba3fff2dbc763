/*
 * Builds a filled shape from five contours and draws an overlay path over it with its own paint.
 * The constructor writes all main geometry into the inherited pathBuilder, alternating literal
 * move, arc, line and cubic commands with shared IconPathParts.Parts fragments that continue from
 * the current pen point, then fixes the fill type and builds the overlay in a separate
 * PathBuilder. drawContent applies drawScaled once before painting the main path and then the
 * overlay.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconThree2 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(4511)
        // The radius-3 arc spans only the short offset (0.93,-0.11), a chord of about 0.94, so it
        // bends only slightly.
        pathBuilder.moveTo(28.94f, 27.14f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.93f, -0.11f)
        pathBuilder.relativeCubicTo(0.1f, -0.04f, 0.17f, -0.14f, 0.17f, -0.25f)
        IconPathParts.Parts.traceIconPath41(pathBuilder)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.27f, -0.18f)
        pathBuilder.relativeCubicTo(-0.15f, 0.04f, -0.29f, 0.07f, -0.41f, 0.07f)
        pathBuilder.relativeCubicTo(-0.56f, 0f, -0.87f, -0.04f, -0.87f, -0.73f)
        IconPathParts.Parts.drawIcon612(pathBuilder)
        IconPathParts.Parts.appendWrist(pathBuilder)
        IconPathParts.Parts.drawIconPath187(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.45f)
        IconPathParts.Parts.appendBeakTip(pathBuilder)
        IconPathParts.Parts.drawStepLeftMedium(pathBuilder)
        IconPathParts.Parts.drawTopLine175(pathBuilder)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.3f, -0.18f)
        pathBuilder.relativeLineTo(-1.08f, 0.56f)
        pathBuilder.relativeArcTo(0.42f, 0.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.23f, 0.37f)
        IconPathParts.Parts.drawMiniTick(pathBuilder)
        pathBuilder.relativeHorizontalTo(-0.94f)
        IconPathParts.Parts.drawSmallTick(pathBuilder)
        IconPathParts.Parts.drawIconPart05(pathBuilder)
        IconPathParts.Parts.drawIconPath610(pathBuilder)
        pathBuilder.relativeHorizontalTo(0.94f)
        IconPathParts.Parts.drawIconPath495(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 1.41f, 0.71f, 2.1f, 2.06f, 2.1f)
        pathBuilder.close()
        // Traced offsets: (14.98,27.17) to (14.58,26.88), (14.25,25.89) and (14.15,25.89), then
        // the 2.36 arc to (11.99,27.17), the cubics to (9.54,25.01) and (12.22,22.71), and the
        // line to (14.18,22.44), where appendJoinSegment continues.
        pathBuilder.moveTo(14.98f, 27.17f)
        pathBuilder.relativeArcTo(0.42f, 0.42f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.4f, -0.29f)
        pathBuilder.relativeLineTo(-0.33f, -0.99f)
        pathBuilder.relativeHorizontalTo(-0.1f)
        pathBuilder.relativeArcTo(2.36f, 2.36f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.16f, 1.28f)
        pathBuilder.relativeCubicTo(-1.48f, 0f, -2.45f, -0.87f, -2.45f, -2.16f)
        pathBuilder.relativeCubicTo(0f, -1.22f, 0.87f, -2.07f, 2.68f, -2.3f)
        pathBuilder.relativeLineTo(1.96f, -0.27f)
        IconPathParts.Parts.appendJoinSegment(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.8f, -0.48f, -1.35f, -1.43f, -1.35f)
        pathBuilder.relativeCubicTo(-0.72f, 0f, -1.18f, 0.26f, -1.43f, 0.86f)
        pathBuilder.relativeCubicTo(-0.05f, 0.14f, -0.2f, 0.23f, -0.35f, 0.2f)
        pathBuilder.relativeLineTo(-0.92f, -0.24f)
        pathBuilder.relativeCubicTo(-0.16f, -0.03f, -0.25f, -0.2f, -0.19f, -0.34f)
        pathBuilder.relativeCubicTo(0.44f, -1.09f, 1.56f, -1.69f, 2.95f, -1.69f)
        pathBuilder.relativeCubicTo(2f, 0f, 2.95f, 1.01f, 2.95f, 2.68f)
        IconPathParts.Parts.drawGlyph54(pathBuilder)
        pathBuilder.relativeLineTo(0.48f, 1.36f)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.18f, 0.27f)
        IconPathParts.Parts.drawLeftBar2(pathBuilder)
        pathBuilder.close()
        // Offset from the point the builder holds after close(); the offsets that follow sum to
        // zero in x (-1.5+1.3+1.77-1.57) and in y (1.3+1.08-2.02-0.57+0.21), so the loop ends
        // where it starts.
        pathBuilder.relativeMoveTo(-2.37f, -3.53f)
        pathBuilder.relativeCubicTo(-1f, 0.14f, -1.5f, 0.56f, -1.5f, 1.3f)
        pathBuilder.relativeCubicTo(0f, 0.66f, 0.48f, 1.08f, 1.3f, 1.08f)
        pathBuilder.relativeCubicTo(1.07f, 0f, 1.77f, -0.76f, 1.77f, -2.02f)
        pathBuilder.relativeVerticalTo(-0.57f)
        pathBuilder.relativeLineTo(-1.57f, 0.21f)
        pathBuilder.close()
        // The first two cubics mirror each other, 3.13 left and down then 3.12 left and up, ending
        // at (17.85,24.12), level with the start, before drawDropFigure takes over.
        pathBuilder.moveTo(24.1f, 24.12f)
        pathBuilder.relativeCubicTo(0f, 2.08f, -1.18f, 3.05f, -3.13f, 3.05f)
        pathBuilder.relativeCubicTo(-1.97f, 0f, -3.12f, -0.97f, -3.12f, -3.05f)
        IconPathParts.Parts.drawDropFigure(pathBuilder)
        IconPathParts.Parts.drawIconPath813(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 1.24f, 0.57f, 1.8f, 1.51f, 1.8f)
        pathBuilder.relativeCubicTo(0.91f, 0f, 1.51f, -0.56f, 1.51f, -1.8f)
        // Second drawDropFigure call in this contour; being relative, it draws from where the
        // cubic above left the pen, not from its earlier position.
        IconPathParts.Parts.drawDropFigure(pathBuilder)
        pathBuilder.relativeVerticalTo(4.22f)
        pathBuilder.close()
        // Closed loop: (38.44,23.28) to (34.76,27.17) to (31.08,23.27) to (34.76,19.38) and back
        // to (38.44,23.28).
        pathBuilder.moveTo(38.44f, 23.28f)
        pathBuilder.relativeCubicTo(0f, 2.35f, -1.51f, 3.89f, -3.68f, 3.89f)
        pathBuilder.relativeCubicTo(-2.16f, 0f, -3.68f, -1.54f, -3.68f, -3.9f)
        pathBuilder.relativeCubicTo(0f, -2.35f, 1.52f, -3.89f, 3.68f, -3.89f)
        pathBuilder.relativeCubicTo(2.17f, 0f, 3.68f, 1.54f, 3.68f, 3.9f)
        pathBuilder.close()
        IconPathParts.Parts.drawShortCurve6(pathBuilder)
        pathBuilder.relativeCubicTo(-1.15f, 0f, -2.02f, 0.83f, -2.02f, 2.65f)
        pathBuilder.relativeCubicTo(0f, 1.83f, 0.87f, 2.64f, 2.02f, 2.64f)
        // No close() follows drawFlaggedHook, so this contour ends with whatever that call
        // appends; the fill type set next still applies to it.
        IconPathParts.Parts.drawFlaggedHook(pathBuilder, true)
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        overlayPath = PathBuilder().apply { IconPathParts.Parts.drawSettingsIcon(this) }
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(4511)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4520)
        // Called before both drawPath calls, so the main path and the overlay receive the same
        // canvas treatment; the overlay, drawn last, covers the main path where they meet.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(4520)
    }
}
