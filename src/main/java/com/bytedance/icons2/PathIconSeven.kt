/*
 * Builds two filled paths for a 48-unit icon: the base from two helpers in the inherited
 * pathBuilder, and path216 from two closed contours whose straight edges run parallel. paint216 is
 * added to the inherited paints list after its declaration, following Kotlin's source-order
 * initialization. drawContent calls drawScaled with 48f, then draws the base with the inherited
 * paint and path216 on top with paint216.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconSeven : PathDrawable() {

    init {
        pathBuilder.apply {
            IconPathDrawer.drawPathStep24(this)
            
            relativeMoveTo(-5f, 7f)
            IconPathDrawer.drawPart47(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val path216 = PathBuilder().apply {
        moveTo(25.23f, 6.55f)
        relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.46f, 0f)
        // This edge runs from (22.77, 6.55) to (9.27, 14.2), an offset of (-13.5, 7.65). The inner
        // contour below repeats exactly that offset, so its edge stays parallel to this one.
        lineTo(9.27f, 14.2f)
        arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8f, 16.37f)
        IconPathDrawer.drawWideHorizontal(this)
        
        relativeCubicTo(0f, 0.9f, 0.48f, 1.73f, 1.27f, 2.17f)
        IconPathDrawer.drawIconPath512(this)
        
        relativeCubicTo(0.76f, 0.43f, 1.7f, 0.43f, 2.46f, 0f)
        IconPathDrawer.drawIconPath752(this)
        
        arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 40f, 31.63f)
        IconPathDrawer.drawIconPath392(this)
        
        relativeCubicTo(0f, -0.9f, -0.48f, -1.73f, -1.27f, -2.17f)
        IconPathDrawer.drawDiagonalTo13x7(this)
        
        close()
        // Measured from the outer start (25.23, 6.55), the inner contour begins at (23.75, 8.29).
        // Its corners use radius 0.5 with isPositiveArc = true, against 2.5 with false outside, so
        // it winds the other way and WINDING leaves its inside unpainted.
        relativeMoveTo(-1.48f, 1.74f)
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.5f, 0f)
        IconPathDrawer.drawIconPath512(this)
        
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.25f, 0.43f)
        IconPathDrawer.drawWideHorizontal(this)
        
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.25f, 0.43f)
        relativeLineTo(-13.5f, 7.65f)
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.5f, 0f)
        IconPathDrawer.drawDiagonalTo13x7(this)
        
        relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.25f, -0.43f)
        IconPathDrawer.drawIconPath392(this)
        
        relativeCubicTo(0f, -0.18f, 0.1f, -0.34f, 0.25f, -0.43f)
        IconPathDrawer.drawIconPath752(this)
        
        close()
        fillType = Path.FillType.WINDING
    }

    private val paint216 = Paint()

    init {
        paints.add(paint216)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path216.path, paint216)
    }

}
