/*
 * Draws a 48-unit icon in three filled layers: a background held in the inherited pathBuilder and
 * paint, then two separately built paths of the same colour laid over it. Unlike the clipped
 * variants, drawContent sets no clip. Construction order matters: the first init block fills in
 * the inherited background before the icon and accent paths are built, and only those two paints
 * are appended to paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BrokenLinkIcon2 : PathDrawable() {

    // Background shape uses the inherited path and paint
    init {
        MethodCollector.i(4283)
        pathBuilder.drawSquareLoop4()
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        paint.color = 0xFF00C6E9.toInt()
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().also {
        // This contour starts at (13.17, 18.9) and the second at (34.83, 29.1); each coordinate
        // pair sums to 48, so the two contours begin at points opposite each other through the
        // centre (24, 24).
        it.moveTo(13.17F, 18.9F)
        it.lineTo(9.3F, 22.78F)
        it.arcTo(11.26F, 11.26F, 0F, false, false, 25.23F, 38.7F)
        it.drawSlantedStroke2()
        it.drawGlyph735()
        it.relativeLineTo(-1.6F, -1.61F)
        it.relativeArcTo(1.46F, 1.46F, 0F, false, false, -2.07F, 0F)
        it.drawPathStep02()
        // A chord of (-8.58, -8.58) is about 12.13 long, just over the 12.12 diameter of a 6.06
        // radius, so this arc is essentially a half circle; the matching arc in the second contour
        // reuses these numbers with the sweep flag flipped.
        it.relativeArcTo(6.06F, 6.06F, 0F, true, true, -8.58F, -8.58F)
        it.drawDiagonalLine2()
        it.drawGlyph735()
        it.drawIconPart362()
        it.drawIcon63()
        it.close()
        it.moveTo(34.83F, 29.1F)
        it.relativeCubicTo(-0.57F, 0.56F, -1.5F, 0.56F, -2.06F, 0F)
        it.drawIconPart372()
        it.drawIconPath107()
        it.drawDiagonalLine2()
        it.relativeArcTo(6.06F, 6.06F, 0F, true, false, -8.58F, -8.58F)
        it.drawPathStep02()
        it.relativeCubicTo(-0.57F, 0.57F, -1.5F, 0.57F, -2.06F, 0F)
        it.drawIconPart362()
        it.drawIconPath107()
        it.drawSlantedStroke2()
        it.arcTo(11.26F, 11.26F, 0F, false, true, 38.7F, 25.23F)
        it.relativeLineTo(-3.87F, 3.86F)
        it.close()
        it.fillType = Path.FillType.WINDING
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFFFFFFFF.toInt()
        paints.add(iconPaint)
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().also {
        // Tracing the relative steps from (18.3, 26.03) gives (18.3, 28.09), (19.9, 29.71),
        // (21.97, 29.71) and then (29.71, 21.97), so the band's long sides run at 45 degrees, with
        // equal 7.74 steps out and back.
        it.moveTo(18.3F, 26.03F)
        it.relativeCubicTo(-0.58F, 0.57F, -0.58F, 1.5F, 0F, 2.06F)
        it.relativeLineTo(1.6F, 1.62F)
        it.relativeCubicTo(0.58F, 0.57F, 1.5F, 0.57F, 2.07F, 0F)
        it.relativeLineTo(7.74F, -7.74F)
        it.drawGlyph735()
        it.relativeLineTo(-1.62F, -1.62F)
        it.drawIcon63()
        it.relativeLineTo(-7.74F, 7.74F)
        it.close()
        it.fillType = Path.FillType.WINDING
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xFFFFFFFF.toInt()
        paints.add(accentPaint)
    }

    init {
        MethodCollector.o(4283)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4292)
        drawScaled(canvas, 48F)
        // The inherited background is filled first and the accent last, so each later path paints
        // over the earlier ones.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(iconPath.path, iconPaint)
        canvas.drawPath(accentPath.path, accentPaint)
        MethodCollector.o(4292)
    }
}
