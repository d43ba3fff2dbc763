/*
 * Draws a two-layer icon. init fills the inherited pathBuilder with two subpaths starting at
 * (34.23,23.63) and (42.72,32.82), and path67 holds an outer diagonal-edged outline plus an inset
 * inner one. drawContent scales the canvas with 72, fills the first path with the inherited paint,
 * and then fills path67 with paint66, which init registers in the inherited paints collection.
 * Many segments come from IconPathDrawer helpers called between the local steps, so reordering a
 * helper moves where every later relative step starts.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class GearIcon5 : PathDrawable() {
    private val path get() = pathBuilder
    init {
        path.apply {
            moveTo(34.23f, 23.63f)
            IconPathDrawer.drawStrokeLine(this)
            IconPathDrawer.drawShape396(this)
            IconPathDrawer.drawGlyphSC(this)
            IconPathDrawer.drawShapeRaa(this)
            IconPathDrawer.drawIconPath783(this)
            relativeLineTo(-4.95f, -4.96f)
            IconPathDrawer.drawGlyphQt(this)
            IconPathDrawer.drawShapeKh(this)
            // An absolute moveTo starts the second subpath at a fixed point, whatever the
            // preceding helpers left as the current point.
            moveTo(42.72f, 32.82f)
            IconPathDrawer.drawSmallCorner(this)
            IconPathDrawer.traceQuill(this)
            IconPathDrawer.drawFoldLine(this)
            relativeLineTo(4.96f, 4.95f)
            IconPathDrawer.drawTipCurve(this)
            IconPathDrawer.drawDiagonalCross5(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    private val paint66 = Paint()

    private val path67 = PathBuilder().apply {
        // Outer vertices sit 3.47 units in from the 72-unit square along x=36 and y=36: (3.47,36),
        // (36,3.47) and (36,68.53). Each 6-radius arc with an 8.49 chord (6×√2) is a quarter turn
        // rounding a vertex.
        moveTo(3.47f, 36f)
        lineTo(36f, 3.47f)
        relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.49f, 0f)
        IconPathDrawer.drawDiagonalCurve2(this)
        relativeCubicTo(0.69f, 0.7f, 0.74f, 1.78f, 0.42f, 2.7f)
        relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, 7.64f, 7.64f)
        relativeCubicTo(0.92f, -0.32f, 2f, -0.27f, 2.7f, 0.42f)
        IconPathDrawer.drawDiagonalCurve2(this)
        IconPathDrawer.drawGlyph154(this)
        lineTo(36f, 68.53f)
        relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -8.49f, 0f)
        IconPathDrawer.drawShape372(this)
        relativeCubicTo(-0.69f, -0.7f, -0.74f, -1.78f, -0.42f, -2.7f)
        relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -7.64f, -7.64f)
        relativeCubicTo(-0.92f, 0.32f, -2f, 0.27f, -2.7f, -0.42f)
        IconPathDrawer.drawShape372(this)
        relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -8.49f)
        close()
        // The offset from the outer start (3.47,36) gives (5.59,38.12), matching the closing
        // lineTo(5.6,38.13). A step of 2.12 on each axis is about 3 units (2.12×√2) perpendicular
        // to the 45° edge, so this outline runs about 3 units inside the outer one.
        relativeMoveTo(2.12f, 2.12f)
        IconPathDrawer.drawGlyphPart36(this)
        relativeLineTo(6.32f, 6.32f)
        relativeArcTo(9f, 9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 11.4f, 11.4f)
        relativeLineTo(6.33f, 6.33f)
        IconPathDrawer.drawDeepArc(this)
        relativeLineTo(21.21f, -21.22f)
        relativeLineTo(-3.89f, -3.89f)
        IconPathDrawer.drawSmallCorner(this)
        IconPathDrawer.drawShapeRab(this)
        IconPathDrawer.curveWave(this)
        relativeLineTo(3.9f, 3.9f)
        relativeLineTo(9.19f, -9.2f)
        IconPathDrawer.drawIconPath022(this)
        relativeLineTo(-6.32f, -6.32f)
        relativeArcTo(9f, 9f, 0f, isMoreThanHalf = false, isPositiveArc = true, -11.4f, -11.4f)
        relativeLineTo(-6.33f, -6.33f)
        IconPathDrawer.stubHook(this)
        relativeLineTo(-9.2f, 9.2f)
        relativeLineTo(3.9f, 3.89f)
        IconPathDrawer.drawWedge(this)
        lineTo(31.4f, 20.8f)
        IconPathDrawer.drawIconShape06(this)
        relativeLineTo(-3.9f, -3.9f)
        lineTo(5.6f, 38.13f)
        close()
        setFillType(Path.FillType.WINDING)
    }

    init {
        paints += paint66
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        canvas.drawPath(path.path, paint)

        canvas.drawPath(path67.path, paint66)
    }
}
