/*
 * Draws a ring with outer radius 22 and a width of about 2.96, split into two halves: the left
 * half is solid white and the right half is filled with a white gradient that fades out toward the
 * top. The halves meet at (22, 42.93), and each has a small round cap at the top with a gap
 * between the two caps.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinearGradientIcon : PathDrawable() {
    private val gradientPath = PathBuilder()
    private val gradientPaint = Paint()

    init {
        // Vertical gradient at x 27.38 running from y 42.62 to 2.85; -1 is opaque white and
        // 16777215 is the same white with zero alpha, and CLAMP holds those colours beyond either
        // end.
        val shader = LinearGradient(
            27.38f,
            42.62f,
            27.38f,
            2.85f,
            intArrayOf(-1, 16777215),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        pathBuilder.run {
            moveTo(24.11f, 4.96f)
            // The inner radius-19.04 arc runs down to (22, 42.93), a short step goes out to
            // (21.69, 45.88), and the outer radius-22 arc climbs back to (24.13, 2). The
            // radius-1.48 cap closes the end, and twice 1.48 equals the ring's 2.96 width.
            arcTo(19.04f, 19.04f, 0f, false, false, 22f, 42.93f)
            relativeLineTo(-0.31f, 2.95f)
            arcTo(22f, 22f, 0f, false, true, 24.13f, 2f)
            relativeArcTo(1.48f, 1.48f, 0f, false, true, -0.02f, 2.96f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint.run {
            setStyle(Paint.Style.FILL)
            color = -1
        }
        gradientPaint.run {
            gradientPath.run {
                // This half starts exactly where the solid half's inner arc ends, and its closing
                // (0.3, -2.95) line reverses the solid half's step, so the two share one seam.
                moveTo(22f, 42.93f)
                relativeArcTo(19.04f, 19.04f, 0f, false, false, 5.87f, -37.57f)
                relativeArcTo(1.48f, 1.48f, 0f, true, true, 0.6f, -2.9f)
                relativeArcTo(22f, 22f, 0f, false, true, -6.78f, 43.42f)
                relativeLineTo(0.3f, -2.95f)
                close()
                setFillType(Path.FillType.WINDING)
            }
            setStyle(Paint.Style.FILL)
            setShader(shader)
        }
        paints.add(gradientPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(gradientPath.path, gradientPaint)
    }
}
