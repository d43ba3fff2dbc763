/*
 * Draws concentric round layers in a 48-unit square: the inherited base circle of radius 22, a
 * radius-17 circle over it, a thin band along the top of that inner circle, and a final tip shape.
 * The init block fixes every path and colour once; drawContent paints them in that order, so each
 * covers the one before.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingHeartIcon: PathDrawable() {

    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val innerPaint: Paint
    private val innerPath: PathBuilder
    private val tipPaint: Paint
    private val tipPath: PathBuilder

    init {
        MethodCollector.i(3356)
        // Add base circle oval
        pathBuilder.addCircle(24f, 24f, 22f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = -4965
                
        // Add detail path 1
        ringPaint = Paint()
        ringPath = PathBuilder().apply {
            // Same centre as the base circle but 5 units smaller, so a 5-unit ring of the base
            // colour stays visible around it.
            addCircle(24f, 24f, 17f, Path.Direction.CW)
        }
        ringPaint.style = Paint.Style.FILL
        ringPaint.color = -340459
        paints.add(ringPaint)

        // Add detail path 2
        innerPaint = Paint()
        innerPath = PathBuilder().apply {
            // Both ends lie on the radius-17 circle about 24,24: at y 25.5 the vertical offset is
            // 1.5, and sqrt(17² − 1.5²) ≈ 16.93 gives x 40.93 and about 7.06. The large-arc flag
            // sends the first arc the long way round, and the second arc of the same radius
            // returns the short way, so only the region between the two curves is filled.
            moveTo(40.93f, 25.5f)
            relativeArcTo(17f, 17f, 0f, true, false, -33.87f, 0.0f)
            relativeArcTo(17f, 17f, 0f, false, true, 33.87f, 0.0f)
            close()
            this.setFillType(Path.FillType.EVEN_ODD)
        }
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = -345067
        paints.add(innerPaint)

        // Add detail path 3
        tipPaint = Paint()
        tipPath = PathBuilder().apply {
            moveTo(33.0f, 19.0f)
            relativeArcTo(5.03f, 5.03f, 0f, false, true, -5.06f, -5.0f)
            relativeHorizontalTo(-3.38f)
            relativeVerticalTo(13.61f)
            relativeArcTo(3.07f, 3.07f, 0f, false, true, -3.1f, 3.06f)
            relativeCubicTo(-1.7f, 0f, -3.09f, -1.37f, -3.09f, -3.06f)
            relativeArcTo(3.07f, 3.07f, 0f, false, true, 3.94f, -2.94f)
            IconPathDrawer.drawNotchMinus(this)
            arcTo(6.43f, 6.43f, 0f, false, false, 15.0f, 27.6f)
            relativeCubicTo(0f, 3.54f, 2.9f, 6.4f, 6.47f, 6.4f)
            relativeArcTo(6.43f, 6.43f, 0f, false, false, 6.47f, -6.39f)
            relativeVerticalTo(-6.94f)
            arcTo(8.47f, 8.47f, 0f, false, false, 33.0f, 22.33f)
            IconPathDrawer.drawIconShape72(this)
            this.setFillType(Path.FillType.WINDING)
        }
        tipPaint.style = Paint.Style.FILL
        tipPaint.color = -68147
        paints.add(tipPaint)
        MethodCollector.o(3356)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3472)
        drawScaled(canvas, 48f)
        canvas.apply {
            // Draw base path
            drawPath(pathBuilder.path, paint)
            
            // Draw ring path
            drawPath(ringPath.path, ringPaint)
            
            // Draw inner path
            drawPath(innerPath.path, innerPaint)
            
            // Draw tip path
            drawPath(tipPath.path, tipPaint)
        }
        MethodCollector.o(3472)
    }
}
