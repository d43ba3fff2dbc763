/*
 * Builds two independent filled paths in the constructor and paints them in order. First the
 * inherited pathBuilder is drawn with the inherited paint, then secondPath with its own
 * secondPaint. Because secondPath is drawn last, it covers the first layer wherever the two
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIcon3 : PathDrawable() {
    private val secondPath: PathBuilder = PathBuilder()
    private val secondPaint: Paint = Paint()

    init {
        MethodCollector.i(2634)
        pathBuilder.moveTo(33f, 36f)
        PathSegments.drawCircleSlash(pathBuilder)
        PathSegments.appendVerticalLine(pathBuilder)
        // The two 24-unit vertical arcs of radius 12 each have a chord equal to the diameter, so
        // they are half circles that together make a full circle. A single arc could not do this,
        // since its start and end would coincide.
        pathBuilder.relativeArcTo(12f, 12f, 0f, true, true, 0f, -24f)
        pathBuilder.relativeArcTo(12f, 12f, 0f, false, true, 0f, 24f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        PathSegments.drawDiagonalCorner2(secondPath)
        PathSegments.drawSegment27(secondPath)
        PathSegments.drawSideTab(secondPath)
        PathSegments.drawIcon06(secondPath)
        PathSegments.drawPath32(secondPath)
        PathSegments.drawCalendarIcon(secondPath)
        PathSegments.drawStepUp2(secondPath)
        PathSegments.drawMultiStroke(secondPath)
        PathSegments.drawDoubleArc4(secondPath)
        PathSegments.drawPathPart15(secondPath)
        secondPath.setFillType(Path.FillType.WINDING)

        // secondPaint is added to the inherited paints collection, and drawContent draws
        // secondPath with this same instance.
        paints.add(secondPaint)
        MethodCollector.o(2634)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2708)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This draw comes after the first one, so the second layer paints over the first.
        canvas.drawPath(secondPath.path, secondPaint)
        MethodCollector.o(2708)
    }
}
