/*
 * Paints a circle filled with a three-stop linear gradient, then a white path of two star-like
 * subpaths over it. The circle uses the inherited pathBuilder and paint, and the stars use their
 * own builder and pathPaint. Everything is built once in init, and drawContent draws the circle
 * first so it never covers the white shapes.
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

class GradientDiskIcon : PathDrawable() {
    private val pathPaint = Paint()
    private val path: PathBuilder

    init {
        MethodCollector.i(3326)
        // 1. Background Gradient
        val bgGradient = LinearGradient(
            0f, 0f,
            48.03f, 47.97f,
            intArrayOf(-15351559, -14625300, -15014970),
            floatArrayOf(0f, 0.48f, 1f),
            Shader.TileMode.CLAMP
        )

        // Main Background Circle
        pathBuilder.addCircle(24f, 24f, 24f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        // The gradient runs along the diagonal of the 48 by 48 box around the circle, from (0, 0)
        // to (48.03, 47.97). Its middle colour sits 0.48 of the way along.
        paint.shader = bgGradient

        // 2. Inner Content

        // First part of icon
        path = PathBuilder().apply {
            // Traced from here, this subpath's steps sum to zero, so close() adds no visible edge.
            // Its tips reach y 14.22 and 36.28 and x 12.41 and 33.58. Each tip is rounded by a
            // radius-0.8 arc about 1.5 across, and radius-12.6 arcs join neighbouring tips.
            moveTo(22.14f, 14.67f)
            relativeCubicTo(0.07f, -0.27f, 0.1f, -0.4f, 0.13f, -0.45f)
            relativeArcTo(0.8f, 0.8f, 0f, false, true, 1.46f, 0f)
            relativeCubicTo(0.03f, 0.05f, 0.06f, 0.18f, 0.13f, 0.45f)
            relativeLineTo(0.08f, 0.26f)
            relativeArcTo(12.6f, 12.6f, 0f, false, false, 9.36f, 9.49f)
            relativeLineTo(0.28f, 0.09f)
            relativeArcTo(0.8f, 0.8f, 0f, false, true, 0f, 1.48f)
            relativeArcTo(4.5f, 4.5f, 0f, false, true, -0.29f, 0.1f)
            relativeArcTo(12.6f, 12.6f, 0f, false, false, -9.36f, 9.49f)
            relativeLineTo(-0.07f, 0.25f)
            relativeCubicTo(-0.07f, 0.27f, -0.1f, 0.4f, -0.13f, 0.45f)
            relativeArcTo(0.8f, 0.8f, 0f, false, true, -1.46f, 0f)
            relativeCubicTo(-0.03f, -0.05f, -0.06f, -0.18f, -0.13f, -0.45f)
            relativeLineTo(-0.08f, -0.26f)
            relativeArcTo(12.6f, 12.6f, 0f, false, false, -8.32f, -9.18f)
            relativeCubicTo(-0.24f, -0.08f, -0.5f, -0.16f, -1.03f, -0.3f)
            relativeArcTo(4.5f, 4.5f, 0f, false, true, -0.3f, -0.1f)
            relativeArcTo(0.8f, 0.8f, 0f, false, true, 0f, -1.48f)
            relativeLineTo(0.3f, -0.1f)
            relativeArcTo(12.6f, 12.6f, 0f, false, false, 9.36f, -9.49f)
            relativeLineTo(0.07f, -0.25f)
            close()
            
            // Second part of icon
            moveTo(32.69f, 11.4f)
            // The absolute moveTo just above starts the second star at a fixed point, so its place
            // does not depend on where the first subpath ended.
            IconPathDrawer.drawTickMark2(this)
            relativeArcTo(0.3f, 0.3f, 0f, false, true, 0.54f, 0f)
            relativeLineTo(0.04f, 0.16f)
            relativeLineTo(0.03f, 0.1f)
            relativeLineTo(0.1f, 0.37f)
            relativeArcTo(4.58f, 4.58f, 0f, false, false, 3.3f, 3.08f)
            IconPathDrawer.drawBarLong(this)
            relativeArcTo(0.3f, 0.3f, 0f, false, true, 0f, 0.54f)
            relativeLineTo(-0.1f, 0.03f)
            relativeLineTo(-0.37f, 0.11f)
            // This absolute arc pins the lower tip at (33.34, 19.0), wherever drawTickMark2 and
            // drawBarLong left the pen.
            arcTo(4.58f, 4.58f, 0f, false, false, 33.34f, 19.0f)
            relativeLineTo(-0.03f, 0.1f)
            relativeLineTo(-0.04f, 0.16f)
            relativeArcTo(0.3f, 0.3f, 0f, false, true, -0.54f, 0f)
            relativeLineTo(-0.04f, -0.16f)
            relativeLineTo(-0.03f, -0.1f)
            relativeLineTo(-0.1f, -0.37f)
            relativeArcTo(4.58f, 4.58f, 0f, false, false, -3.3f, -3.08f)
            relativeLineTo(-0.1f, -0.03f)
            relativeArcTo(0.3f, 0.3f, 0f, false, true, 0f, -0.54f)
            relativeLineTo(0.1f, -0.03f)
            relativeLineTo(0.37f, -0.11f)
            relativeArcTo(4.58f, 4.58f, 0f, false, false, 3.03f, -3.34f)
            relativeLineTo(0.03f, -0.1f)
            close()
            
            setFillType(Path.FillType.WINDING)
        }
        
        pathPaint.style = Paint.Style.FILL
        pathPaint.color = -1 // White
        paints.add(pathPaint)
        MethodCollector.o(3326)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3334)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        MethodCollector.o(3334)
    }
}
