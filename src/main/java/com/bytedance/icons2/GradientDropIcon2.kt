/*
 * Builds a 48-unit icon with two layers. The base shape comes from IconPathDrawer.drawPath10 and
 * is filled with a vertical red-pink gradient, and a white shape traced in the path property
 * initializer sits on top. Kotlin runs property initializers and init blocks in textual order. The
 * first init therefore opens the MethodCollector bracket, path is built next, and the second init
 * sets up the base and both paints before closing the bracket.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientDropIcon2 : PathDrawable() {

    /**
     * Assigned only in the second init, after path already exists, so its apply block needs only
     * to set the style and colour.
     */
    private val paint302: Paint

    init {
        MethodCollector.i(3661)
    }

    /**
     * Relative calls add onto the current point, but verticalTo takes an absolute y.
     * verticalTo(19.04) and verticalTo(8.59) therefore stay fixed when earlier segments are
     * edited.
     */
    private val path = PathBuilder().apply {
        relativeMoveTo(33.93f, 7.33f)
        relativeLineTo(-1.27f, 0.22f)
        relativeLineTo(-14.27f, 2.88f)
        relativeCubicTo(-0.38f, 0.08f, -0.67f, 0.22f, -0.89f, 0.4f)
        relativeCubicTo(-0.27f, 0.23f, -0.42f, 0.56f, -0.48f, 0.93f)
        relativeCubicTo(-0.01f, 0.08f, -0.03f, 0.24f, -0.03f, 0.48f)
        relativeVerticalTo(17.85f)
        relativeCubicTo(0.00f, 0.42f,-0.04f, 0.82f,-0.32f, 1.17f)
        relativeSmoothCubicTo(-0.63f, 0.45f, -1.04f, 0.53f, true)
        relativeLineTo(-0.93f, 0.19f)
        relativeCubicTo(-1.18f, 0.24f, -1.95f, 0.40f, -2.64f, 0.67f)
        relativeArcTo(3.74f, 3.74f, 0.00f, false, false, -2.55f, 3.99f,)
        relativeArcTo(3.7f, 3.7f, 0.00f, false, false, 2.92f, 3.25f,)
        relativeCubicTo(0.71f, 0.14f, 1.46f, 0.10f, 2.57f, -0.13f)
        relativeArcTo(5.4f, 5.4f, 0.00f, false, false, 1.67f, -0.61f,)
        relativeArcTo(4.15f, 4.15f, 0.00f, false, false, 2.01f, -2.86f,)
        relativeCubicTo(0.13f, -0.61f, 0.16f,-1.16f, 0.16f, -1.77f)
        verticalTo(19.04f)
        relativeCubicTo(0.00f, -0.83f, 0.23f, -1.05f, 0.90f, -1.21f)
        relativeCubicTo(0.00f, 0.00f,11.87f,-2.40f,12.42f,-2.50f)
        relativeCubicTo(0.77f,-0.15f,1.13f,0.07f,1.13f,0.88f)
        relativeVerticalTo(10.57f)
        relativeCubicTo(0.00f,0.42f,0.00f,0.84f,-0.28f,1.19f)
        relativeCubicTo(-0.28f,0.34f,-0.64f,0.44f,-1.04f,0.53f)
        relativeLineTo(-0.94f,0.19f)
        relativeCubicTo(-1.18f,0.24f,-1.94f,0.40f,-2.64f,0.66f)
        relativeArcTo(3.76f,3.76f,0f,false,false,-1.37f,6.36f)
        relativeCubicTo(0.47f,0.43f,1.05f,0.74f,1.74f,0.88f)
        relativeCubicTo(0.71f,0.14f,1.47f,0.10f,2.57f,-0.13f)
        relativeCubicTo(0.59f,-0.12f,1.14f,-0.30f,1.67f,-0.60f)
        relativeArcTo(4.15f,4.15f,0f,false,false,2.01f,-2.87f)
        relativeCubicTo(0.13f,-0.60f,0.14f,-1.16f,0.14f,-1.76f)
        verticalTo(8.59f)
        relativeCubicTo(-0.01f,-0.82f,-0.44f,-1.32f,-1.22f,-1.26f,)
        close()
        // EVEN_ODD leaves unfilled any area that this outline encloses an even number of times.
        setFillType(Path.FillType.EVEN_ODD)
    }

    init {
        IconPathDrawer.drawPath10(pathBuilder)
        // The gradient runs at fixed x 24 from y 47.82 (0xfffa233b) up to y 1.03 (0xfffb5c74), so
        // colour varies only with height. CLAMP holds the end colours beyond that span; at y 48,
        // for example, the fill is 0xfffa233b.
        val shader = LinearGradient(
                24f, 47.82f, 24f, 1.03f,
                intArrayOf(0xfffa233b.toInt(), 0xfffb5c74.toInt()),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        pathBuilder.setFillType(Path.FillType.WINDING)
        // Inside run, style and setShader act on the inherited paint used for the base shape.
        paint.run {
            style = Paint.Style.FILL
            setShader(shader)
        }
        paint302 = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        paints.add(paint302)
        MethodCollector.o(3661)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3662)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint302)
        MethodCollector.o(3662)
    }

}
