/*
 * Draws two white layers in a 48-unit box. The first is a translucent path built almost entirely
 * from IconPathDrawer helpers, and the second is an opaque EVEN_ODD path whose second contour is a
 * round-topped figure on a curved base. The helpers continue from the current pen point, so their
 * order and the moveTo calls between them decide where each piece lands. init builds both paths
 * once, and drawContent draws the translucent layer first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SparkleIcon2 : PathDrawable() {
    private val fillPath = PathBuilder()
    private val fillPaint = Paint()

    init {
        pathBuilder.run {
            moveTo(21f, 11f)
            IconPathDrawer.drawDownTab(this)
            IconPathDrawer.drawSquareFrame(this)
            IconPathDrawer.drawPathPart55(this)
            IconPathDrawer.drawIconPart342(this)
            relativeLineTo(-1f, -6f)
            IconPathDrawer.drawLineNeg5(this)
            IconPathDrawer.drawSquareWaveA(this)
            // The absolute moves at (27, 11) and (33, 23) start new subpaths that do not depend on
            // where earlier helpers stopped.
            moveTo(27f, 11f)
            IconPathDrawer.drawShape765(this)
            moveTo(33f, 23f)
            IconPathDrawer.drawShapeRu(this)
            IconPathDrawer.drawLowerCap(this)
            IconPathDrawer.lozengeFrame(this)
            IconPathDrawer.drawIconPartAm(this)
            IconPathDrawer.drawLineNeg5(this)
            relativeLineTo(-1f, 6f)
            IconPathDrawer.drawSideNotch(this)
            IconPathDrawer.lozengeFrame(this)
            IconPathDrawer.drawVerticalBar(this)
            IconPathDrawer.drawLowerCap(this)
            setFillType(Path.FillType.WINDING)
        }
        paint.run {
            setStyle(Paint.Style.FILL)
            color = -1
            // 86 of 255 is about a third of full opacity; alpha must follow color because setting
            // color resets it.
            alpha = 86
        }
        fillPaint.run {
            fillPath.run {
                IconPathDrawer.drawShape613(this)
                IconPathDrawer.drawWidePanel(this)
                IconPathDrawer.drawSquareFrame10(this)
                // Ends the first contour, so the segments that follow begin a new one.
                close()
                IconPathDrawer.horizontalBar(this)
                IconPathDrawer.drawPathPart35(this)
                IconPathDrawer.drawLineLong24(this)
                relativeArcTo(1f, 1f, 0f, false, false, 0.43f, 0.82f)
                // The figure is symmetric. This arc climbs 9.49 right and 7.48 up, the large
                // radius-7.5 arc goes nearly all the way around a circle across a 6.16 chord, and
                // the cubic descends 9.49 right and 7.48 down, for a total width of 25.14.
                relativeArcTo(14.03f, 14.03f, 0f, false, true, 9.49f, -7.48f)
                relativeArcTo(7.5f, 7.5f, 0f, true, true, 6.16f, 0f)
                relativeCubicTo(4.18f, 0.94f, 7.64f, 3.74f, 9.49f, 7.48f)
                // A radius-1 corner arc ends at (37, 36), the figure's lower right end; under
                // EVEN_ODD, any overlap with the first contour becomes a hole.
                arcTo(1f, 1f, 0f, false, false, 37f, 36f)
                IconPathDrawer.drawIconShape36(this)
                close()
                setFillType(Path.FillType.EVEN_ODD)
            }
            setStyle(Paint.Style.FILL)
            color = -1
        }
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
    }
}
