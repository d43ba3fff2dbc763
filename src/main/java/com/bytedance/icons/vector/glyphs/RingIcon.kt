/*
 * Draws two paths after scale(canvas, 48f): pathBuilder, set up only by one helper call, with the
 * inherited paint, then strokePath with strokePaint over it.
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(strokePath.path, strokePaint)
    }

    private val strokePaint = Paint()
    private val strokePath = PathBuilder()

    init {
        drawRingFill(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paints += strokePaint
        // Two circles about (24, 24): radius 21.5 from (24, 2.5) to (24, 45.5) and back, and
        // radius 18.5 from (5.5, 24) to (42.5, 24) and back. Their sweep flags are opposite, so
        // under WINDING the inner disc cancels and a band 3.0 wide is filled.
        strokePath.moveTo(24.0f,2.5f)
        strokePath.run {
            relativeArcTo(21.5f,21.5f,0.0f,true,false,0.0f,43.0f)
            relativeArcTo(21.5f,21.5f,0.0f,false,false,0.0f,-43.0f)
            close()

            moveTo(5.5f,24.0f)
            relativeArcTo(18.5f,18.5f,0.0f,true,true,37.0f,0.0f)
            relativeArcTo(18.5f,18.5f,0.0f,false,true,-37.0f,0.0f)
            close()
        }

        strokePath.fillType = Path.FillType.WINDING
    }
}
