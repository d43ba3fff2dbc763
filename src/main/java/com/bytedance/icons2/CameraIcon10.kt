/*
 * Draws two paths, both built once in init. The first outline is filled with the inherited paint,
 * and the second path comes entirely from drawIconPath784 and is drawn on top with strokePaint.
 * strokePaint and secondPathBuilder are declared before init, so they exist when init uses them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class CameraIcon10 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4215)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4215)
    }

    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4101)
        // This is the first command, so its offset is taken from the builder's starting point
        // rather than from an earlier segment. The next step moves 10.72 right and 10.72 down,
        // which is a 45-degree edge.
        pathBuilder.relativeMoveTo(18.5f, 21.64f)
        pathBuilder.relativeLineTo(10.72f, 10.72f)
        PathFragments.drawIconPath355(pathBuilder)
        pathBuilder.lineTo(21.32f, 18.8f)
        pathBuilder.relativeHorizontalTo(8.32f)
        PathFragments.appendBracketUp(pathBuilder)
        pathBuilder.horizontalTo(16.49f)
        PathFragments.drawWedgeTip(pathBuilder)
        PathFragments.drawSlopeCut(pathBuilder)
        PathFragments.drawCrossStroke(pathBuilder)
        PathFragments.drawDropMark2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // MicIcon builds its second path with this same single call, so both icons share this
        // layer.
        PathFragments.drawIconPath784(secondPathBuilder)
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4101)
    }
}
