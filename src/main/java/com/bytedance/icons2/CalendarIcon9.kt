package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CalendarIcon9 : PathDrawable() {
    private val linePath: PathBuilder
    private val linePaint = Paint()

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4617)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linePath.path, linePaint)
        MethodCollector.o(4617)
    }

    init {
        MethodCollector.i(4527)
        pathBuilder.apply {
            moveTo(9f, 14.5f)
            IconPathParts.drawGlyph524(this)
            IconPathParts.drawGlyph626(this)
            IconPathParts.drawShape466(this)
            IconPathParts.drawPath32(this)
            IconPathParts.drawShape21(this)
            IconPathParts.appendShortStroke(this)

            // The four moves below repeat a two-step pattern at a 6-unit pitch: drawStepDown3 at x
            // 12 and 18, and appendShortStroke at x 15.5 and 21.5.
            moveTo(12f, 28.5f)
            IconPathParts.drawStepDown3(this)

            moveTo(15.5f, 28f)
            IconPathParts.appendShortStroke(this)

            moveTo(18f, 28.5f)
            IconPathParts.drawStepDown3(this)

            moveTo(21.5f, 28f)
            IconPathParts.appendShortStroke(this)

            fillType = Path.FillType.WINDING
        }

        // linePath comes from the same drawGlyph377 helper that LocationPinIcon6 uses for its top
        // layer.
        linePath = PathBuilder().apply {
            IconPathParts.drawGlyph377(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(linePaint)
        MethodCollector.o(4527)
    }
}
