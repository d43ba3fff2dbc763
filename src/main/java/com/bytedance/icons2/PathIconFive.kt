/*
 * Builds two filled paths for a 48-unit icon. The inherited pathBuilder gets its whole outline
 * from drawIconShape152, and path214 mixes local commands with further IconPathDrawer helpers.
 * paint214 comes before the init block that adds it to the inherited paints list, as Kotlin runs
 * initializers in source order. drawContent calls drawScaled with 48f and then draws the base path
 * with the inherited paint and path214 over it with paint214.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

internal class PathIconFive : PathDrawable() {

    init {
        pathBuilder.apply {
            // PathIconSix builds its base path with this same helper, so an edit inside it changes
            // both icons.
            IconPathDrawer.drawIconShape152(this)
            
            fillType = Path.FillType.WINDING
        }
    }

    private val paint214 = Paint()

    private val path214 = PathBuilder().apply {
        moveTo(20.6f, 18f)
        IconPathDrawer.drawShape552(this)
        
        relativeCubicTo(-2.35f, 0.29f, -3.84f, 1.86f, -3.84f, 3.86f)
        relativeCubicTo(0f, 2.5f, 1.94f, 3.27f, 3.83f, 3.8f)
        relativeVerticalTo(3.9f)
        relativeArcTo(5.43f, 5.43f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.54f, -1.3f)
        relativeCubicTo(-0.24f, -0.22f, -0.63f, -0.2f, -0.81f, 0.06f)
        relativeLineTo(-0.67f, 0.97f)
        relativeCubicTo(-0.14f, 0.2f, -0.12f, 0.45f, 0.05f, 0.62f)
        relativeCubicTo(0.97f, 0.92f, 2.28f, 1.6f, 3.97f, 1.78f)
        IconPathDrawer.drawMiniTick(this)
        
        IconPathDrawer.drawTriangleShape(this)
        
        relativeHorizontalTo(0.92f)
        IconPathDrawer.drawIconPath674(this)
        
        relativeVerticalTo(-1.31f)
        cubicTo(24.77f, 33.86f, 26f, 32.1f, 26f, 30.1f)
        relativeCubicTo(0f, -2.6f, -2.04f, -3.41f, -3.99f, -3.96f)
        relativeVerticalTo(-3.46f)
        relativeArcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.98f, 0.97f)
        relativeCubicTo(0.24f, 0.2f, 0.6f, 0.18f, 0.79f, -0.07f)
        relativeLineTo(0.67f, -0.92f)
        relativeArcTo(0.47f, 0.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.06f, -0.63f)
        arcTo(6.28f, 6.28f, 0f, isMoreThanHalf = false, isPositiveArc = false, 22f, 20.5f)
        IconPathDrawer.drawShapeReturn(this)
        
        IconPathDrawer.appendArcHalfDiagonal(this)
        
        relativeHorizontalTo(-0.92f)
        close()
        relativeMoveTo(-0.5f, 4.58f)
        IconPathDrawer.drawGlyph292(this)
        
        relativeCubicTo(-0.9f, -0.3f, -1.54f, -0.69f, -1.54f, -1.42f)
        relativeCubicTo(0f, -0.82f, 0.58f, -1.42f, 1.53f, -1.6f)
        close()
        // A separate D-shaped contour. It bulges right to (23.69, 30.32) and comes back to (22,
        // 32.08). verticalTo then returns straight up to the starting y of 28.7, so close() adds
        // no extra edge.
        moveTo(22f, 28.7f)
        relativeCubicTo(0.98f, 0.32f, 1.69f, 0.76f, 1.69f, 1.62f)
        relativeCubicTo(0f, 0.74f, -0.48f, 1.51f, -1.69f, 1.76f)
        verticalTo(28.7f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint214)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        // The base path is drawn first, so path214 covers it wherever the two overlap.
        canvas.drawPath(pathBuilder.path, paint)
        
        canvas.drawPath(path214.path, paint214)
    }

}
