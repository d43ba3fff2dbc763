/*
 * Builds a file glyph from three filled layers drawn in sequence. The base comes from drawIcon13,
 * the same helper PenIcon6 uses for its base. strokePath mixes inline segments with many
 * IconPathDrawer helpers that continue the current point, so their order fixes the outline.
 * foldPath reuses drawFoldOutline and drawShape695, which PenIcon6 also calls. Each extra Paint is
 * added to paints in the order drawContent uses it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FileIcon : PathDrawable() {

    private val strokePaint = Paint()

    private val strokePath = PathBuilder()

    private val foldPaint = Paint()

    private val foldPath = PathBuilder()

    init {
        IconPathDrawer.drawIcon13(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // The right edge sits at x = 42 and drops 23.6 units to y = 36.09; the arcTo below reaches
        // the left edge at (6, 36.08), nearly the same height.
        strokePath.moveTo(42.00f, 12.49f)
        strokePath.relativeVerticalTo(23.6f)
        strokePath.relativeCubicTo(0.0f, 1.32f, 0.00f, 2.44f, -0.07f, 3.36f)
        IconPathDrawer.drawGlyph842(strokePath)
        IconPathDrawer.drawShape244(strokePath)
        IconPathDrawer.drawOuterCurve(strokePath)
        strokePath.arcTo(44.6f, 44.6f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.00f, 36.08f)
        IconPathDrawer.drawBigLoop(strokePath)
        // All control points share y = 2, so this cubic runs as a straight top edge ending at
        // (15.92, 2).
        strokePath.cubicTo(13.47f, 2.0f, 14.6f, 2.0f, 15.92f, 2.0f)
        IconPathDrawer.drawLine16_16(strokePath)
        strokePath.relativeCubicTo(1.33f, 0f, 2.45f, 0f, 3.36f, 0.08f)
        strokePath.lineTo(31.51f, 6.00f)
        IconPathDrawer.drawGlyph16(strokePath)
        IconPathDrawer.drawGlyph702(strokePath)
        // The same trick vertically: every point has x = 10, giving a straight run down to (10,
        // 12).
        strokePath.cubicTo(10.0f, 9.61f, 10.0f, 10.57f, 10.0f, 12.0f)
        IconPathDrawer.drawLineLong24(strokePath)
        IconPathDrawer.drawPathStep54(strokePath)
        IconPathDrawer.traceLobe(strokePath)
        IconPathDrawer.drawWaveShape2(strokePath)
        IconPathDrawer.drawClosingCurve(strokePath)
        // The final step goes 4 right and 4 up before close joins the contour to its start.
        strokePath.relativeLineTo(4.0f, -4.0f)
        strokePath.close()
        strokePath.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)

        IconPathDrawer.drawFoldOutline(foldPath)
        foldPath.moveTo(16.0f, 37.0f)
        IconPathDrawer.drawShape695(foldPath)
        foldPath.setFillType(Path.FillType.WINDING)
        paints.add(foldPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
        canvas.drawPath(foldPath.path, foldPaint)
    }
}
