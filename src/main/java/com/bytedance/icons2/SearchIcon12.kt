/*
 * Draws two paths, both built once in init; drawContent only replays them. The first is filled
 * with the inherited paint, and the second is drawn on top with strokePaint. The second path is
 * the longer one and mixes absolute commands, relative commands and shared fragments, including
 * drawIconPath014, drawIconShape31 and traceMoat, which BrushIcon4 and PenIcon10 also use.
 * strokePaint and secondPathBuilder are declared before init, so they are ready when init uses
 * them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class SearchIcon12 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4146)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4146)
    }

    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4091)
        pathBuilder.moveTo(33.3f, 21.3f)
        PathFragments.drawIcon79(pathBuilder)
        pathBuilder.lineTo(26.0f, 27.16f)
        PathFragments.drawShape293(pathBuilder)
        PathFragments.traceIconPath10(pathBuilder)
        PathFragments.drawCrossGrid(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        secondPathBuilder.moveTo(14.92f, 10.0f)
        PathFragments.drawIconShape31(secondPathBuilder)
        // With both flags false, the shorter of the two candidate arcs is drawn, ending at (5.0,
        // 19.92). The next line then runs 15.16 down to y = 35.08.
        secondPathBuilder.arcTo(44.6f, 44.6f, 0.0f, false, false, 5.0f, 19.92f)
        secondPathBuilder.relativeVerticalTo(15.16f)
        PathFragments.drawIconPath014(secondPathBuilder)
        secondPathBuilder.relativeHorizontalTo(18.16f)
        PathFragments.drawIconPath454(secondPathBuilder)
        secondPathBuilder.verticalTo(19.92f)
        PathFragments.drawGlyph784(secondPathBuilder)
        // Both control points lie on y = 10.0, so the curve stays on that line and ends at (33.08,
        // 10.0).
        secondPathBuilder.cubicTo(35.53f, 10.0f, 34.4f, 10.0f, 33.08f, 10.0f)
        PathFragments.drawCornerArc8(secondPathBuilder)
        PathFragments.notchedEdge(secondPathBuilder)
        secondPathBuilder.relativeCubicTo(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
        secondPathBuilder.relativeCubicTo(1.43f, 0.0f, 2.39f, 0.0f, 3.12f, 0.06f)
        PathFragments.appendMultiCurve(secondPathBuilder)
        PathFragments.drawLineLong15(secondPathBuilder)
        PathFragments.drawSwirlA(secondPathBuilder)
        PathFragments.drawGlyph15(secondPathBuilder)
        PathFragments.traceMoat(secondPathBuilder)
        secondPathBuilder.cubicTo(9.0f, 37.4f, 9.0f, 36.43f, 9.0f, 35.0f)
        PathFragments.drawRowTwenty(secondPathBuilder)
        PathFragments.drawGlyph236(secondPathBuilder)
        secondPathBuilder.cubicTo(12.6f, 14.0f, 13.57f, 14.0f, 15.0f, 14.0f)
        PathFragments.drawIconPath674(secondPathBuilder)
        PathFragments.drawNotchTwo(secondPathBuilder)
        // This arc ends 0.58 left and 0.58 up, a quarter turn of the 0.58 radius, before close
        // ends the contour.
        secondPathBuilder.relativeArcTo(0.58f, 0.58f, 0.0f, false, false, -0.58f, -0.58f)
        secondPathBuilder.close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4091)
    }
}
