/*
 * Builds one closed outline, mostly from shared IconPathDrawer segments with a few inline ones,
 * and fills it with the inherited paint after drawScaled with 48.0f. Every helper appends to the
 * same pathBuilder in sequence, so the call order is the order of the outline. Each relative step
 * starts where the previous call ended.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CrossPathIcon : PathDrawable() {

    init {
        MethodCollector.i(2033)
        IconPathDrawer.drawCrossOutlineStart(pathBuilder)
        IconPathDrawer.drawCrossOutlineCurve(pathBuilder)
        IconPathDrawer.drawSmileIcon(pathBuilder)
        IconPathDrawer.drawShapeCorner(pathBuilder)
        IconPathDrawer.drawKnotDot(pathBuilder)
        IconPathDrawer.drawCrossOutlineEdge(pathBuilder)
        // This starts a new contour at an absolute point, so the helpers above cannot shift it.
        pathBuilder.moveTo(46.97f, 37.1f)
        IconPathDrawer.drawDashStepA(pathBuilder)
        IconPathDrawer.drawBarCapTop(pathBuilder)
        // Each quarter-round corner spans about 1.04 by 1.01. With the 2.26 run between the two
        // corners, this end measures 1.04 + 2.26 + 1.03 = 4.33 across, matching the run of 2.26 on
        // the opposite end.
        pathBuilder.relativeCubicTo(0.0f, 0.56f, -0.47f, 1.01f, -1.04f, 1.01f)
        pathBuilder.relativeHorizontalTo(-2.26f)
        pathBuilder.relativeCubicTo(-0.57f, 0.0f, -1.03f, -0.45f, -1.03f, -1.01f)
        // The y value is absolute, so the bar returns exactly to the moveTo's 37.1 whatever the
        // earlier relative steps add up to.
        pathBuilder.verticalTo(37.1f)
        IconPathDrawer.drawDashStepA(pathBuilder)
        pathBuilder.relativeCubicTo(-0.58f, 0.0f, -1.04f, -0.45f, -1.04f, -1.0f)
        IconPathDrawer.drawBarCapSide(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -0.55f, 0.46f, -1.0f, 1.03f, -1.0f)
        IconPathDrawer.drawBarStep(pathBuilder)
        IconPathDrawer.drawRowTwentySeven(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -0.56f, 0.47f, -1.01f, 1.04f, -1.01f)
        pathBuilder.relativeHorizontalTo(2.26f)
        pathBuilder.relativeCubicTo(0.57f, 0.0f, 1.03f, 0.45f, 1.03f, 1.01f)
        IconPathDrawer.drawIconPartRight(pathBuilder)
        IconPathDrawer.drawBarStep(pathBuilder)
        pathBuilder.relativeCubicTo(0.58f, 0.0f, 1.04f, 0.45f, 1.04f, 1.0f)
        IconPathDrawer.drawBarCapBottom(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.55f, -0.46f, 1.0f, -1.03f, 1.0f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2033)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2135)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2135)
    }
}
