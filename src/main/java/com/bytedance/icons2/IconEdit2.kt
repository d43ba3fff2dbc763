/*
 * Builds a background tile and two white shapes in the constructor and replays them in
 * drawContent. The inherited paint and pathBuilder hold the background from
 * PathSegments.drawSquareLoop4, while innerPath and outerPath each hold one closed outline of
 * inline commands mixed with shared PathSegments pieces. drawContent calls drawScaled, then draws
 * background, inner and outer paths in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconEdit2 : PathDrawable() {

    private val outerPath = PathBuilder()
    private val outerPaint = Paint()

    private val innerPath = PathBuilder()
    private val innerPaint = Paint()

    init {
        MethodCollector.i(4187)
        paint.style = Paint.Style.FILL
        paint.color = -0xff3917
        PathSegments.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        innerPaint.style = Paint.Style.FILL
        innerPaint.color = 0xFFFFFFFF.toInt()
        innerPath.relativeMoveTo(20.3f, 20.7f)
        // Equal steps of 10.65 right and 10.65 up make a 45 degree edge.
        innerPath.relativeLineTo(10.65f, -10.65f)
        innerPath.arcTo(1.2f, 1.2f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, x1 = 30.1f, y1 = 8.0f)
        PathSegments.drawGlyph13(innerPath)
        PathSegments.drawBoxIcon(innerPath)
        innerPath.verticalLineTo(17.9f)
        innerPath.relativeArcToRelative(1.2f, 1.2f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = false, dx1 = -2.05f, dy1 = -0.85f)
        // Absolute point; the relative steps around it are measured from here and from whatever
        // point the preceding pieces reached.
        innerPath.lineTo(27.3f, 27.7f)
        innerPath.relativeArcToRelative(1f, 1f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = true, dx1 = -0.7f, dy1 = 0.29f)
        PathSegments.drawPath61(innerPath)
        PathSegments.drawShape172(innerPath)
        PathSegments.drawGlyph117(innerPath)
        innerPath.relativeArcToRelative(1f, 1f, 0.0f,
                isMoreThanHalf = false, isPositiveArc = true, dx1 = 0.3f, dy1 = -0.7f)
        innerPath.close()
        innerPath.fillType = Path.FillType.WINDING
        paints.add(innerPaint)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = 0xFFFFFFFF.toInt()
        outerPath.relativeMoveTo(36.5f, 9.0f)
        outerPath.relativeLineTo(2.5f, 2.5f)
        // From (39.0, 11.5) after the 2.5 step, this line moves by (-13.5, 13.5), another 45
        // degree edge running the same way as the one in innerPath.
        outerPath.lineTo(25.5f, 25.0f)
        PathSegments.drawPath63(outerPath)
        PathSegments.drawGlyph346(outerPath)
        // Uses the same numbers as the opening move, so close adds no extra edge if the builder
        // was at the origin when the path began.
        outerPath.lineTo(36.5f, 9.0f)
        outerPath.close()
        outerPath.fillType = Path.FillType.WINDING
        paints.add(outerPaint)
        MethodCollector.o(4187)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4296)
        drawScaled(canvas, 48.0f)
        // Background first, then the two white outlines over it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        MethodCollector.o(4296)
    }

}
