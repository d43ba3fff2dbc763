/*
 * Draws two layers: pathBuilder, started with moveTo(37, 8) and filled with paint, and a private
 * path holding only drawRingSegments, the helper CloseIcon3 ends its second path with, filled with
 * secondaryPaint on top. Members initialize in source order, so the trace opened with i(2023)
 * spans both paths and closes with o(2023).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ListIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2023)
    }

    private val secondaryPaint = Paint()

    private val path: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawRingSegments(this)
        fillType = Path.FillType.WINDING
    }

    init {
        pathBuilder.moveTo(37F, 8F)
        IconPathDrawer.drawStepBar(pathBuilder)
        IconPathDrawer.drawIconShape202(pathBuilder)
        IconPathDrawer.drawBaseBar5(pathBuilder)
        IconPathDrawer.drawPath23(pathBuilder)
        IconPathDrawer.drawGlyphPart23(pathBuilder)
        IconPathDrawer.drawPart12(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(secondaryPaint)
        MethodCollector.o(2023)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2126)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondaryPaint)
        MethodCollector.o(2126)
    }
}
