/*
 * Draws a 48-unit icon with no clip: the drawSquareLoop4 shape, filled by the inherited paint as
 * background, then shapePath in opaque white on top. Kotlin initializes in declaration order, so
 * shapePath is built before the init block fills pathBuilder. Both paths are built once.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class UserAvatarIcon : PathDrawable() {

    init {
        MethodCollector.i(4195)
    }

    private val shapePath = PathBuilder().apply {
        // The first contour mixes absolute and relative commands. lineTo(18, 21.38) pins the
        // position after the two relative cubics, so edits above it do not move the commands that
        // follow it.
        moveTo(28.54f, 18.85f)
        IconPathDrawer.drawGlyph566(this)
        relativeCubicTo(0f, -1.53f, -0.82f, -2.87f, -2.04f, -3.61f)
        relativeCubicTo(-1.18f, -0.72f, -2.52f, -0.02f, -3.08f, 1.25f)
        lineTo(18f, 21.38f)
        IconPathDrawer.drawGlyphSpan(this)
        relativeCubicTo(0f, 0.2f, 0.17f, 0.37f, 0.38f, 0.37f)
        relativeHorizontalTo(15.86f)
        relativeCubicTo(1.4f, 0.02f, 2.59f, -1f, 2.8f, -2.39f)
        relativeLineTo(1.93f, -13.4f)
        relativeArcTo(2.82f, 2.82f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.8f, -3.23f)
        IconPathDrawer.drawLineNeg726(this)
        relativeArcTo(0.38f, 0.38f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.37f, -0.38f)
        close()
        // The second contour starts at an absolute point, so it does not depend on where the first
        // one ended. Its first cubic moves the point to (15.75, 21.7).
        moveTo(15.37f, 21.32f)
        relativeCubicTo(0.21f, 0f, 0.38f, 0.17f, 0.38f, 0.38f)
        IconPathDrawer.drawShape316(this)
        relativeCubicTo(0f, 0.21f, -0.17f, 0.38f, -0.37f, 0.38f)
        IconPathDrawer.drawIconPath663(this)
        relativeArcTo(3.15f, 3.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.16f, -2.77f)
        // verticalTo sets an absolute y of 24.25 while keeping the current x.
        verticalTo(24.25f)
        relativeCubicTo(0.21f, -1.6f, 1.57f, -2.95f, 3.16f, -2.93f)
        IconPathDrawer.drawArcTinyD(this)
        close()
        fillType = Path.FillType.WINDING
    }

    private val whitePaint = Paint().apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }

    init {
        // Fills the base class's pathBuilder, which drawContent paints with the inherited paint
        // before the white shape.
        IconPathDrawer.drawSquareLoop4(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        paint.style = Paint.Style.FILL
        paint.color = 0xFF00C6E9.toInt()
        paints += whitePaint
        MethodCollector.o(4195)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4304)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, whitePaint)
        MethodCollector.o(4304)
    }
}
