/*
 * Paints two layers built once at construction: the main path from shared GlyphSegments pieces,
 * and outlinePath with its own paint, drawn second. outlinePath holds a triangle with rounded
 * corners and a smaller triangle inside, then several arc groups from shared pieces;
 * drawStepSegment feeds both builders.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconWifiSignal : PathDrawable() {
    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    init {
        GlyphSegments.drawLoopCorner2(pathBuilder)
        GlyphSegments.drawFrameTop(pathBuilder)
        pathBuilder.relativeVerticalTo(14.42f)
        GlyphSegments.drawStepSegment(pathBuilder)
        GlyphSegments.drawMovedCorner(pathBuilder)
        GlyphSegments.drawFrameBottom(pathBuilder)
        GlyphSegments.drawFrameCorner(pathBuilder)
        pathBuilder.relativeHorizontalTo(11.18f)
        GlyphSegments.drawFrameInset(pathBuilder)
        GlyphSegments.drawBoxedCircle(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        // Traced from (28.55, 25.84), the steps pass (28.55, 22.46), (21.92, 18.66), (19.0,
        // 20.36), (19.0, 27.94) and (21.92, 29.64) and land back on the start.
        outlinePath.moveTo(28.55f, 25.84f)
        outlinePath.relativeArcTo(1.95f, 1.95f, 0f, false, false, 0f, -3.38f)
        outlinePath.relativeLineTo(-6.63f, -3.8f)
        outlinePath.relativeCubicTo(-1.3f, -0.73f, -2.92f, 0.2f, -2.92f, 1.7f)
        outlinePath.relativeVerticalTo(7.58f)
        outlinePath.relativeCubicTo(0f, 1.5f, 1.62f, 2.44f, 2.92f, 1.7f)
        outlinePath.relativeLineTo(6.63f, -3.8f)
        outlinePath.close()
        // The inner triangle runs right, lower left, upper left, opposite to the outer one's
        // right, upper left, lower left, so the winding fill leaves it as a hole.
        outlinePath.relativeMoveTo(-1.57f, -1.69f)
        outlinePath.relativeLineTo(-5.73f, 3.27f)
        outlinePath.relativeVerticalTo(-6.54f)
        outlinePath.relativeLineTo(5.73f, 3.27f)
        outlinePath.close()
        outlinePath.moveTo(41f, 34f)
        GlyphSegments.drawDotArc2(outlinePath)
        GlyphSegments.drawSweepArc(outlinePath)
        GlyphSegments.appendLargeArcRight(outlinePath)
        GlyphSegments.appendArcTwentyNine(outlinePath)
        // Each moveTo starts a fresh subpath at an absolute point, independent of where the
        // previous segment stopped.
        outlinePath.moveTo(34f, 29f)
        GlyphSegments.drawSmallNotch2(outlinePath)
        GlyphSegments.drawStepSegment(outlinePath)
        GlyphSegments.drawWaveArc(outlinePath)
        GlyphSegments.drawWaveTail(outlinePath)
        outlinePath.moveTo(29f, 34f)
        GlyphSegments.drawDotArc2(outlinePath)
        GlyphSegments.drawInsetBar(outlinePath)
        outlinePath.close()
        outlinePath.fillType = Path.FillType.WINDING
        paints.add(outlinePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
    }
}
