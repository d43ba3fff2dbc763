/*
 * Builds a chat-bubble icon from two filled paths. The inherited pathBuilder and paint hold the
 * bubble body, filled with a radial gradient, and bubblePath holds a white zigzag mark drawn on
 * top of it. Both are built once in init, and drawContent only replays them: it calls drawScaled
 * first, then draws the body and then the mark.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon5 : PathDrawable() {
    private val bubblePaint: Paint
    private val bubblePath: PathBuilder

    init {
        // The i and o calls carry the same id and enclose the whole init body.
        MethodCollector.i(3483)
        // The gradient is defined on a unit circle at the origin, and the local matrix below
        // stretches it into path coordinates.
        val _shader1 = RadialGradient(
            0f,
            0f,
            1f,
            intArrayOf(-0xff6601, -0x5fcc01, -0xad80, -0x8f9f),
            floatArrayOf(0f, 0.61f, 0.93f, 1f),
            Shader.TileMode.CLAMP
        ).apply {
            // The values are row-major, so x' = 41.4047·x + 13.31 and y' = 41.4046·y + 41.8. The
            // unit radius becomes about 41.4 around (13.31, 41.8), the 0.61 and 0.93 stops land
            // near radii 25.3 and 38.5, and CLAMP keeps the last color beyond that.
            val matrix = Matrix().apply {
                setValues(
                    floatArrayOf(
                        41.4047f,
                        0f,
                        13.31f,
                        0f,
                        41.4046f,
                        41.8f,
                        0f,
                        0f,
                        1f
                    )
                )
            }
            setLocalMatrix(matrix)
        }
        pathBuilder.apply {
            // Traced, the body runs from (25, 4) left to (6, 22.43), down to a tail tip near
            // (14.71, 41.87), back to (25, 40.86) and round through (44, 22.43) to the start.
            moveTo(25f, 4f)
            cubicTo(14.3f, 4f, 6f, 11.84f, 6f, 22.43f)
            relativeCubicTo(0f, 5.54f, 2.27f, 10.33f, 5.97f, 13.63f)
            relativeCubicTo(0.3f, 0.28f, 0.5f, 0.67f, 0.5f, 1.09f)
            relativeLineTo(0.11f, 3.37f)
            relativeArcTo(1.52f, 1.52f, 0f, false, false, 2.13f, 1.35f)
            relativeLineTo(3.78f, -1.67f)
            relativeCubicTo(0.32f, -0.14f, 0.67f, -0.16f, 1.01f, -0.07f)
            relativeCubicTo(1.73f, 0.48f, 3.58f, 0.73f, 5.5f, 0.73f)
            relativeCubicTo(10.7f, 0f, 19f, -7.84f, 19f, -18.43f)
            smoothCubicTo(35.7f, 4f, 25f, 4f, true)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        paint.apply {
            style = Paint.Style.FILL
            shader = _shader1
        }
        val _paint1 = Paint()
        val _path1 = PathBuilder().apply {
            relativeMoveTo(13.6f, 27.82f)
            relativeLineTo(5.57f, -8.85f)
            relativeArcTo(2.85f, 2.85f, 0f, false, true, 4.12f, -0.77f)
            relativeLineTo(4.44f, 3.33f)
            relativeCubicTo(0.4f, 0.31f, 0.97f, 0.3f, 1.38f, 0f)
            relativeLineTo(5.99f, -4.55f)
            relativeCubicTo(0.8f, -0.6f, 1.84f, 0.35f, 1.3f, 1.2f)
            relativeLineTo(-5.57f, 8.86f)
            relativeArcTo(2.85f, 2.85f, 0f, false, true, -4.12f, 0.76f)
            relativeLineTo(-4.44f, -3.33f)
            relativeCubicTo(-0.4f, -0.3f, -0.97f, -0.3f, -1.38f, 0f)
            relativeLineTo(-5.99f, 4.55f)
            relativeCubicTo(-0.8f, 0.6f, -1.85f, -0.35f, -1.3f, -1.2f)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        // -0x1 is 0xFFFFFFFF, opaque white, so the mark stands out against the gradient.
        bubblePaint = _paint1.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        bubblePath = _path1
        // Only the extra paint is added to paints; the inherited paint is configured in place
        // above.
        paints.add(bubblePaint)
        MethodCollector.o(3483)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3513)
        drawScaled(canvas, 48f)
        // Order matters here: the gradient body is drawn first and the white mark over it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bubblePath.path, bubblePaint)
        MethodCollector.o(3513)
    }
}
