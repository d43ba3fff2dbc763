/*
 * Builds a two-layer icon whose outlines are assembled mostly by passing the builder to
 * IconPathDrawer functions. Relative moves depend on the current point those calls leave behind.
 * The main outline goes into the inherited pathBuilder, and a second PathBuilder is drawn after it
 * with paint210, so it appears on top. Both paths are fixed at construction, and drawContent only
 * replays them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatIcon7 : PathDrawable() {
    // Second layer, drawn over the main path with its own paint
    private val paint210: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(4557)
        pathBuilder.apply {
            IconPathDrawer.drawCloudTop2(this)
            relativeMoveTo(3.13f, 12.78f)
            IconPathDrawer.drawPathPart26(this)
            moveTo(40.0f, 26.0f)
            IconPathDrawer.drawGlyph646(this)
            IconPathDrawer.drawGlyph30(this)
            IconPathDrawer.drawIconPart682(this)
            IconPathDrawer.appendBase(this)
            // This offset is taken from wherever drawIconPart682 and appendBase leave the current
            // point. Changing either call shifts the whole contour that follows.
            relativeMoveTo(-10.0f, -2.0f)
            IconPathDrawer.drawWedgeTip(this)
            IconPathDrawer.drawGlyph646(this)
            IconPathDrawer.drawShape734(this)
            IconPathDrawer.drawIconPart682(this)
            IconPathDrawer.drawSmallSquare(this)
            IconPathDrawer.drawIconShape49(this)
            // An absolute moveTo starts this contour at a fixed point, independent of the
            // preceding calls' end points.
            moveTo(28.0f, 36.5f)
            IconPathDrawer.drawSmallDot2(this)
            IconPathDrawer.drawBottomStep(this)
            IconPathDrawer.drawIconPath25(this)
            IconPathDrawer.drawShape792(this)
            setFillType(Path.FillType.WINDING)
        }

        paint210 = Paint()
        path = PathBuilder().apply {
            // The three contours of this layer start from absolute points at x 31, 34 and 37. None
            // of them depends on where another one ended.
            moveTo(31.0f, 29.5f)
            IconPathDrawer.drawGlyph553(this)
            IconPathDrawer.drawRoundTab3(this)
            IconPathDrawer.drawTopStep(this)
            IconPathDrawer.drawShape743(this)
            moveTo(34.0f, 30.5f)
            IconPathDrawer.drawGlyph553(this)
            IconPathDrawer.drawBottomStep(this)
            IconPathDrawer.drawTopStep(this)
            IconPathDrawer.drawShape792(this)
            moveTo(37.0f, 27.5f)
            IconPathDrawer.drawStepDown3(this)
            setFillType(Path.FillType.WINDING)
        }

        paints.add(paint210)
        MethodCollector.o(4557)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4661)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint210)
        MethodCollector.o(4661)
    }
}
