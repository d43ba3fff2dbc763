/*
 * Builds one filled path for a 48-unit icon in the inherited pathBuilder and draws it with the
 * inherited paint after calling drawScaled with 48f; no extra path or paint is created.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PathIconFour : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(21.34f, 13.58f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.03f, -0.71f)
            relativeLineTo(4.2f, -3.79f)
            // Both large arcs centre near (24, 24). The points (25.57, 9.08) and (38.99, 24.5)
            // each lie 15 from it, and (25.56, 7.07) in the later arc lies 17 from it, which gives
            // a ring 2 units thick.
            arcTo(15f, 15f, 0f, isMoreThanHalf = true, isPositiveArc = false, 38.99f, 24.5f)
            relativeCubicTo(0.02f, -0.28f, 0.24f, -0.5f, 0.52f, -0.5f)
            IconPathDrawer.drawIconPart09(this)
            
            arcTo(17f, 17f, 0f, isMoreThanHalf = true, isPositiveArc = true, 25.56f, 7.07f)
            // From here a pointed bend with 0.5-radius corners reaches about x = 29.07 on the
            // right. It ends near (21.34, 13.59), the start, so close() barely moves the point.
            lineTo(21.89f, 3f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.04f, -0.71f)
            relativeLineTo(0.74f, -0.67f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.7f, 0.04f)
            relativeLineTo(5.7f, 6.31f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.04f, 0.7f)
            relativeLineTo(-6.32f, 5.7f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.7f, -0.04f)
            relativeLineTo(-0.67f, -0.74f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        
        canvas.drawPath(pathBuilder.path, paint)
        
    }

}
