/*
 * Builds one filled outline in the init block on the inherited pathBuilder. It mixes direct
 * relative moves and lines with IconPathDrawer helpers that receive the same builder. Nearly every
 * step is relative, so each one lands where the previous call left the current point. Reordering
 * or removing one call shifts everything after it, up to the next absolute call. drawContent calls
 * drawScaled with 48f and then draws the finished path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon20 : PathDrawable() {
    init {
        pathBuilder.relativeMoveTo(18.41f, 15.58f)
        pathBuilder.relativeLineTo(0.56f, -8.73f)
        IconPathDrawer.traceIconPath39(pathBuilder)
        IconPathDrawer.traceDart(pathBuilder)
        pathBuilder.relativeLineTo(0.56f, -8.73f)
        IconPathDrawer.traceIconPath39(pathBuilder)
        pathBuilder.relativeHorizontalTo(8.09f)
        IconPathDrawer.drawSmallBend2(pathBuilder)
        pathBuilder.relativeVerticalTo(0.92f)
        IconPathDrawer.drawLeafTip(pathBuilder)
        IconPathDrawer.drawLeftMarkTiny(pathBuilder)
        pathBuilder.relativeLineTo(-0.53f, 8.25f)
        pathBuilder.relativeHorizontalTo(7.73f)
        IconPathDrawer.drawSmallBend2(pathBuilder)
        IconPathDrawer.drawPathPart26(pathBuilder)
        IconPathDrawer.drawLeafTip(pathBuilder)
        IconPathDrawer.drawLineNeg785(pathBuilder)
        IconPathDrawer.drawWaveEdge(pathBuilder)
        IconPathDrawer.drawLineNeg8(pathBuilder)
        IconPathDrawer.drawWaveEdge(pathBuilder)
        IconPathDrawer.drawIconShape29(pathBuilder)
        IconPathDrawer.drawSmallCurve7(pathBuilder)
        IconPathDrawer.drawIconShape362(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.26f, 0.22f, -0.46f, 0.50f, -0.46f)
        IconPathDrawer.drawGlyph812(pathBuilder)
        pathBuilder.relativeLineTo(0.53f, -8.25f)
        // horizontalTo is absolute: x becomes 10.50 whatever the relative calls and helpers before
        // it added up to, and y is kept.
        pathBuilder.horizontalTo(10.50f)
        IconPathDrawer.drawSmallCurve7(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.92f)
        pathBuilder.relativeCubicTo(0f, -0.25f, 0.22f, -0.46f, 0.50f, -0.46f)
        pathBuilder.relativeHorizontalTo(7.91f)
        pathBuilder.close()
        // Starts a second contour 1.89 right and 1.84 down from where the first one left the
        // current point. Its two 8.25-unit vertical runs go in opposite directions, down and then
        // back up.
        pathBuilder.relativeMoveTo(1.89f, 1.84f)
        pathBuilder.relativeLineTo(-0.53f, 8.25f)
        IconPathDrawer.traceDart(pathBuilder)
        pathBuilder.relativeLineTo(0.52f, -8.25f)
        IconPathDrawer.drawStopBlock(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
