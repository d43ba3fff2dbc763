/*
 * Builds one fixed filled shape and a separately painted overlay, both assembled once in the
 * initializer and only replayed when drawn. The initializer appends several contours to the
 * inherited pathBuilder, mixing literal commands with shared IconPathParts.Parts fragments; each
 * relative command is offset from wherever the previous call left the pen, so call order is part
 * of the geometry. drawContent calls drawScaled, then paints the main path and the overlay on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconFour2 : PathDrawable() {
    private val overlayPaint: Paint
    /**
     * Kept apart from the inherited pathBuilder so the overlay geometry can be painted with
     * overlayPaint rather than paint.
     */
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(4406)
        pathBuilder.moveTo(25.83f, 26.65f)
        IconPathParts.Parts.drawIconPath610(pathBuilder)
        IconPathParts.Parts.drawArcNineOne(pathBuilder)
        IconPathParts.Parts.drawIconPath187(pathBuilder)
        IconPathParts.Parts.drawSweepV(pathBuilder)
        IconPathParts.Parts.drawCurveDetailC(pathBuilder)
        IconPathParts.Parts.drawGlyph21(pathBuilder)
        IconPathParts.Parts.drawSmallTick(pathBuilder)
        IconPathParts.Parts.drawPath21(pathBuilder)
        pathBuilder.close()
        // Traced offsets: (25.68,17.4) to (26.64,18.36) to (27.59,17.4) to (26.64,16.44), then the
        // arc returns to (25.68,17.4), so these four pieces circle a point near (26.64,17.4) at a
        // radius of about 0.95.
        pathBuilder.moveTo(25.68f, 17.4f)
        pathBuilder.relativeCubicTo(0f, 0.54f, 0.42f, 0.96f, 0.96f, 0.96f)
        pathBuilder.relativeCubicTo(0.56f, 0f, 0.95f, -0.42f, 0.95f, -0.96f)
        pathBuilder.relativeSmoothCubicTo(-0.39f, -0.96f, -0.95f, -0.96f, isCubic = true)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.96f, 0.96f)
        pathBuilder.close()
        // Four relative cubics close on themselves: (18.77,23.28) to (15.09,27.17) to
        // (11.41,23.27) to (15.09,19.38) and back, a loop about 7.36 wide and 7.79 tall.
        pathBuilder.moveTo(18.77f, 23.28f)
        pathBuilder.relativeCubicTo(0f, 2.35f, -1.5f, 3.89f, -3.68f, 3.89f)
        pathBuilder.relativeCubicTo(-2.15f, 0f, -3.68f, -1.54f, -3.68f, -3.9f)
        pathBuilder.relativeCubicTo(0f, -2.35f, 1.53f, -3.89f, 3.68f, -3.89f)
        pathBuilder.relativeCubicTo(2.17f, 0f, 3.68f, 1.54f, 3.68f, 3.9f)
        pathBuilder.close()
        // No moveTo here; this contour starts inside drawShortCurve6, so the two cubics below are
        // offsets from the point it leaves, and under WINDING it cuts a hole only if it runs
        // opposite to the enclosing loop.
        IconPathParts.Parts.drawShortCurve6(pathBuilder)
        pathBuilder.relativeCubicTo(-1.15f, 0f, -2.01f, 0.83f, -2.01f, 2.65f)
        pathBuilder.relativeCubicTo(0f, 1.83f, 0.86f, 2.64f, 2.01f, 2.64f)
        IconPathParts.Parts.drawFlaggedHook(pathBuilder, true)
        pathBuilder.moveTo(20.85f, 27.0f)
        pathBuilder.relativeArcTo(0.35f, 0.35f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.35f, -0.35f)
        IconPathParts.Parts.drawSweepV(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.2f, 0.15f, -0.35f, 0.35f, -0.35f)
        pathBuilder.relativeHorizontalTo(0.78f)
        IconPathParts.Parts.appendStemSegment(pathBuilder)
        IconPathParts.Parts.drawRowTwentyOne(pathBuilder)
        IconPathParts.Parts.appendShoulderSegment(pathBuilder)
        pathBuilder.relativeCubicTo(0.24f, -0.97f, 1.01f, -1.62f, 1.96f, -1.62f)
        pathBuilder.relativeLineTo(0.23f, 0.01f)
        pathBuilder.relativeCubicTo(0.14f, 0.02f, 0.23f, 0.15f, 0.23f, 0.3f)
        IconPathParts.Parts.drawIconPart56(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.23f, -0.23f, 0.42f, -0.46f, 0.41f)
        IconPathParts.Parts.drawNickTiny2(pathBuilder)
        pathBuilder.relativeCubicTo(-1.03f, 0f, -1.73f, 0.74f, -1.73f, 1.85f)
        IconPathParts.Parts.drawShortSlantLine(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.2f, -0.16f, 0.35f, -0.35f, 0.35f)
        IconPathParts.Parts.drawGlyph21(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(36.17f, 26.55f)
        pathBuilder.relativeCubicTo(0f, 2.2f, -1.34f, 3.42f, -3.56f, 3.42f)
        pathBuilder.relativeCubicTo(-1.53f, 0f, -2.7f, -0.47f, -3.29f, -1.61f)
        pathBuilder.relativeArcTo(0.26f, 0.26f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.16f, -0.37f)
        pathBuilder.relativeLineTo(0.93f, -0.33f)
        pathBuilder.relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.36f, 0.15f)
        pathBuilder.relativeCubicTo(0.36f, 0.63f, 0.97f, 0.94f, 1.83f, 0.94f)
        pathBuilder.relativeCubicTo(1.32f, 0f, 1.99f, -0.77f, 1.99f, -2.23f)
        IconPathParts.Parts.traceIconPath41(pathBuilder)
        IconPathParts.Parts.drawNickSeven(pathBuilder)
        pathBuilder.relativeArcTo(2.63f, 2.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.33f, 1.43f)
        pathBuilder.relativeCubicTo(-1.8f, 0f, -3.06f, -1.52f, -3.06f, -3.73f)
        pathBuilder.relativeCubicTo(0f, -2.22f, 1.26f, -3.74f, 3.1f, -3.74f)
        pathBuilder.relativeCubicTo(1.06f, 0f, 1.9f, 0.5f, 2.36f, 1.39f)
        IconPathParts.Parts.appendShoulderSegment(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.87f)
        IconPathParts.Parts.drawIconPart21(pathBuilder)
        pathBuilder.relativeHorizontalTo(0.81f)
        IconPathParts.Parts.appendStemSegment(pathBuilder)
        IconPathParts.Parts.appendClosingSegment(pathBuilder)
        pathBuilder.close()
        // Offset from the point the builder holds after the preceding close(), not an absolute
        // position, so it depends on how the previous contour was built.
        pathBuilder.relativeMoveTo(-3.44f, -5.92f)
        // The four offsets sum to zero, (-1.92+1.92+1.93-1.93, 2.5+2.48-2.49-2.49), so this small
        // loop ends exactly where it began.
        pathBuilder.relativeCubicTo(-1.2f, 0f, -1.92f, 1.0f, -1.92f, 2.5f)
        pathBuilder.relativeCubicTo(0f, 1.49f, 0.71f, 2.48f, 1.92f, 2.48f)
        pathBuilder.relativeCubicTo(1.2f, 0f, 1.93f, -1.0f, 1.93f, -2.49f)
        pathBuilder.relativeCubicTo(0f, -1.5f, -0.73f, -2.49f, -1.93f, -2.49f)
        pathBuilder.close()
        // Fill type belongs to the whole path, so setting it once after all contours covers every
        // one; with WINDING, overlapping contours stay filled unless their directions cancel.
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        overlayPath = PathBuilder().apply { IconPathParts.Parts.drawSettingsIcon(this) }
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(4406)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4521)
        // Runs before both drawPath calls, so whatever it does to the canvas applies to both
        // shapes alike; the overlay is drawn second and lands on top wherever they overlap.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(4521)
    }
}
