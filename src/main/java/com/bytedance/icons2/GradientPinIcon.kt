/*
 * Builds a 48-unit two-layer icon. The first layer is a cyan outline in the inherited pathBuilder,
 * traced with relative lines and arcs plus one IconPathDrawer helper. The second is a small closed
 * shape in the private path, filled with a cyan-to-blue linear gradient. The shader is created
 * first so that the second paint's apply block can use it. drawContent draws the outline, then the
 * gradient shape over it.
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

class GradientPinIcon : PathDrawable() {

    private val paint307: Paint

    private val path = PathBuilder()

    init {
        MethodCollector.i(3561)
        // The gradient runs from 31.91,-6.66 to 17.44,0.28. CLAMP holds 0xff20a3ec past the end
        // point, and the start colour matches the solid colour of the base layer.
        val shader = LinearGradient(
                31.91f, -6.66f, 17.44f, 0.28f,
                intArrayOf(0xff20d5ec.toInt(), 0xff20a3ec.toInt()),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        pathBuilder.moveTo(26.45f, 4.46f)
        pathBuilder.relativeArcTo(6.3f, 6.3f, 0f, false, false, -4.53f, 7.74f)
        pathBuilder.relativeLineTo(5.26f, 19.35f)
        pathBuilder.relativeArcTo(5.63f, 5.63f, 0f, false, true, -3.64f, 6.86f)
        pathBuilder.relativeArcTo(5.6f, 5.6f, 0f, false, true, -7.29f, -4.67f)
        pathBuilder.relativeArcTo(5.49f, 5.49f, 0f, false, true, 4.04f, -5.88f)
        pathBuilder.relativeArcTo(3.1f, 3.1f, 0f, false, false, 2.2f, -3.78f)
        pathBuilder.relativeLineTo(-0.25f, -0.93f)
        pathBuilder.relativeArcTo(3.08f, 3.08f, 0f, false, false, -3.7f, -2.19f)
        IconPathDrawer.drawTinyDot3(pathBuilder)
        // Takes the absolute endpoint 9.61,37, unlike the relative calls around it, so it stays
        // fixed when earlier segments change.
        pathBuilder.arcTo(12.6f, 12.6f, 0f, false, false, 9.61f, 37f)
        pathBuilder.relativeArcTo(12.94f, 12.94f, 0f, false, false, 14.94f, 8.5f)
        pathBuilder.relativeArcTo(12.62f, 12.62f, 0f, false, false, 9.66f, -15.6f)
        pathBuilder.relativeLineTo(-4.7f, -17.24f)
        pathBuilder.relativeLineTo(3.7f, -9.98f)
        pathBuilder.relativeLineTo(-6.76f, 1.78f)
        pathBuilder.close()
        // Even-odd filling applies to the whole outline, including the part added by drawTinyDot3.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.run {
            style = Paint.Style.FILL
            color = 0xff20d5ec.toInt()
        }
        paint307 = Paint().apply {
            path.moveTo(33.2f, 2.68f)
            path.relativeArcTo(6.12f, 6.12f, 0f, false, false, -4.32f, 7.67f)
            path.relativeLineTo(0.63f, 2.31f)
            // This arc ends at the absolute point 35.76,2. The following relativeLineTo of
            // -2.56,0.68 lands exactly on the start point 33.2,2.68 before close.
            path.arcTo(8.69f, 8.69f, 0f, false, false, 35.76f, 2f)
            path.relativeLineTo(-2.56f, 0.68f)
            path.close()
            path.setFillType(Path.FillType.EVEN_ODD)
            style = Paint.Style.FILL
            setShader(shader)
        }
        paints.add(paint307)
        MethodCollector.o(3561)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3673)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint307)
        MethodCollector.o(3673)
    }

}
