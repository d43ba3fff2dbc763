/*
 * Fills one WINDING path with the inherited paint, built once in the constructor from absolute
 * points, relative steps and shared IconPathDrawer segments. Three contours start at absolute
 * moveTo points. Many steps move by equal x and y amounts, so they run at 45 degrees across the
 * 48-unit space passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconOne : PathDrawable() {

    init {
        pathBuilder.moveTo(42.88f, 43.7f)
        IconPathDrawer.Segments.drawRightWedge(pathBuilder)
        // The paired (−3.6, −3.6) steps here and below cut 45-degree diagonals into the outline.
        pathBuilder.relativeLineTo(-3.6f, -3.6f)
        pathBuilder.relativeLineTo(0.07f, -0.04f)
        IconPathDrawer.Segments.appendBanner(pathBuilder)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, false, -3.1f, 3.14f)
        pathBuilder.relativeLineTo(-3.6f, -3.6f)
        IconPathDrawer.Segments.drawHalfArc(pathBuilder)
        pathBuilder.lineTo(4.29f, 3.7f)
        IconPathDrawer.Segments.drawMinorDrop(pathBuilder)
        IconPathDrawer.Segments.drawCornerTail(pathBuilder)
        // No close() comes before this moveTo, so the first contour ends with whatever
        // drawCornerTail emits; a fill still treats an open contour as closed.
        pathBuilder.moveTo(14.83f, 10f)
        pathBuilder.relativeLineTo(-0.77f, -0.77f)
        pathBuilder.relativeLineTo(0.02f, -0.3f)
        pathBuilder.relativeCubicTo(0.08f, -0.92f, 0.2f, -1.2f, 0.25f, -1.3f)
        IconPathDrawer.Segments.drawSmallHook(pathBuilder)
        IconPathDrawer.Segments.drawUserIcon(pathBuilder)
        pathBuilder.relativeLineTo(-0.3f, 0.02f)
        pathBuilder.relativeLineTo(-0.77f, -0.77f)
        IconPathDrawer.Segments.drawInnerBend(pathBuilder)
        IconPathDrawer.Segments.drawClosingEdge(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(36.93f, 42.71f)
        // A step of −12.3 by −12.3 keeps the same 45-degree direction as the earlier 3.6 steps.
        pathBuilder.relativeLineTo(-12.3f, -12.3f)
        pathBuilder.relativeLineTo(-8.2f, 4.73f)
        IconPathDrawer.Segments.drawHookStroke(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.37f, 0.17f, -0.68f, 0.42f, -0.88f)
        pathBuilder.lineTo(5.3f, 11.07f)
        // The two radius-7 arcs swap their offsets, (−2.53, 2.75) and then (2.75, −2.53), so they
        // mirror each other across a 45-degree line.
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, false, -2.53f, 2.75f)
        IconPathDrawer.Segments.drawArcBridge(pathBuilder)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, false, 2.75f, -2.53f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
