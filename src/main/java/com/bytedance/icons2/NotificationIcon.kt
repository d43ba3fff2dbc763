/*
 * Draws two paths in order: first the inherited pathBuilder with the inherited paint, then
 * fillPath with fillPaint on top. pathBuilder holds a ring plus a pointed shape built from
 * mirrored segments. fillPath comes entirely from two IconPathDrawer helpers. Nothing here sets
 * fillPaint's style or colour, so it starts from Paint's defaults.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class NotificationIcon : PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        MethodCollector.i(4132)
        pathBuilder.moveTo(39.0f, 24.0f)
        // The radius-17 arc from (39, 24) and the later radius-21 arc to (43, 24) both sit at y =
        // 24, and 39 - 17 = 43 - 21 = 22. That fits two circles centred on (22, 24), bounding a
        // ring 4 units wide.
        pathBuilder.relativeArcTo(17.0f, 17.0f, 0.0f, true, false, -5.7f, 12.7f)
        pathBuilder.relativeArcTo(1.05f, 1.05f, 0.0f, false, true, 1.43f, 0.03f)

        IconPathDrawer.drawDotPair3(pathBuilder)
        pathBuilder.relativeCubicTo(0.4f, 0.4f, 0.4f, 1.03f, -0.01f, 1.4f)
        pathBuilder.arcTo(21.0f, 21.0f, 0.0f, true, true, 43.0f, 24.0f)
        IconPathDrawer.drawIconPart202(pathBuilder)
        pathBuilder.relativeCubicTo(0.53f, 0.0f, 0.84f, 0.55f, 0.52f, 0.94f)
        // This leg and the later (-6.16, -7.74) leg mirror each other across the short horizontal
        // -1.42 arc between them, giving a symmetric point.
        pathBuilder.relativeLineTo(-6.16f, 7.74f)
        pathBuilder.relativeArcTo(0.94f, 0.94f, 0.0f, false, true, -1.42f, 0.0f)
        pathBuilder.relativeLineTo(-6.16f, -7.74f)

        pathBuilder.relativeCubicTo(-0.32f, -0.4f, -0.01f, -0.94f, 0.52f, -0.94f)

        IconPathDrawer.finishArrowOutline(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()
        fillPath = PathBuilder()
        IconPathDrawer.drawWideBar3(fillPath)
        IconPathDrawer.appendLoopFigure(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        // Only fillPaint is added here; the inherited paint is used directly in drawContent.
        paints.add(fillPaint)
        MethodCollector.o(4132)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4220)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        // Drawn after the main path, so fillPath covers it where they overlap.
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(4220)
    }
}
