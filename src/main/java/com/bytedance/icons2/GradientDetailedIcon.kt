/*
 * Draws a gradient-filled disc across the 48-unit box with a white glyph on top. The glyph is
 * traced mostly inline and finished by shared IconPathParts pieces. Paths, paints and shader are
 * created once in init and reused on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientDetailedIcon : PathDrawable() {
    private val w = 48f
    private val path: PathBuilder

    private val glyphPaint: Paint

    init {
        // This gradient matches the other gradient icons: the axis starts above and to the left of
        // the box, so the disc sees roughly t 0.53 to 1.0 of the ramp.
        val gradient = LinearGradient(-17.5f, -40.5f, 24f, 48f, intArrayOf(0xFFCD00EE.toInt(), 0xFFFF015C.toInt()), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)


        pathBuilder.apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            shader = gradient
        }

        glyphPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        path = PathBuilder().apply {
            moveTo(36.51f, 15.58f)
            relativeCubicTo(-0.2f, -0.36f, -0.6f, -0.58f, -1.01f, -0.58f)
            horizontalTo(12.17f)
            // The chord to (-0.87, 1.95) is about 2.13, which is under the 2.34 diameter, so
            // radius 1.17 fits and the short arc is taken without rescaling.
            relativeArcTo(1.17f, 1.17f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.87f, 1.95f)
            relativeLineTo(6.1f, 6.7f)
            relativeCubicTo(0.32f, 0.35f, 0.82f, 0.47f, 1.27f, 0.3f)
            IconPathParts.drawDiagonalSlash(this)
            relativeCubicTo(0.1f, -0.04f, 0.14f, -0.03f, 0.16f, -0.02f)
            relativeCubicTo(0.04f, 0.02f, 0.08f, 0.05f, 0.12f, 0.12f)
            relativeCubicTo(0.04f, 0.06f, 0.05f, 0.12f, 0.04f, 0.16f)
            relativeCubicTo(0f, 0.02f, 0f, 0.06f, -0.09f, 0.13f)
            IconPathParts.finishBadgeOutline(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(glyphPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, w)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, glyphPaint)
    }
}
