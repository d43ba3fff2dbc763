/*
 * Fills one shape from the shared helper with a three-stop linear gradient, using the inherited
 * pathBuilder and paint, and draws it as a single layer.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Paint
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GradientShapeIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3355)
        // Uses the same three colour values as GradientDiskIcon's background, but the middle stop
        // sits at 0.71 rather than 0.48. The line runs from (2.9, 7.87) to (44.94, 46.17).
        val gradient = LinearGradient(
            2.9f, 7.87f, 
            44.94f, 46.17f, 
            intArrayOf(-15351559, -14625300, -15014970),
            floatArrayOf(0f, 0.71f, 1f),
            Shader.TileMode.CLAMP
        )

        IconPathDrawer.drawGradientShape(pathBuilder)
        
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.shader = gradient
        MethodCollector.o(3355)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3427)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(3427)
    }
}
