/*
 * Same four-layer layout as DualPathIcon5: init builds the inherited base from drawSquareLoop4 and
 * three paint and path pairs, all WINDING. drawContent calls drawScaled with 48f and fills base,
 * white, gray and yellow in that order. The base and second-layer colors are swapped relative to
 * DualPathIcon5, while the gray and yellow colors match it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredPathIcon2 : PathDrawable() {

    private val whitePaint: Paint
    private val whitePath: PathBuilder
    private val grayPaint: Paint
    private val grayPath: PathBuilder
    private val yellowPaint: Paint
    private val yellowPath: PathBuilder

    init {
        IconPathDrawer.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paint.apply {
            style = Paint.Style.FILL
            // The literal is a Long in Kotlin because it exceeds Int.MAX_VALUE; toInt() yields the
            // signed ARGB int Paint takes, here opaque black.
            color = 0xff000000.toInt()
        }
        whitePaint = Paint()
        whitePath = PathBuilder().apply {
            IconPathDrawer.drawCurvedHandle(this)
            // horizontalTo is the one absolute command in this path, so it fixes x at 9.81
            // wherever drawCurvedHandle leaves the point.
            horizontalTo(9.81f)
            IconPathDrawer.drawGlyph137(this)
            IconPathDrawer.drawIconPath232(this)
            IconPathDrawer.drawIcon262(this)
            relativeCubicTo(0.0f, -0.4f, 0.28f, -0.69f, 0.6f, -0.72f)
            relativeArcTo(0.7f, 0.7f, 0.0f, false, true, 0.45f, 0.1f)
            IconPathDrawer.drawIconPath295(this)
        }
        whitePath.fillType = Path.FillType.WINDING
        whitePaint.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        // paints receives white, gray and yellow in the same order that drawContent fills them;
        // the inherited paint is not added here.
        paints.add(whitePaint)
        grayPaint = Paint()
        grayPath = PathBuilder().apply {
            IconPathDrawer.drawGlyph742(this)
            IconPathDrawer.drawPart67(this)
            IconPathDrawer.drawInnerEdge(this)
            relativeLineTo(0.02f, -0.02f)
            relativeLineTo(0.05f, -0.02f)
            IconPathDrawer.drawDetailedGlyph(this)
            IconPathDrawer.drawGlyphPart53(this)
            // These five steps add up to (0.18, -0.10).
            relativeLineTo(0.01f, -0.01f)
            relativeLineTo(0.03f, -0.03f)
            relativeLineTo(0.04f, -0.02f)
            relativeLineTo(0.05f, -0.03f)
            relativeLineTo(0.05f, -0.01f)
            IconPathDrawer.drawGlyphPart15(this)
        }
        grayPath.fillType = Path.FillType.WINDING
        grayPaint.apply {
            style = Paint.Style.FILL
            color = 0xff25f4ee.toInt()
        }
        paints.add(grayPaint)
        yellowPaint = Paint()
        yellowPath = PathBuilder().apply {
            // Opening with a relative move, the contour's start rests on the fresh builder's
            // initial current point. If that point is the origin, the first line ends at (38.52,
            // 23.07).
            relativeMoveTo(39.78f, 24.0f)
            relativeLineTo(-1.26f, -0.93f)
            relativeLineTo(0.03f, 0.04f)
            relativeLineTo(0.02f, 0.02f)
            relativeLineTo(0.01f, 0.01f)
            relativeArcTo(0.5f, 0.5f, 0.0f, false, true, 0.04f, 0.05f)
            relativeCubicTo(0.0f, 0.01f, 0.0f, 0.02f, 0.02f, 0.03f)
            IconPathDrawer.drawShape524(this)
            relativeLineTo(0.03f, 0.05f)
            IconPathDrawer.drawShape524(this)
            relativeLineTo(0.02f, 0.05f)
            relativeLineTo(0.01f, 0.03f)
            relativeLineTo(0.01f, 0.06f)
            IconPathDrawer.drawShape534(this)
            relativeLineTo(0.01f, 0.11f)
            IconPathDrawer.drawShape53(this)
            IconPathDrawer.drawIconPath217(this)
            IconPathDrawer.drawIconPath2(this)
            relativeArcTo(0.72f, 0.72f, 0.0f, false, true, 0.44f, 0.11f)
            IconPathDrawer.drawShortJoin(this)
            // This is the same (-1.26, -0.93) step as the contour's first line, taken just before
            // close().
            relativeLineTo(-1.26f, -0.93f)
            close()
            IconPathDrawer.drawGlyph134(this)
        }
        yellowPath.fillType = Path.FillType.WINDING
        yellowPaint.apply {
            style = Paint.Style.FILL
            color = 0xfffe2c55.toInt()
        }
        paints.add(yellowPaint)
    }

    override fun drawContent(canvas: Canvas) {
        // Unlike ClippedPathIcon and ClippedRingIcon, there is no clipPath call, so each layer
        // draws wherever its path reaches after drawScaled.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(whitePath.path, whitePaint)
        canvas.drawPath(grayPath.path, grayPaint)
        canvas.drawPath(yellowPath.path, yellowPaint)
    }

}
