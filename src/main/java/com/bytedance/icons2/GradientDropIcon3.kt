/*
 * Fills one balloon outline from IconPathDrawer with an elliptical radial gradient in a 48-unit
 * box; init builds the shader, path and paint once and drawContent only draws them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader

import com.bytedance.icons.PathDrawable

class GradientDropIcon3 : PathDrawable() {
    init {
        val shader = RadialGradient(
            0f, 0f, 1f,
            intArrayOf(-27988, -119723),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        ).apply {
            val m = Matrix()
            // The unit gradient is scaled to radii 27.8344 by 30.3834 and then rotated 54.98°
            // about (-4.82, 21.84), which puts its centre near (15.8, 13.3); CLAMP keeps the outer
            // colour beyond that ellipse.
            m.preRotate(54.98f, -4.82f, 21.84f)
            m.preScale(27.8344f, 30.3834f)
            setLocalMatrix(m)
        }
        pathBuilder.run {
            IconPathDrawer.drawBalloonOutline(this)
            setFillType(Path.FillType.EVEN_ODD)
        }
        paint.run {
            setStyle(Paint.Style.FILL)
            setShader(shader)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
