/*
 * Draws a 48-unit icon in three layers: a clip region from IconPathDrawer.appendClipShape, a
 * colored shape from IconPathDrawer.drawRingWithBar, and a white glyph made of several contours.
 * Each PathBuilder is built once at construction. Its Paint is set up inside the same apply block,
 * so each paint must stay declared above its path. drawContent scales, clips, then paints outer
 * before inner so the white glyph lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FilledBadgeIcon : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }

    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawRingWithBar(this)
        setFillType(Path.FillType.EVEN_ODD)
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = 0xFF25D366.toInt()
    }

    private val innerPaint = Paint()
    private val innerPath = PathBuilder().apply {
        moveTo(30.9f, 25.61f)
        relativeCubicTo(-0.32f, -0.16f, -1.9f, -0.94f, -2.2f, -1.05f)
        relativeCubicTo(-0.3f, -0.1f, -0.51f, -0.16f, -0.73f, 0.16f)
        relativeCubicTo(-0.21f, 0.33f, -0.83f, 1.05f, -1.02f, 1.27f)
        relativeCubicTo(-0.19f, 0.21f, -0.37f, 0.24f, -0.7f, 0.08f)
        relativeCubicTo(-0.32f, -0.16f, -1.36f, -0.5f, -2.6f, -1.6f)
        relativeArcTo(9.72f, 9.72f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.79f, -2.23f)
        relativeCubicTo(-0.18f, -0.33f, -0.02f, -0.5f, 0.15f, -0.66f)
        relativeCubicTo(0.14f, -0.15f, 0.32f, -0.38f, 0.48f, -0.57f)
        relativeCubicTo(0.16f, -0.19f, 0.21f, -0.32f, 0.32f, -0.54f)
        relativeCubicTo(0.11f, -0.21f, 0.06f, -0.4f, -0.02f, -0.56f)
        relativeCubicTo(-0.09f, -0.16f, -0.73f, -1.75f, -1f, -2.4f)
        relativeCubicTo(-0.26f, -0.63f, -0.53f, -0.54f, -0.72f, -0.55f)
        relativeLineTo(-0.62f, -0.01f)
        relativeCubicTo(-0.22f, 0f, -0.57f, 0.08f, -0.86f, 0.4f)
        relativeCubicTo(-0.3f, 0.32f, -1.13f, 1.1f, -1.13f, 2.7f)
        relativeCubicTo(0f, 1.58f, 1.15f, 3.11f, 1.32f, 3.33f)
        relativeCubicTo(0.16f, 0.21f, 2.27f, 3.47f, 5.5f, 4.87f)
        relativeCubicTo(0.77f, 0.33f, 1.38f, 0.53f, 1.84f, 0.68f)
        relativeCubicTo(0.78f, 0.24f, 1.48f, 0.21f, 2.04f, 0.13f)
        relativeCubicTo(0.62f, -0.1f, 1.90f, -0.78f, 2.17f, -1.54f)
        relativeCubicTo(0.27f, -0.75f, 0.27f, -1.4f, 0.2f, -1.53f)
        relativeCubicTo(-0.09f, -0.13f, -0.3f, -0.22f, -0.63f, -0.38f)
        close()
        // After close() the pen is back at the contour start (30.9, 25.61), so this move lands at
        // (25.02, 33.65).
        relativeMoveTo(-5.88f, 8.04f)
        relativeCubicTo(-1.93f, 0f, -3.82f, -0.52f, -5.47f, -1.5f)
        relativeLineTo(-0.39f, -0.23f)
        relativeLineTo(-4.06f, 1.06f)
        relativeLineTo(1.08f, -3.95f)
        relativeLineTo(-0.25f, -0.41f)
        relativeArcTo(10.75f, 10.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 16.68f, -13.3f)
        relativeArcTo(10.74f, 10.74f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.59f, 18.32f)
        close()

        // From the second contour's start (25.02, 33.65) this lands at (34.15, 13.79); the contour
        // then runs to the absolute point (12, 36.04) and arcs back.
        relativeMoveTo(9.13f, -19.86f)
        relativeArcTo(12.93f, 12.93f, 0f, isMoreThanHalf = false, isPositiveArc = false, -20.32f, 15.58f)
        lineTo(12f, 36.04f)
        relativeLineTo(6.84f, -1.8f)
        relativeArcTo(12.93f, 12.93f, 0f, isMoreThanHalf = false, isPositiveArc = false, 15.3f, -20.47f)
        close()

        // Under EVEN_ODD, a point covered by two of the three contours stays unpainted and one
        // covered by one or three is filled, so stacked contours cut holes instead of merging.
        setFillType(Path.FillType.EVEN_ODD)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
    }

    /**
     * Only outerPaint and innerPaint join the inherited paints list; clipPaint is not added.
     */
    init {
        paints.add(outerPaint)
        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip must come before both drawPath calls, because it only limits drawing done after
        // it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
