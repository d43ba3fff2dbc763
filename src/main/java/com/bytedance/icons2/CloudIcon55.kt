/*
 * Builds a 48-unit icon from three paths and draws them in a fixed order: a clip shape, a ring
 * filled with a two-stop linear gradient, and a white closed outline on top. Each path and its
 * Paint are set up once as properties while the object is constructed. Each paint is added to the
 * inherited paints list at that time. drawContent then scales, clips, and paints the ring before
 * the white shape, so the white shape covers the ring.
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

class CloudIcon55 : PathDrawable() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call comes
     * before any path below is built, and the matching call with 3338 at the end comes after all
     * of them.
     */
    init {
        MethodCollector.i(3338)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }
    /**
     * This must stay declared before outerPath, because outerPath's apply block configures this
     * paint; declared after, it would still be uninitialized when that block runs.
     */
    private val gradientPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawRingWithBar(this)
        setFillType(Path.FillType.EVEN_ODD)

        gradientPaint.style = Paint.Style.FILL
        // With CLAMP, points past either end of the line from (75.96, 65.78) to (60.43, -5.9) take
        // the color of the nearest end.
        gradientPaint.shader = LinearGradient(
            75.96f, 65.78f, 60.43f, -5.9f,
            intArrayOf(-12327262, -15151049), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        paints.add(gradientPaint)
    }
    private val mainPaint = Paint()
    private val mainPath = PathBuilder().apply {
        moveTo(38.0f, 23.5f)
        relativeCubicTo(0f, 6.4f, -6.27f, 11.6f, -14.0f, 11.6f)
        relativeCubicTo(-0.94f, 0f, -1.85f, -0.07f, -2.74f, -0.22f)
        relativeCubicTo(-0.77f, -0.07f, -1.23f, 0f, -2.03f, 0.25f)
        relativeCubicTo(-0.3f, 0.09f, -0.64f, 0.27f, -1.04f, 0.48f)
        relativeCubicTo(-0.88f, 0.48f, -2.02f, 1.09f, -3.42f, 1.09f)
        relativeCubicTo(-0.02f, 0f, 0.07f, -0.1f, 0.22f, -0.24f)
        relativeCubicTo(0.5f, -0.5f, 1.7f, -1.68f, 1.7f, -2.63f)
        relativeVerticalTo(-0.44f)
        cubicTo(12.66f, 31.35f, 10.0f, 27.7f, 10.0f, 23.5f)
        relativeCubicTo(0f, -6.41f, 6.27f, -11.61f, 14.0f, -11.61f)
        // Taking the usual smooth-curve reflection, the previous control point (16.27, 11.89)
        // mirrored about the current point (24, 11.89) gives (31.73, 11.89). The segment ends 14
        // right and 11.61 down at (38, 23.5), which is where moveTo started, so close() adds no
        // visible edge.
        relativeSmoothCubicTo(14.0f, 5.2f, 14.0f, 11.61f, true)
        close()

        setFillType(Path.FillType.EVEN_ODD)
        mainPaint.style = Paint.Style.FILL
        mainPaint.color = -1
        paints.add(mainPaint)
    }

    init {
        MethodCollector.o(3338)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3454)
        drawScaled(canvas, 48f)
        // The clip is set before any drawPath so both layers are cut to the clip shape; drawing
        // first would leave them unclipped.
        canvas.clipPath(clipPath.build())
        canvas.drawPath(outerPath.build(), gradientPaint)
        // Drawn after the ring so the white shape lies over the gradient.
        canvas.drawPath(mainPath.build(), mainPaint)
        MethodCollector.o(3454)
    }
}
