/*
 * Draws two layers at the 48-unit scale. The base is one closed contour from pathBuilder, started
 * at (30.4, 6) and otherwise made entirely of IconPathDrawer segments. On top is a second builder
 * filled with overlayPaint, which holds a four-pointed sparkle at the upper right and three more
 * contours started near x = 14, mostly built from helpers. Both builders are filled once in init
 * and only read in drawContent. drawWedgeShape and drawRightPaw are called on both builders, so
 * changing either helper changes both layers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditIcon7 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2041)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn after the base path, so wherever the two overlap, overlayPaint covers paint.
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2041)
    }
    private val overlayPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(1975)
        pathBuilder.moveTo(30.4f, 6f)
        IconPathDrawer.drawStartSegment(pathBuilder)
        IconPathDrawer.drawShortRun(pathBuilder)
        IconPathDrawer.drawShortStroke(pathBuilder)
        IconPathDrawer.drawRingSegments(pathBuilder)
        IconPathDrawer.drawWedgeShape(pathBuilder)
        IconPathDrawer.drawSoftBend(pathBuilder)
        IconPathDrawer.drawLongCurve(pathBuilder)
        IconPathDrawer.drawArcCorner(pathBuilder)
        IconPathDrawer.drawRightRun(pathBuilder)
        IconPathDrawer.drawRightPaw(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        // Starts from Paint() defaults; nothing in this file sets its color or style.
        overlayPaint = Paint()
        path = PathBuilder()
        path.moveTo(38f, 2f)
        // Sparkle contour. From the top tip (38, 2), the curves step right and down to the right
        // tip at (47, 11). Each pair of steps swaps the x and y offsets of the previous pair, for
        // example (1.14, 2.3) then (2.3, 1.14), so the arms are mirror images.
        path.relativeCubicTo(0.6f, 0f, 0.84f, 1.03f, 1.14f, 2.3f)
        path.relativeCubicTo(0.32f, 1.36f, 0.7f, 2.98f, 1.64f, 3.93f)
        path.relativeCubicTo(0.94f, 0.93f, 2.57f, 1.31f, 3.92f, 1.63f)
        path.relativeCubicTo(1.27f, 0.3f, 2.3f, 0.54f, 2.3f, 1.14f)
        path.relativeCubicTo(0f, 0.6f, -1.03f, 0.84f, -2.3f, 1.14f)
        path.relativeCubicTo(-1.35f, 0.32f, -2.98f, 0.7f, -3.92f, 1.64f)
        IconPathDrawer.drawSwirlFlagged(path, true)
        path.relativeCubicTo(-0.3f, 1.27f, -0.54f, 2.3f, -1.14f, 2.3f)
        path.relativeCubicTo(-0.6f, 0f, -0.83f, -1.03f, -1.13f, -2.3f)
        path.relativeCubicTo(-0.32f, -1.35f, -0.7f, -2.98f, -1.64f, -3.92f)
        path.relativeSmoothCubicTo(-2.57f, -1.32f, -3.93f, -1.64f, true)
        path.relativeCubicTo(-1.27f, -0.3f, -2.3f, -0.55f, -2.3f, -1.14f)
        path.relativeCubicTo(0f, -0.6f, 1.04f, -0.84f, 2.3f, -1.14f)
        path.relativeCubicTo(1.36f, -0.32f, 2.99f, -0.7f, 3.93f, -1.63f)
        path.relativeCubicTo(0.93f, -0.94f, 1.32f, -2.57f, 1.63f, -3.92f)
        // The absolute end is the start point (38, 2). The contour therefore closes at its tip
        // whatever the relative steps, including the helper call, add up to.
        path.cubicTo(37.16f, 3.03f, 37.41f, 2f, 38f, 2f)
        path.close()
        // Three contours start at (14.11, 18.55), (14, 27.6) and (14, 35.6). The last two begin 8
        // units apart and both open with drawWedgeShape. Each begins with an absolute moveTo, so
        // no contour depends on where the previous one ended.
        path.moveTo(14.11f, 18.55f)
        IconPathDrawer.drawLineStart(path)
        IconPathDrawer.drawSideEdge(path)
        IconPathDrawer.drawLowerEdge(path)
        IconPathDrawer.drawTopBar(path)
        IconPathDrawer.drawLeftPaw(path)
        path.moveTo(14f, 27.6f)
        IconPathDrawer.drawWedgeShape(path)
        IconPathDrawer.drawSideEdge(path)
        IconPathDrawer.drawRightPaw(path)
        IconPathDrawer.drawPathStep(path)
        IconPathDrawer.appendCurveClose(path)
        path.moveTo(14f, 35.6f)
        IconPathDrawer.drawWedgeShape(path)
        IconPathDrawer.drawInnerShape(path)
        IconPathDrawer.drawBulletCurve(path)
        path.relativeCubicTo(-0.2f, 0.1f, -0.49f, 0.1f, -1.05f, 0.1f)
        IconPathDrawer.drawTailStroke(path)
        IconPathDrawer.drawReturnCurve(path)
        IconPathDrawer.appendCurveClose(path)
        path.setFillType(Path.FillType.WINDING)
        paints += overlayPaint
        MethodCollector.o(1975)
    }
}
