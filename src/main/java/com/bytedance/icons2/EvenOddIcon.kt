/*
 * Draws two even-odd filled paths. pathBuilder, filled entirely by drawDoubleTallRing, is painted
 * first with the inherited paint. path, a helper curve extended by inline segments, is painted
 * over it with paint175, which is added to the inherited paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EvenOddIcon :PathDrawable(){
    private val paint175 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
            IconPathDrawer.drawDoubleTallRing(this)
            // With EVEN_ODD, an area enclosed an even number of times stays unfilled, so nested
            // contours cut holes whatever their direction.
            setFillType(Path.FillType.EVEN_ODD)
        }

        path.apply {
            IconPathDrawer.drawLongCurveHook(this)
            relativeVerticalTo(8.71f)
            relativeCubicTo(0f, .17f, .08f, .32f, .22f, .41f)
            relativeLineTo(6.93f, 4.77f)
            relativeArcTo(.5f, .5f, 0f, false, true, .13f, .7f)
            relativeLineTo(-.56f, .82f)
            relativeArcTo(.5f, .5f, 0f, false, true, -.7f, .13f)
            relativeLineTo(-7.8f, -5.36f)
            relativeArcTo(.5f, .5f, 0f, false, true, -.22f, -.42f)
            IconPathDrawer.drawShortSweep(this)
            setFillType(Path.FillType.EVEN_ODD)

        }
        paints += paint175
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path,paint175)
    }
}
