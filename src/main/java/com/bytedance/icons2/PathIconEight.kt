/*
 * Builds two fixed filled paths for a 48-unit icon and draws them in turn. The inherited
 * pathBuilder is filled in the first init block and path217 while the object is constructed.
 * paint217 is declared before the init block that adds it to the inherited paints list, because
 * Kotlin runs initializers in source order. drawContent calls drawScaled with 48f, then paints
 * pathBuilder with the inherited paint and path217 with paint217, so path217 lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconEight : PathDrawable() {

    init {
        // Two closed contours that wind in opposite directions. Taking each offset from the
        // current point, the outer contour leaves (25.3, 21.9), goes left across its top to (22.7,
        // 21.91) and then down the left side. Its last line comes back to about (25.30, 21.89), so
        // close() adds almost no edge.
        pathBuilder.apply {
            moveTo(25.3f, 21.9f)
            relativeArcTo(1.48f, 1.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.6f, 0.01f)
            relativeLineTo(-1.68f, 3.16f)
            relativeLineTo(-3.62f, 0.74f)
            relativeArcTo(1.48f, 1.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.81f, 2.43f)
            relativeLineTo(2.52f, 2.88f)
            relativeLineTo(-0.53f, 3.83f)
            relativeArcTo(1.48f, 1.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.14f, 1.52f)
            lineTo(24f, 34.78f)
            relativeLineTo(3.28f, 1.69f)
            relativeCubicTo(1.07f, 0.54f, 2.3f, -0.34f, 2.14f, -1.52f)
            relativeLineTo(-0.53f, -3.83f)
            relativeLineTo(2.52f, -2.89f)
            relativeCubicTo(0.75f, -0.85f, 0.3f, -2.19f, -0.8f, -2.42f)
            relativeLineTo(-3.56f, -0.74f)
            relativeLineTo(-1.75f, -3.18f)
            close()
            // From the contour start, this opens the inner contour at about (22.67, 26.22). It
            // climbs to (24, 23.7) and then turns right, the opposite turn to the outer contour.
            // Under WINDING the inner area cancels out and is left unpainted.
            relativeMoveTo(-2.63f, 4.32f)
            lineTo(24f, 23.7f)
            relativeLineTo(1.4f, 2.54f)
            relativeCubicTo(0.22f, 0.38f, 0.58f, 0.65f, 1.0f, 0.74f)
            relativeLineTo(2.91f, 0.6f)
            relativeLineTo(-2.09f, 2.4f)
            relativeCubicTo(-0.28f, 0.33f, -0.41f, 0.76f, -0.35f, 1.18f)
            relativeLineTo(0.42f, 3.07f)
            relativeLineTo(-2.62f, -1.35f)
            relativeArcTo(1.48f, 1.48f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.36f, 0f)
            relativeLineTo(-2.63f, 1.35f)
            relativeLineTo(0.43f, -3.07f)
            relativeCubicTo(0.06f, -0.42f, -0.07f, -0.85f, -0.35f, -1.17f)
            relativeLineTo(-2.09f, -2.4f)
            relativeLineTo(2.98f, -0.61f)
            relativeCubicTo(0.43f, -0.09f, 0.8f, -0.37f, 1.0f, -0.76f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    private val path217 = PathBuilder().apply {
        moveTo(32.2f, 10.2f)
        IconPathDrawer.drawLineTo14(this)
        
        IconPathDrawer.drawIconPart502(this)
        
        relativeCubicTo(0.75f, 0f, 1.39f, 0.57f, 1.47f, 1.31f)
        relativeLineTo(3.01f, 26.78f)
        // The outer corners use radius 5.32 with isPositiveArc = true. The inner corners lower
        // down use 3.32 with false, so the inner edge runs the other way round and WINDING leaves
        // the area inside it unpainted.
        relativeArcTo(5.32f, 5.32f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.28f, 5.91f)
        horizontalTo(12.03f)
        relativeArcTo(5.32f, 5.32f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.28f, -5.91f)
        relativeLineTo(3.0f, -26.78f)
        relativeCubicTo(0.1f, -0.74f, 0.73f, -1.31f, 1.48f, -1.31f)
        IconPathDrawer.drawIconPart502(this)
        
        IconPathDrawer.traceIconPath58(this)
        
        relativeCubicTo(0f, -1.36f, 0.4f, -3.38f, 1.63f, -5.08f)
        // This outer curve peaks at (24, 2) and the inner one built below peaks at (24, 4), which
        // keeps the outline 2 units thick. The arc radii 9.04 and 7.05 differ by about the same
        // amount.
        cubicTo(18.69f, 3.36f, 20.79f, 2f, 24f, 2f)
        relativeCubicTo(3.2f, 0f, 5.3f, 1.36f, 6.57f, 3.12f)
        relativeArcTo(9.04f, 9.04f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.63f, 5.08f)
        close()
        relativeMoveTo(-14.4f, 0f)
        IconPathDrawer.drawLineTo14(this)
        
        IconPathDrawer.drawIconPath57(this)
        
        IconPathDrawer.traceIconPath58(this)
        
        relativeCubicTo(0f, -1.04f, -0.32f, -2.62f, -1.25f, -3.92f)
        cubicTo(28.05f, 5.04f, 26.55f, 4f, 24f, 4f)
        relativeCubicTo(-2.55f, 0f, -4.05f, 1.04f, -4.95f, 2.28f)
        relativeArcTo(7.05f, 7.05f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.25f, 3.92f)
        close()
        relativeMoveTo(12.4f, 6f)
        IconPathDrawer.drawGlyph376(this)
        
        IconPathDrawer.drawBar17(this)
        
        IconPathDrawer.drawTabCut2(this)
        
        IconPathDrawer.drawGlyph376(this)
        
        IconPathDrawer.drawShape62(this)
        
        lineTo(8.72f, 39.9f)
        relativeArcTo(3.32f, 3.32f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.3f, 3.7f)
        relativeHorizontalTo(23.94f)
        relativeArcTo(3.32f, 3.32f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.3f, -3.7f)
        lineTo(36.3f, 13.6f)
        horizontalTo(32.2f)
        IconPathDrawer.drawTabCut2(this)
        
        close()
        fillType = Path.FillType.WINDING
    }

    private val paint217 = Paint()

    init {
        paints.add(paint217)
    }

    override fun drawContent(canvas: Canvas) {
        // This runs before both drawPath calls, so whatever it sets on the canvas applies to both
        // paths. The 48f matches the 0 to 48 range of the coordinates above.
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path217.path, paint217)
    }

}
