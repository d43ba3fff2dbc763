/*
 * Paints a green background from IconPathDrawer.drawBackgroundShape and draws a white gearPath
 * over it, both filled in a 0 to 48 space. gearPath is one PathBuilder with two closed contours.
 * The first starts at (16.5, 11.5) and is built mostly by IconPathDrawer helpers that each
 * continue from the current point, so the order of the calls decides the shape. The second contour
 * begins with a relative move after the first close(). drawContent calls drawScaled with 48, then
 * paints the background, then gearPath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon14 : PathDrawable() {
    private val gearPaint: Paint
    private val gearPath: PathBuilder

    init {
        IconPathDrawer.drawBackgroundShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        // As with the other colour literals, toInt() turns the Long 0xFF00AF27 into the ARGB Int,
        // keeping its bits.
        paint.color = 0xFF00AF27.toInt()

        gearPaint = Paint()
        gearPath = PathBuilder()
        gearPath.moveTo(16.5f, 11.5f)
        gearPath.arcTo(2.5f, 2.5f, 0f, false, false, 14.0f, 14.0f)
        IconPathDrawer.drawGlyph73(gearPath)
        IconPathDrawer.appendArcNeg187(gearPath)
        IconPathDrawer.drawGlyph714(gearPath)
        IconPathDrawer.drawGlyph73(gearPath)
        IconPathDrawer.drawSoftDip(gearPath)
        IconPathDrawer.drawGlyph14(gearPath)
        IconPathDrawer.drawGlyph606(gearPath)
        IconPathDrawer.appendArcNeg187(gearPath)
        gearPath.relativeArcTo(0.62f, 0.62f, 0f, false, false, -0.63f, 0.63f)
        IconPathDrawer.drawGlyph72(gearPath)
        gearPath.relativeCubicTo(0f, 0.35f, 0.28f, 0.63f, 0.63f, 0.63f)
        IconPathDrawer.drawGlyph14(gearPath)
        IconPathDrawer.drawGlyph534(gearPath)
        IconPathDrawer.drawSquareCorner(gearPath)
        gearPath.relativeHorizontalTo(16.88f)
        IconPathDrawer.drawGlyph387(gearPath)
        IconPathDrawer.drawRowFourteen(gearPath)
        IconPathDrawer.drawSquareSpark(gearPath)
        IconPathDrawer.drawIconPath254(gearPath)
        gearPath.close()

        // The four arcs after appendShortStep have radii 1.38, 13.7, 13.47 and 13.64, all with the
        // sweep flag true, so they bend the same way: first a rounded corner, then a long curved
        // edge. The later arc of radius 11.05 has the sweep flag false, so it bends back to form
        // the inner edge.
        gearPath.relativeMoveTo(15.62f, 15.92f)
        IconPathDrawer.appendShortStep(gearPath)
        gearPath.relativeArcTo(1.38f, 1.38f, 0f, false, true, -1.5f, 1.38f)
        gearPath.relativeArcTo(13.7f, 13.7f, 0f, false, true, -5.97f, -2.12f)
        gearPath.relativeArcTo(13.47f, 13.47f, 0f, false, true, -4.15f, -4.14f)
        gearPath.relativeArcTo(13.64f, 13.64f, 0f, false, true, -2.12f, -5.98f)
        gearPath.relativeArcTo(1.38f, 1.38f, 0f, false, true, 1.38f, -1.5f)
        IconPathDrawer.drawIconPath662(gearPath)
        gearPath.relativeCubicTo(0.7f, -0.01f, 1.29f, 0.5f, 1.38f, 1.18f)
        gearPath.relativeCubicTo(0.1f, 0.66f, 0.25f, 1.31f, 0.49f, 1.94f)
        gearPath.relativeCubicTo(0.19f, 0.5f, 0.07f, 1.07f, -0.31f, 1.46f)
        gearPath.relativeLineTo(-0.88f, 0.87f)
        gearPath.relativeArcTo(11.05f, 11.05f, 0f, false, false, 4.15f, 4.14f)
        IconPathDrawer.drawIcon172(gearPath)
        gearPath.relativeCubicTo(0.39f, -0.38f, 0.96f, -0.5f, 1.46f, -0.31f)
        gearPath.relativeCubicTo(0.63f, 0.23f, 1.28f, 0.4f, 1.95f, 0.48f)
        gearPath.relativeCubicTo(0.7f, 0.1f, 1.2f, 0.7f, 1.18f, 1.4f)
        gearPath.close()

        // Both contours share one path under WINDING, so whether the second contour adds area or
        // cuts a hole depends on its direction compared with the first.
        gearPath.setFillType(Path.FillType.WINDING)
        gearPaint.style = Paint.Style.FILL
        gearPaint.color = 0xFFFFFFFF.toInt()
        paints.add(gearPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(gearPath.getPath(), gearPaint)
    }
}
