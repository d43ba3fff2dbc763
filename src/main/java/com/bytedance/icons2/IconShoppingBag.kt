/*
 * Draws two filled paths built once at construction: the inherited pathBuilder with the inherited
 * paint, and pathBuilder34 with paint122, which is added to the inherited paints collection.
 * drawContent calls drawScaled(canvas, 48f) and then draws the first path before the second, so
 * pathBuilder34 paints over the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconShoppingBag : PathDrawable() {

    init {
        IconPathDrawer.drawPillShape2(pathBuilder)
        pathBuilder.moveTo(26.86f, 28.65f)
        // This absolute arc ends at (18.99, 27), next to the (19, 27) end point that IconUser,
        // IconMoon and IconLink2 also reach by an absolute arc.
        pathBuilder.arcTo(18.35f, 18.35f, 0F, isMoreThanHalf = false, isPositiveArc = false, 18.99f, 27F)
        IconPathDrawer.drawCompoundCurve(pathBuilder)
        // These two cubics match the pair in IconUser except for 12.99 against 12.98, and
        // IconCloud draws the same offsets in reverse.
        pathBuilder.relativeCubicTo(0.56f, 0F, 1F, -0.45f, 1.02f, -1F)
        pathBuilder.relativeCubicTo(0.3f, -7.84f, 4.9F, -13F, 12.99f, -13F)
        pathBuilder.relativeCubicTo(1.77f, 0F, 3.37f, 0.25f, 4.8f, 0.71f)
        pathBuilder.relativeLineTo(3.07f, -3.06f)
        pathBuilder.close()
        pathBuilder.moveTo(38f, 35f)
        IconPathDrawer.appendLobe(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * Declared above the second init block so it is initialized before that block runs, since
     * Kotlin follows source order.
     */
    private val paint122 = Paint()
    private val pathBuilder34 = PathBuilder()

    init {
        // The first outline of pathBuilder34 starts at (35.23, 41.85). It runs left along the
        // bottom, up the left side, right along the top and down the right side, which is a
        // clockwise turn on screen where y grows downward.
        pathBuilder34.moveTo(35.23f, 41.85f)
        pathBuilder34.relativeArcTo(33.13f, 33.13f, 0F, isMoreThanHalf = false, isPositiveArc = true, -1.99f, 1.86f)
        pathBuilder34.relativeArcTo(0.6f, 0.6f, 0F, isMoreThanHalf = false, isPositiveArc = true, -0.27f, 0F)
        pathBuilder34.relativeLineTo(-0.3f, -0.22f)
        pathBuilder34.relativeCubicTo(-0.37f, -0.33f, -0.85f, -0.8f, -1.68f, -1.64f)
        pathBuilder34.relativeLineTo(-1.56f, -1.55f)
        pathBuilder34.relativeArcTo(33.13f, 33.13f, 0F, isMoreThanHalf = false, isPositiveArc = true, -1.86f, -1.98f)
        pathBuilder34.relativeArcTo(0.6f, 0.6f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0F, -0.28f)
        pathBuilder34.relativeLineTo(0.23f, -0.3f)
        pathBuilder34.relativeCubicTo(0.32f, -0.37f, 0.8f, -0.85f, 1.63f, -1.68f)
        IconPathDrawer.drawIconShape65(pathBuilder34)
        pathBuilder34.relativeArcTo(25.27f, 25.27f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.86f, -0.84f)
        pathBuilder34.relativeArcTo(0.6f, 0.6f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.15f, -0.06f)
        pathBuilder34.relativeHorizontalTo(0.16f)
        pathBuilder34.relativeLineTo(1.05f, 0.02f)
        pathBuilder34.relativeLineTo(4.3f, 0.15f)
        pathBuilder34.relativeLineTo(0.15f, 4.3f)
        pathBuilder34.relativeArcTo(25.36f, 25.36f, 0F, isMoreThanHalf = false, isPositiveArc = true, 0.02f, 1.21f)
        pathBuilder34.relativeArcTo(0.6f, 0.6f, 0F, isMoreThanHalf = false, isPositiveArc = true, -0.06f, 0.15f)
        pathBuilder34.relativeArcTo(25.23f, 25.23f, 0F, isMoreThanHalf = false, isPositiveArc = true, -0.84f, 0.87f)
        pathBuilder34.relativeLineTo(-6.23f, 6.23f)
        pathBuilder34.close()
        pathBuilder34.relativeMoveTo(-2.01f, 1.88f)
        pathBuilder34.close()
        pathBuilder34.relativeMoveTo(-0.22f, 0F)
        pathBuilder34.close()
        pathBuilder34.relativeMoveTo(-5.44f, -5.44f)
        pathBuilder34.close()
        pathBuilder34.relativeMoveTo(0f, -0.22f)
        pathBuilder34.close()
        // The second outline runs left along the top, down the left side, right along the bottom
        // and back up the right side. That is the opposite turn to the first outline, so under
        // WINDING, where one lies inside the other, the enclosed area cancels to a hole. Its x
        // offsets sum to 0 and its y offsets to 0.01, so close() adds almost nothing.
        pathBuilder34.relativeMoveTo(7.21f, -12.00f)
        pathBuilder34.relativeCubicTo(-0.42f, 0.26f, -0.78f, 0.62f, -1.50f, 1.35f)
        pathBuilder34.relativeLineTo(-6.24f, 6.23f)
        pathBuilder34.relativeCubicTo(-1.59f, 1.59f, -2.38f, 2.38f, -2.68f, 3.3f)
        pathBuilder34.relativeArcTo(4f, 4f, 0F, isMoreThanHalf = false, isPositiveArc = false, 0f, 2.46f)
        pathBuilder34.relativeCubicTo(0.3f, 0.92f, 1.10f, 1.7f, 2.68f, 3.3f)
        pathBuilder34.relativeLineTo(1.55f, 1.55f)
        pathBuilder34.relativeCubicTo(1.59f, 1.58f, 2.38f, 2.37f, 3.3f, 2.67f)
        pathBuilder34.relativeArcTo(4f, 4f, 0F, isMoreThanHalf = false, isPositiveArc = false, 2.46f, 0f)
        pathBuilder34.relativeCubicTo(0.92f, -0.3f, 1.7f, -1.09f, 3.3f, -2.67f)
        pathBuilder34.relativeLineTo(6.23f, -6.24f)
        pathBuilder34.relativeCubicTo(0.72f, -0.72f, 1.09f, -1.08f, 1.34f, -1.5f)
        pathBuilder34.relativeArcTo(4f, 4f, 0F, isMoreThanHalf = false, isPositiveArc = false, 0.48f, -1.22f)
        pathBuilder34.relativeCubicTo(0.1f, -0.49f, 0.08f, -1f, 0.05f, -2.02f)
        pathBuilder34.relativeLineTo(-0.16f, -4.5f)
        pathBuilder34.relativeCubicTo(-0.03f, -1.04f, -0.05f, -1.57f, -0.26f, -1.97f)
        pathBuilder34.relativeArcTo(2f, 2f, 0F, isMoreThanHalf = false, isPositiveArc = false, -0.84f, -0.84f)
        pathBuilder34.relativeCubicTo(-0.4f, -0.22f, -0.93f, -0.23f, -1.98f, -0.27f)
        pathBuilder34.relativeLineTo(-4.5f, -0.15f)
        pathBuilder34.relativeCubicTo(-1.02f, -0.04f, -1.53f, -0.06f, -2.01f, 0.05f)
        pathBuilder34.relativeArcTo(4f, 4f, 0F, isMoreThanHalf = false, isPositiveArc = false, -1.22f, 0.48f)
        pathBuilder34.close()
        pathBuilder34.setFillType(Path.FillType.WINDING)

        // Registers paint122 in the inherited paints collection, alongside the paint used for the
        // first path.
        paints.add(paint122)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder34.path, paint122)
    }
}
