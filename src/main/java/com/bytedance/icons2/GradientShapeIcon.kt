/*
 * Shows a white glyph from appendBadgeGlyph over a disc filled with a diagonal two-colour
 * gradient, with the disc spanning the whole 48-unit box.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientShapeIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder

    private val glyphPaint: Paint

    init {
        val gradient = LinearGradient(-17.5f, -40.5f, 24f, 48f, intArrayOf(0xFFCD00EE.toInt(), 0xFFFF015C.toInt()), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

        pathBuilder.apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            // Once a shader is set, it supplies the fill colour, and the Paint's color contributes
            // only its alpha, which stays at the default opaque value here.
            shader = gradient
        }

        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        path = PathBuilder().apply {
            IconPathParts.appendBadgeGlyph(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)

        canvas.drawPath(pathBuilder.path, paint)
        // The glyph is drawn second so that it stays above the gradient disc.
        canvas.drawPath(path.path, glyphPaint)
    }
}
