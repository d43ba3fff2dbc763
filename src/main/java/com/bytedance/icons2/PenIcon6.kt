/*
 * Builds a pen glyph from two layers. The base comes from drawIcon13, shared with FileIcon.
 * strokePath combines a nib shape with a frame built from helpers FileIcon also uses (drawBigLoop,
 * drawLine16_16, drawFoldOutline, drawShape695). Unlike the other paths here, strokePath uses
 * EVEN_ODD.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenIcon6 : PathDrawable() {

    private val strokePaint = Paint()

    private val strokePath = PathBuilder()

    init {
        IconPathDrawer.drawIcon13(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        strokePath.relativeMoveTo(35.36f, 2.07f)
        strokePath.relativeLineTo(-6.39f, 6.39f)
        // Radius-18 arcs on each side of a radius-4.6 arc give the nib its rounded tip; the 6.39 /
        // 6.64 steps before and after mirror each other across the diagonal.
        strokePath.relativeArcTo(18.0f, 18.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.20f, 6.64f)
        strokePath.relativeLineTo(-0.1f, 0.26f)
        strokePath.relativeArcTo(4.6f, 4.6f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.88f, 5.89f)
        strokePath.relativeLineTo(0.27f, -0.1f)
        strokePath.relativeArcTo(18.0f, 18.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.64f, -4.20f)
        strokePath.lineTo(42.00f, 12.40f)
        IconPathDrawer.drawLongLine2(strokePath)
        IconPathDrawer.drawIconPath052(strokePath)
        strokePath.relativeArcTo(7.15f, 7.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.7f, 2.73f)
        // The radius-7 arcs here and below swap their offsets, (-3.05, 3.06) and (-3.06, -3.05),
        // so the two lower corners are mirror images.
        strokePath.relativeArcTo(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.05f, 3.06f)
        IconPathDrawer.drawIconPath110(strokePath)
        strokePath.relativeArcTo(7.15f, 7.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.73f, -0.7f)
        strokePath.relativeArcTo(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.06f, -3.05f)
        strokePath.relativeArcTo(7.14f, 7.14f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.69f, -2.73f)
        // Every point has x = 6, so this is a straight climb up the left edge to (6, 36.08).
        strokePath.cubicTo(6.0f, 38.53f, 6f, 37.40f, 6f, 36.08f)
        IconPathDrawer.drawBigLoop(strokePath)
        strokePath.arcTo(44.6f, 44.6f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 15.92f, 2.00f)
        IconPathDrawer.drawLine16_16(strokePath)
        strokePath.relativeCubicTo(1.3f, 0f, 2.38f, 0f, 3.28f, 0.07f)
        strokePath.close()
        IconPathDrawer.drawFoldOutline(strokePath)
        IconPathDrawer.appendStem(strokePath)
        IconPathDrawer.drawShape695(strokePath)
        // EVEN_ODD makes any region covered by two of the contours appended above unfilled,
        // regardless of which way each contour turns.
        strokePath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
