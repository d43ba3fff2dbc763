/*
 * Fills two shapes whose outlines come from IconPathDrawer helpers with the same diagonal
 * gradient. The inherited pathBuilder and paint hold the first shape, and the private path and
 * overlayPaint hold the second. drawContent calls drawScaled with 48.0f and draws the first shape,
 * then the second on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientShieldIcon : PathDrawable() {

    private val overlayPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3393)
        // The two shaders are identical: the same axis from (6.3, 4.0) to (44.19, 38.77), the same
        // stops, and CLAMP. Each paint gets its own object, and where the shapes meet, both give
        // the same color at the same point.
        val gradient = LinearGradient(6.3f, 4.0f, 44.19f, 38.77f, intArrayOf(-15351559, -14625300, -15014970), floatArrayOf(0.0f, 0.48f, 1.0f), Shader.TileMode.CLAMP)
        val gradient1 = LinearGradient(6.3f, 4.0f, 44.19f, 38.77f, intArrayOf(-15351559, -14625300, -15014970), floatArrayOf(0.0f, 0.48f, 1.0f), Shader.TileMode.CLAMP)
        overlayPaint = Paint()
        pathBuilder.apply {
            IconPathDrawer.drawShieldBody(this)
            setFillType(Path.FillType.WINDING)
        }
        paint.apply {
            style = Paint.Style.FILL
            shader = gradient
        }
        path = PathBuilder().apply {
            IconPathDrawer.drawBubbleOutline2(this)
            setFillType(Path.FillType.WINDING)
        }
        overlayPaint.apply {
            style = Paint.Style.FILL
            shader = gradient1
        }
        paints.add(overlayPaint)
        MethodCollector.o(3393)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3491)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so where the shapes overlap this fill lies on top.
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(3491)
    }
}
