package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LocationPinIcon6 : PathDrawable() {
    private val linePath: PathBuilder
    private val linePaint = Paint()

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4618)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(linePath.path, linePaint)
        MethodCollector.o(4618)
    }

    init {
        MethodCollector.i(4525)
        pathBuilder.apply {
            moveTo(14f, 16.25f)
            // The two half arcs span exactly one diameter, 8.5 = 2 × 4.25. Together they trace a
            // full circle of radius 4.25 centred at (14, 20.5) and end back at (14, 16.25).
            relativeArcTo(4.25f, 4.25f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 8.5f)
            relativeArcTo(4.25f, 4.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -8.5f)
            close()

            moveTo(14f, 25.75f)
            relativeArcTo(6.85f, 6.85f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.5f, 4.69f)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.94f, 1.33f)
            IconPathParts.drawGlyph625(this)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.93f, -1.33f)
            // Absolute arc back to (14, 25.75), the contour's start, so the close() that follows
            // adds no visible edge.
            arcTo(6.85f, 6.85f, 0f, isMoreThanHalf = false, isPositiveArc = false, 14f, 25.75f)
            close()

            moveTo(25.5f, 18f)
            IconPathParts.drawDotRing(this)

            moveTo(25f, 23.5f)
            IconPathParts.drawCurveSpiral(this)
            IconPathParts.drawSquareDip(this)
            close()

            IconPathParts.drawGlyph465(this)
            IconPathParts.drawDotRing(this)

            fillType = Path.FillType.WINDING
        }

        linePath = PathBuilder().apply {
            IconPathParts.drawGlyph377(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(linePaint)
        MethodCollector.o(4525)
    }
}
