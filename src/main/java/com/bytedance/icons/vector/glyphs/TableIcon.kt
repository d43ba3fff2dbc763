/*
 * Builds at construction an outer outline with four rounded corners and a set of inner subpaths
 * placed by moves. All of them are drawn with the inherited paint after scale(canvas, 48f).
 */
package com.bytedance.icons.vector.glyphs

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TableIcon : PathDrawable(){
    override fun drawContent(canvas: Canvas) {
        scale(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(42.5f,10.78f)
        drawRightEdge(pathBuilder)
        // The corners have radius 3.77 and each moves about 3.76 by 3.78. The top run of 29.48
        // equals 38.74 - 9.26, the span of the bottom run, and the last cubic returns to the start
        // (42.5, 10.78).
        pathBuilder.arcTo(3.77f,3.77f,0.0f,false,true,38.74f,41.0f)
        pathBuilder.horizontalTo(9.26f)
        pathBuilder.relativeArcTo(3.77f,3.77f,0.0f,false,true,-3.76f,-3.78f)
        drawLeftEdge(pathBuilder)
        pathBuilder.arcTo(3.77f,3.77f,0.0f,false,true,9.26f,7.0f)
        pathBuilder.relativeHorizontalTo(29.48f)
        pathBuilder.relativeCubicTo(2.07f,0.0f,3.76f,1.7f,3.76f,3.78f)
        pathBuilder.close()
        // Measured from the outer start (42.5, 10.78), this move lands at (15.85, 9.83). Later
        // moves reach (34.97, 16.92), (34.97, 28.25) and (34.97, 38.17), and the absolute move to
        // (13.03, 9.83) reuses this height, so these pieces share heights.
        pathBuilder.relativeMoveTo(-26.65f,-0.9499999999999993f)
        drawTopLine175(pathBuilder)
        drawLineSpan(pathBuilder)
        pathBuilder.verticalTo(9.84f)
        drawRowEnd(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.0f,28.34f)
        drawLineSpan(pathBuilder)
        pathBuilder.verticalTo(24.759999999999998f)
        drawRowEnd(pathBuilder)
        drawHorizontalStroke(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(19.120000000000005f,-21.25f)
        drawLineWithDot(pathBuilder)
        drawSpiral(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.0f,11.33f)
        drawBendTab(pathBuilder)
        drawClampShape(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(0.0f,9.92f)
        drawSpike(pathBuilder)
        drawColumnEnd(pathBuilder)
        pathBuilder.moveTo(13.030000000000001f,9.83f)
        drawSpiral(pathBuilder)
        drawLineWithDot(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-4.699999999999999f,20.78f)
        drawShape46(pathBuilder)
        drawSpike(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(4.699999999999999f,-2.3600000000000003f)
        drawClampShape(pathBuilder)
        drawBendTab(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }
}
