/*
 * Draws a filled disc with four white closed shapes laid over it, on a 48-unit square. The init
 * block puts the disc into the inherited pathBuilder and paint before the white paint and path
 * exist. drawContent then draws the disc first and the white shapes second, so the white sits on
 * top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckCircleIcon4 : PathDrawable() {
    init {
        // Corner radii of 24 on a 48 by 48 rectangle are half its side, so the rounded rectangle
        // becomes a full circle of radius 24 centred at (24, 24).
        pathBuilder.addRoundRect(RectF(0f, 0f, 48f, 48f), 24f, 24f, Path.Direction.CW)
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF583DFF.toInt()
        }
    }

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this paint joins
     * paints only after the init block has styled the base paint.
     */
    private val path2Paint = Paint().apply {
        paints.add(this)
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }
    private val path2Path = PathBuilder().apply {
        relativeMoveTo(31.99f, 31.57f)
        relativeLineTo(-5.02f, -0.7f)
        // Arcs of radius 0.66 round the corners where the straight edges meet the curves.
        relativeArcTo(0.66f, 0.66f, 0f, false, false, -0.72f, 0.4f)
        relativeCubicTo(-0.83f, 2.01f, -1.5f, 5.53f, 1.73f, 6.12f)
        relativeCubicTo(3.17f, 0.58f, 4.37f, -2.88f, 4.59f, -5.1f)
        relativeArcTo(0.66f, 0.66f, 0f, false, false, -0.58f, -0.72f)
        close()
        // Each later contour starts at an absolute moveTo, so its place does not depend on where
        // the one before it ended.
        moveTo(29.87f, 16.64f)
        relativeCubicTo(-4.75f, 0.52f, -3.06f, 6.9f, -3.31f, 11.12f)
        relativeCubicTo(-0.03f, 0.39f, 0.24f, 0.73f, 0.62f, 0.78f)
        relativeLineTo(5.4f, 0.62f)
        relativeCubicTo(0.32f, 0.04f, 0.63f, -0.14f, 0.74f, -0.44f)
        relativeCubicTo(1.27f, -3.51f, 3.74f, -12.86f, -3.45f, -12.08f)
        close()
        moveTo(15.9f, 26.14f)
        relativeLineTo(5.06f, -0.44f)
        relativeCubicTo(0.3f, -0.03f, 0.6f, 0.14f, 0.7f, 0.44f)
        relativeCubicTo(0.7f, 2.1f, 1.18f, 5.76f, -2.08f, 6.19f)
        relativeCubicTo(-3.21f, 0.42f, -4.21f, -3.21f, -4.3f, -5.51f)
        relativeArcTo(0.66f, 0.66f, 0f, false, true, 0.62f, -0.68f)
        close()
        moveTo(18.88f, 10.94f)
        relativeCubicTo(4.72f, 0.8f, 2.65f, 7.27f, 2.67f, 11.61f)
        relativeCubicTo(0f, 0.39f, -0.28f, 0.71f, -0.66f, 0.74f)
        relativeLineTo(-5.44f, 0.35f)
        relativeArcTo(0.69f, 0.69f, 0f, false, true, -0.71f, -0.5f)
        relativeCubicTo(-1.07f, -3.66f, -3.02f, -13.39f, 4.14f, -12.2f)
        close()
        fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path2Path.path, path2Paint)
    }
}
