/*
 * Fills the same IconPathDrawer balloon outline as GradientDropIcon3, using a radial gradient
 * placed the same way; only the first gradient colour differs. Everything is built once in init,
 * and drawContent draws the single path in a 48-unit box.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader

import com.bytedance.icons.PathDrawable

class RadialGradientIcon : PathDrawable() {
    init {
        paint.run {
            val shader = RadialGradient(
                0f, 0f, 1f,
                intArrayOf(-50582, -119723),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            ).apply {
                val m = Matrix()
                // Both calls pre-concatenate, so points are scaled first and then rotated about
                // the pivot; swapping the two calls would move the ellipse's centre and change its
                // orientation.
                m.preRotate(54.98f, -4.82f, 21.84f)
                m.preScale(27.8344f, 30.3834f)
                setLocalMatrix(m)
            }
            pathBuilder.run {
                IconPathDrawer.drawBalloonOutline(this)
                setFillType(Path.FillType.EVEN_ODD)
            }
            // The shader supplies the fill colour, so no color is set on this paint.
            setStyle(Paint.Style.FILL)
            setShader(shader)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
