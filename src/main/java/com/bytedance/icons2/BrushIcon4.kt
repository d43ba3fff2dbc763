/*
 * Draws two paths, both built once in init. drawContent fills the first outline with the inherited
 * paint and then draws the second path on top with strokePaint, so the order of the two drawPath
 * calls decides which path lies above the other. The two extra fields are declared above init, so
 * Kotlin initializes them before init writes into secondPathBuilder and registers strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class BrushIcon4 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4139)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4139)
    }

    /**
     * No settings are applied to this paint in this class. init adds it to the inherited paints
     * list, and it is used only for the second path.
     */
    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4097)
        // The fragments drawIconPath014, drawGearOutline, drawIconShape31, drawSwirlD,
        // drawIconPart44, traceMoat, appendArcHalfDiagonal and drawRoundedSquareClosed appear here
        // in the same order as in PenIcon10, so editing any of them changes both icons.
        pathBuilder.moveTo(9.0f, 33.08f)
        PathFragments.drawIconPath014(pathBuilder)
        pathBuilder.relativeHorizontalTo(15.16f)
        PathFragments.drawGearOutline(pathBuilder)
        pathBuilder.cubicTo(36.53f, 5.0f, 35.4f, 5.0f, 34.08f, 5.0f)
        pathBuilder.horizontalTo(18.92f)
        PathFragments.drawIconShape31(pathBuilder)
        pathBuilder.cubicTo(9.0f, 12.47f, 9.0f, 13.6f, 9.0f, 14.92f)
        pathBuilder.relativeCubicTo(0.0f, 0.32f, 0.26f, 0.58f, 0.58f, 0.58f)
        PathFragments.drawSwirlD(pathBuilder)
        pathBuilder.cubicTo(16.6f, 9.0f, 17.57f, 9.0f, 19.0f, 9.0f)
        PathFragments.traceKnot(pathBuilder)
        PathFragments.drawIconPart44(pathBuilder)
        PathFragments.drawPath49(pathBuilder)
        PathFragments.traceMoat(pathBuilder)
        pathBuilder.cubicTo(13.0f, 35.4f, 13.0f, 34.43f, 13.0f, 33.0f)
        PathFragments.appendArcHalfDiagonal(pathBuilder)
        pathBuilder.horizontalTo(9.58f)
        PathFragments.drawRoundedSquareClosed(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // The second path starts its own contour at (22.7, 13.3) in a separate builder, so it is
        // filled independently of the first.
        secondPathBuilder.moveTo(22.7f, 13.3f)
        PathFragments.drawPart13(secondPathBuilder)
        secondPathBuilder.lineTo(27.17f, 26.0f)
        PathFragments.drawPath28(secondPathBuilder)
        PathFragments.drawShape445(secondPathBuilder)
        PathFragments.drawGlyph474(secondPathBuilder)
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4097)
    }
}
