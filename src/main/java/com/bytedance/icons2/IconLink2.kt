/*
 * Draws two filled paths built once at construction: the inherited pathBuilder with the inherited
 * paint, and pathBuilder35 with paint123, both drawn after drawScaled(canvas, 48f). The first path
 * opens with the same drawShape053 helper as IconMoon and, like it, ends with an absolute arc into
 * (19, 27). Changing that helper therefore moves the relative segments of both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLink2 : PathDrawable() {

    init {
        IconPathDrawer.drawShape053(pathBuilder)
        pathBuilder.relativeHorizontalTo(15.71f)
        // From here to the 2.93 line, the x offsets mirror around the radius-5.61 arc. The path
        // moves (-1.32, -1.32), (-1.95, -2.04), (-1.17, -1.94) inward, then (1.17, -1.94), (1.95,
        // -2.04) back out. That makes a 4.44-unit dent and 15.68 units of rise in total.
        pathBuilder.relativeLineTo(-1.32f, -1.32f)
        pathBuilder.relativeCubicTo(-0.8f, -0.8f, -1.46f, -1.46f, -1.95f, -2.04f)
        pathBuilder.relativeArcTo(5.74f, 5.74f, 0F, isMoreThanHalf = false, isPositiveArc = true, -1.17f, -1.94f)
        pathBuilder.relativeArcTo(5.61f, 5.61f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0f, -3.47f)
        pathBuilder.relativeCubicTo(0.24f, -0.73f, 0.66f, -1.34f, 1.17f, -1.94f)
        pathBuilder.relativeCubicTo(0.5f, -0.58f, 1.15f, -1.24f, 1.95f, -2.04f)
        pathBuilder.relativeLineTo(2.93f, -2.93f)
        pathBuilder.arcTo(18.71f, 18.71f, 0F, isMoreThanHalf = false, isPositiveArc = false, 19F, 27F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * These are declared before the second init block because Kotlin initializes properties and
     * init blocks in source order.
     */
    private val paint123 = Paint()
    private val pathBuilder35 = PathBuilder()

    init {
        // Starting at (44.53, 26.58), the first three cubics reach (45.53, 27.58), (45.76, 28.48)
        // and (45.78, 29.42) before drawPart14 continues the outline.
        pathBuilder35.moveTo(44.53f, 26.58f)
        pathBuilder35.relativeCubicTo(0.43f, 0.22f, 0.78f, 0.57f, 1f, 1f)
        pathBuilder35.relativeCubicTo(0.15f, 0.3f, 0.2f, 0.6f, 0.23f, 0.9f)
        pathBuilder35.relativeCubicTo(0.02f, 0.26f, 0.02f, 0.58f, 0.02f, 0.94f)
        IconPathDrawer.drawPart14(pathBuilder35)
        pathBuilder35.relativeCubicTo(0f, 0.68f, 0f, 1.18f, -0.12f, 1.66f)
        pathBuilder35.relativeCubicTo(-0.10f, 0.42f, -0.26f, 0.82f, -0.50f, 1.19f)
        pathBuilder35.relativeCubicTo(-0.25f, 0.42f, -0.6f, 0.77f, -1.08f, 1.25f)
        pathBuilder35.relativeLineTo(-6.14f, 6.14f)
        pathBuilder35.relativeCubicTo(-0.52f, 0.52f, -0.95f, 0.95f, -1.33f, 1.27f)
        pathBuilder35.relativeCubicTo(-0.4f, 0.34f, -0.8f, 0.6f, -1.27f, 0.76f)
        pathBuilder35.relativeCubicTo(-0.74f, 0.24f, -1.53f, 0.24f, -2.27f, 0f)
        pathBuilder35.relativeArcTo(3.75f, 3.75f, 0F, isMoreThanHalf = false, isPositiveArc = true, -1.26f, -0.76f)
        pathBuilder35.relativeCubicTo(-0.38f, -0.32f, -0.81f, -0.75f, -1.34f, -1.27f)
        pathBuilder35.relativeLineTo(-2.08f, -2.08f)
        pathBuilder35.relativeCubicTo(-0.52f, -0.52f, -0.95f, -0.96f, -1.27f, -1.33f)
        pathBuilder35.relativeCubicTo(-0.34f, -0.4f, -0.6f, -0.8f, -0.76f, -1.27f)
        pathBuilder35.relativeArcTo(3.67f, 3.67f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0f, -2.27f)
        pathBuilder35.relativeCubicTo(0.15f, -0.47f, 0.42f, -0.87f, 0.76f, -1.27f)
        pathBuilder35.relativeCubicTo(0.32f, -0.38f, 0.75f, -0.8f, 1.27f, -1.33f)
        pathBuilder35.relativeLineTo(6.14f, -6.13f)
        pathBuilder35.relativeCubicTo(0.49f, -0.5f, 0.84f, -0.84f, 1.25f, -1.10f)
        pathBuilder35.relativeCubicTo(0.37f, -0.22f, 0.78f, -0.4f, 1.20f, -0.50f)
        pathBuilder35.relativeCubicTo(0.47f, -0.1f, 0.97f, -0.1f, 1.66f, -0.1f)
        pathBuilder35.relativeHorizontalTo(4.05f)
        pathBuilder35.relativeCubicTo(0.36f, 0f, 0.68f, 0f, 0.95f, 0.02f)
        pathBuilder35.relativeCubicTo(0.28f, 0.02f, 0.59f, 0.07f, 0.89f, 0.22f)
        pathBuilder35.close()
        pathBuilder35.relativeMoveTo(-6.2f, 5.25f)
        // Each arc's chord of 3.66 equals twice the 1.83 radius, so the two arcs are half circles.
        // Together they make a full circle centred 1.83 to the right of the move point. Under
        // WINDING it shows as a hole only if it winds opposite to the outline around it.
        pathBuilder35.relativeArcTo(1.83f, 1.83f, 0F, isMoreThanHalf = true, isPositiveArc = false, 3.66f, 0f)
        pathBuilder35.relativeArcTo(1.83f, 1.83f, 0F, isMoreThanHalf = false, isPositiveArc = false, -3.66f, 0f)
        pathBuilder35.close()
        pathBuilder35.setFillType(Path.FillType.WINDING)
        paints.add(paint123)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder35.path, paint123)
    }
}
