/*
 * Fills a four-fold symmetric outline and the extra contours from IconPathDrawer.drawStarInset
 * with a three-stop diagonal linear gradient. init builds everything into the base class's
 * pathBuilder and sets EVEN_ODD, so areas covered twice stay empty. It then attaches the gradient
 * to paint, and drawContent draws the single path after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class GradientStarIcon : PathDrawable() {
    init {
        // MethodCollector.i/o with the same id 3336 bracket init; keep them paired.
        MethodCollector.i(3336)
        // The gradient runs from (2.5, 5.3) to (39.57, 47.86). The middle color sits at 0.48 of
        // that line, and CLAMP holds the end colors beyond it.
        val gradient = LinearGradient(
                2.5f, 5.3f, 39.57f, 47.86f,
                intArrayOf(-15351559, -14625300, -15014970),
                floatArrayOf(0f, 0.48f, 1f), Shader.TileMode.CLAMP)
        IconPathDrawer.startStar(pathBuilder)
        // These four cubics together move (+10.5, +10.5): x is 1.4 + 2.15 + 4.5 + 2.45 and y is
        // 2.45 + 4.5 + 2.15 + 1.4. The later runs reuse these magnitudes in mirrored order and
        // sign, so the outline is symmetric.
        pathBuilder.relativeCubicTo(0.69f, 0.0f, 1.0f, 1.08f, 1.4f, 2.45f)
        pathBuilder.relativeCubicTo(0.42f, 1.48f, 0.95f, 3.3f, 2.15f, 4.5f)
        pathBuilder.relativeCubicTo(1.2f, 1.2f, 3.02f, 1.73f, 4.5f, 2.15f)
        pathBuilder.relativeCubicTo(1.37f, 0.4f, 2.45f, 0.71f, 2.45f, 1.4f)
        pathBuilder.relativeSmoothCubicTo(-1.08f, 1.0f, -2.45f, 1.4f, true)
        pathBuilder.relativeCubicTo(-1.48f, 0.42f, -3.3f, 0.95f, -4.5f, 2.15f)
        pathBuilder.relativeCubicTo(-1.2f, 1.2f, -1.73f, 3.02f, -2.15f, 4.5f)
        pathBuilder.relativeCubicTo(-0.4f, 1.37f, -0.71f, 2.45f, -1.4f, 2.45f)
        pathBuilder.relativeSmoothCubicTo(-1.0f, -1.08f, -1.4f, -2.45f, true)
        pathBuilder.relativeCubicTo(-0.42f, -1.48f, -0.95f, -3.3f, -2.15f, -4.5f)
        pathBuilder.relativeCubicTo(-1.2f, -1.2f, -3.02f, -1.73f, -4.5f, -2.15f)
        pathBuilder.relativeCubicTo(-1.37f, -0.4f, -2.45f, -0.71f, -2.45f, -1.4f)
        pathBuilder.relativeSmoothCubicTo(1.08f, -1.0f, 2.45f, -1.4f, true)
        pathBuilder.relativeCubicTo(1.48f, -0.42f, 3.3f, -0.95f, 4.5f, -2.15f)
        pathBuilder.relativeCubicTo(1.2f, -1.2f, 1.73f, -3.02f, 2.15f, -4.5f)
        pathBuilder.relativeCubicTo(0.4f, -1.37f, 0.71f, -2.45f, 1.4f, -2.45f)
        // close() joins back to the startStar point before drawStarInset adds further contours to
        // the same path.
        pathBuilder.close()
        IconPathDrawer.drawStarInset(pathBuilder)
        // With EVEN_ODD, any area covered by an even number of contours is left unfilled, so inset
        // shapes lying inside the outline become cut-outs.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.setShader(gradient)
        MethodCollector.o(3336)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3441)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3441)
    }
}
