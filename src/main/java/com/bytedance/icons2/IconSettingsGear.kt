/*
 * Builds a background tile and two white paths in the constructor, then draws them in drawContent.
 * innerPath is a closed four-pointed figure of cubic curves, and outerPath holds two subpaths: a
 * rounded outline and a triangle traced against the outline's turning direction. drawContent calls
 * drawScaled and draws background, inner and outer paths in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconSettingsGear : PathDrawable() {

    private val outerPath = PathBuilder()
    private val outerPaint = Paint()

    private val innerPath = PathBuilder()
    private val innerPaint = Paint()

    init {
        MethodCollector.i(4285)
        paint.style = Paint.Style.FILL
        paint.color = -0x648e5
        PathSegments.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        innerPaint.style = Paint.Style.FILL
        innerPaint.color = 0xFFFFFFFF.toInt()
        // Tracing the curve end points gives the four tips (34.69, 5), (28.75, 10.94), (34.69,
        // 16.87) and (40.62, 10.94), each about 5.94 from (34.69, 10.94).
        innerPath.moveTo(34.69f, 5f)
        innerPath.relativeCubicToRelative(-0.81f, 0f, -0.68f, 2.72f, -1.95f, 3.99f)
        innerPath.relativeSmoothCubicToRelative(-3.99f, 1.14f, -3.99f, 1.95f, smoothRelative = true)
        innerPath.relativeCubicToRelative(0f, 0.8f, 2.72f, 0.67f, 3.99f, 1.95f)
        innerPath.relativeCubicToRelative(1.27f, 1.27f, 1.14f, 3.98f, 1.95f, 3.98f)
        innerPath.relativeCubicToRelative(0.8f, 0f, 0.67f, -2.71f, 1.95f, -3.98f)
        innerPath.relativeCubicToRelative(1.27f, -1.28f, 3.98f, -1.14f, 3.98f, -1.95f)
        innerPath.relativeSmoothCubicToRelative(-2.71f, -0.68f, -3.98f, -1.95f, smoothRelative = true)
        // Absolute end point equal to the moveTo, so the figure returns to its start before close.
        innerPath.cubicTo(35.36f, 7.72f, 35.5f, 5f, 34.69f, 5f)
        innerPath.close()
        innerPath.fillType = Path.FillType.WINDING
        paints.add(innerPaint)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = 0xFFFFFFFF.toInt()
        // The outline runs down its right edge (15.84 tall), left along the bottom to x 12.14 and
        // back up, with corner arcs of radius 5.54.
        outerPath.moveTo(41.16f, 14.42f)
        outerPath.relativeCubicToRelative(0.17f, 0.53f, 0.26f, 1.08f, 0.26f, 1.66f)
        outerPath.relativeVerticalLineToRelative(15.84f)
        outerPath.relativeArcToRelative(5.54f, 5.54f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -5.55f, dy1 = 5.54f)
        outerPath.horizontalLineTo(12.14f)
        outerPath.relativeArcToRelative(5.54f, 5.54f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -5.55f, dy1 = -5.54f)
        PathSegments.drawIconShape27(outerPath)
        outerPath.relativeArcToRelative(5.54f, 5.54f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = 5.55f, dy1 = -5.54f)
        PathSegments.drawIconPart742(outerPath)
        outerPath.relativeCubicToRelative(-0.33f, 3.18f, 2.58f, 3.64f, 4.88f, 4.59f)
        PathSegments.drawGearSegment(outerPath)
        PathSegments.drawShape524(outerPath)
        outerPath.relativeCubicToRelative(0.9f, 2.15f, 1.0f, 4.9f, 4.2f, 4.9f)
        outerPath.relativeCubicToRelative(2.97f, 0f, 3.31f, -2.78f, 4.19f, -4.9f)
        PathSegments.drawIconPath142(outerPath)
        outerPath.relativeCubicToRelative(0.73f, -0.3f, 1.52f, -0.43f, 2.26f, -0.7f)
        outerPath.close()

        // Triangle subpath: the right tip (29.15, 24.7) leads through (20.83, 18.52) at the upper
        // left and (19.65, 28.81) at the lower left, then the 8.32 step returns to the tip.
        outerPath.moveTo(29.15f, 24.7f)
        outerPath.relativeArcToRelative(0.8f, 0.8f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = 0.0f, dy1 = -1.38f)
        outerPath.relativeLineTo(-8.32f, -4.8f)
        outerPath.relativeArcToRelative(0.8f, 0.8f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, dx1 = -1.18f, dy1 = 0.7f)
        outerPath.relativeVerticalLineToRelative(9.59f)
        outerPath.relativeCubicToRelative(0f, 0.6f, 0.66f, 0.99f, 1.18f, 0.68f)
        outerPath.relativeLineTo(8.32f, -4.8f)
        outerPath.close()
        // The triangle turns opposite to the outline around it, so under WINDING their counts
        // cancel inside it and it is left unfilled, while the rest of the outline is filled.
        outerPath.fillType = Path.FillType.WINDING
        paints.add(outerPaint)
        MethodCollector.o(4285)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4290)
        drawScaled(canvas, 48.0f)
        // Background first, then the white figures over it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(outerPath.path, outerPaint)
        MethodCollector.o(4290)
    }

}
