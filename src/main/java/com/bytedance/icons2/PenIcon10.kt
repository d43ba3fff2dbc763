/*
 * Draws two paths, both built once in init. The first outline is filled with the inherited paint,
 * and the second path is drawn on top with strokePaint. The first outline uses the same sequence
 * of shared fragments as BrushIcon4's, with different direct coordinates between the calls, so
 * those shared fragments must fit both sets of coordinates. The extra fields are declared before
 * init, so they exist when init uses them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class PenIcon10 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4210)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4210)
    }

    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4094)
        pathBuilder.moveTo(18.0f, 33.08f)
        PathFragments.drawIconPath014(pathBuilder)
        pathBuilder.relativeHorizontalTo(7.16f)
        PathFragments.drawGearOutline(pathBuilder)
        pathBuilder.cubicTo(37.53f, 5.0f, 36.4f, 5.0f, 35.08f, 5.0f)
        pathBuilder.relativeHorizontalTo(-7.16f)
        PathFragments.drawIconShape31(pathBuilder)
        // This curve moves 0.07 left and 3.37 down, which is almost a straight vertical run.
        pathBuilder.relativeCubicTo(-0.07f, 0.92f, -0.07f, 2.04f, -0.07f, 3.37f)
        pathBuilder.relativeCubicTo(0.0f, 0.32f, 0.26f, 0.58f, 0.58f, 0.58f)
        PathFragments.drawSwirlD(pathBuilder)
        pathBuilder.cubicTo(25.6f, 9.0f, 26.57f, 9.0f, 28.0f, 9.0f)
        PathFragments.traceAnchor(pathBuilder)
        PathFragments.drawIconPart44(pathBuilder)
        PathFragments.drawLineNeg7(pathBuilder)
        PathFragments.traceMoat(pathBuilder)
        pathBuilder.cubicTo(22.0f, 35.4f, 22.0f, 34.43f, 22.0f, 33.0f)
        PathFragments.appendArcHalfDiagonal(pathBuilder)
        PathFragments.drawSegment47(pathBuilder)
        PathFragments.drawRoundedSquareClosed(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // The second path begins a separate contour at (13.3, 13.3) in its own builder. The
        // appendBracketUp call below is also used in CameraIcon10's first path.
        secondPathBuilder.moveTo(13.3f, 13.3f)
        PathFragments.drawCrossCircle(secondPathBuilder)
        secondPathBuilder.lineTo(8.83f, 26.0f)
        PathFragments.drawGlyph30(secondPathBuilder)
        PathFragments.appendBracketUp(secondPathBuilder)
        secondPathBuilder.horizontalTo(8.83f)
        PathFragments.drawGlyph486(secondPathBuilder)
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4094)
    }
}
