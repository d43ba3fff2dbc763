/*
 * Fills a single path with a vertical linear gradient. init builds three contours into the base
 * class's pathBuilder from inline segments and IconPathDrawer helpers, each begun by moveTo or
 * relativeMoveTo. It then attaches the gradient to paint, and drawContent draws that one path
 * after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class GradientPathIcon : PathDrawable() {
    init {
        // MethodCollector.i/o with the same id 3335 bracket init; keep them paired.
        MethodCollector.i(3335)
        // The gradient runs straight down from (24, 3) to (24, 42). CLAMP repeats the end colors
        // outside that span, so the bottom near y 45 gets the last color. The shown points sit
        // about x 24.
        val gradient = LinearGradient(
                24f, 3f, 24f, 42f,
                intArrayOf(-7356695, -13935175),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        pathBuilder.moveTo(32.55f, 12.04f)
        IconPathDrawer.drawHandleStart(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.43f, -0.4f, -3.53f, -1.69f, -5.33f)
        // Absolute (24, 3) is the top of the outline. The next two segments move -6.86 and -1.7 in
        // x to reach 15.44, which is 8.56 left of 24. The starting x 32.55 is 8.55 to its right.
        pathBuilder.cubicTo(29.51f, 4.43f, 27.28f, 3.0f, 24.0f, 3.0f)
        pathBuilder.relativeCubicTo(-3.28f, 0.0f, -5.51f, 1.43f, -6.86f, 3.33f)
        pathBuilder.relativeArcTo(9.54f, 9.54f, 0.0f, false, false, -1.7f, 5.33f)
        IconPathDrawer.drawHandleEnd(pathBuilder)
        IconPathDrawer.drawLeftStub3(pathBuilder)
        pathBuilder.relativeCubicTo(-1.18f, 0.0f, -2.16f, 0.9f, -2.3f, 2.07f)
        pathBuilder.relativeLineTo(-2.8f, 24.27f)
        // The absolute end (12.89, 45.0) pins the bottom-left corner wherever the helpers left the
        // pen.
        pathBuilder.arcTo(5.92f, 5.92f, 0.0f, false, false, 12.89f, 45.0f)
        IconPathDrawer.drawBottomEdge(pathBuilder)
        pathBuilder.relativeCubicTo(3.5f, 0.0f, 6.23f, -3.09f, 5.84f, -6.62f)
        pathBuilder.relativeLineTo(-2.8f, -24.27f)
        pathBuilder.relativeArcTo(2.32f, 2.32f, 0.0f, false, false, -2.29f, -2.07f)
        IconPathDrawer.drawLeftStub4(pathBuilder)
        pathBuilder.close()
        // The second contour starts relative to the pen after close().
        pathBuilder.relativeMoveTo(-13.38f, 0.0f)
        IconPathDrawer.drawHandleStart(pathBuilder)
        // These four cubics advance x by 0.98 + 3.85 + 3.85 + 0.98 = 9.66 with net y 0, the same
        // width relativeHorizontalTo(-9.66) below steps back.
        pathBuilder.relativeCubicTo(0.0f, -0.83f, 0.26f, -2.11f, 0.98f, -3.13f)
        pathBuilder.relativeCubicTo(0.66f, -0.93f, 1.78f, -1.76f, 3.85f, -1.76f)
        pathBuilder.relativeCubicTo(2.07f, 0.0f, 3.19f, 0.83f, 3.85f, 1.76f)
        pathBuilder.relativeCubicTo(0.72f, 1.02f, 0.98f, 2.3f, 0.98f, 3.13f)
        IconPathDrawer.drawHandleEnd(pathBuilder)
        pathBuilder.relativeHorizontalTo(-9.66f)
        pathBuilder.close()
        // Third contour: this leg's (1.58, 4.89) and the later (1.58, -4.87) are near mirror
        // images.
        pathBuilder.relativeMoveTo(5.7f, 7.3f)
        pathBuilder.relativeLineTo(1.58f, 4.89f)
        IconPathDrawer.drawComplexCurve(pathBuilder)
        pathBuilder.relativeArcTo(0.9f, 0.9f, 0.0f, false, true, -1.4f, 1.02f)
        IconPathDrawer.drawLeftStub4Curve(pathBuilder)
        pathBuilder.relativeLineTo(1.58f, -4.87f)
        IconPathDrawer.drawHookCurve5(pathBuilder)
        // WINDING fills any region with nonzero winding, so whether an inner contour shows as a
        // hole depends on its direction.
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        // The shader is in the same coordinates as the path, so canvas changes from drawScaled
        // move both together.
        paint.setShader(gradient)
        MethodCollector.o(3335)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3442)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3442)
    }
}
