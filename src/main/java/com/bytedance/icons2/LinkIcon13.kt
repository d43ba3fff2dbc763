/*
 * Builds one filled path once in the constructor, mostly by appending IconPathDrawer helpers to
 * the inherited pathBuilder between short relative moves. It is drawn with the inherited paint
 * under the WINDING rule. drawClosedLoop is called twice here and drawFramedLetter is shared with
 * another icon, so editing either changes every place.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon13 : PathDrawable() {

    init {
        MethodCollector.i(2940)
        IconPathDrawer.drawFramedLetter(pathBuilder)
        pathBuilder.relativeMoveTo(2.74F, 6.9F)
        IconPathDrawer.drawPath17(pathBuilder)
        pathBuilder.relativeHorizontalTo(30.24F)
        // Corner cubic: the control offset 0.76 over the radius 1.38 is about 0.55, the usual
        // ratio for approximating a quarter circle.
        pathBuilder.relativeCubicTo(0.76F, 0.0F, 1.38F, 0.62F, 1.38F, 1.38F)
        IconPathDrawer.drawRightCurve2(pathBuilder)
        pathBuilder.relativeCubicTo(0.0F, 0.76F, -0.62F, 1.38F, -1.38F, 1.38F)
        IconPathDrawer.appendMoveEighty(pathBuilder)
        IconPathDrawer.drawAltCurve2(pathBuilder)
        IconPathDrawer.drawShape68(pathBuilder)
        pathBuilder.relativeMoveTo(26.13F, 16.58F)
        IconPathDrawer.drawClosedLoop(pathBuilder)
        pathBuilder.relativeMoveTo(-6.88F, -1.38F)
        IconPathDrawer.drawCenteredArc(pathBuilder)
        pathBuilder.relativeArcTo(1.38F, 1.38F, 0F, false, true, -2.76F, 0F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(12.38F, 1.38F)
        IconPathDrawer.drawClosedLoop(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2940)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3046)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3046)
    }
}
