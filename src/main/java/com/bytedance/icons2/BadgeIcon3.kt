/*
 * Builds one filled icon shape at construction and paints it on each draw. The init block appends
 * four closed subpaths to the inherited pathBuilder: a four-pointed sparkle, a larger rounded
 * outline, a 3 by 8 rectangle and a radius-3 circle. drawContent calls drawScaled with 48, a bound
 * that every coordinate here stays within, then fills the whole path with the inherited paint in
 * one drawPath call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BadgeIcon3 : PathDrawable() {

    init {
        // The twelve relative cubics sum to zero in both x and y, so the sparkle closes exactly at
        // its start; its tips reach x 32.26 and 45.74 and y 2.26 and 15.74, centring it near (39,
        // 9).
        pathBuilder.moveTo(38.45f, 2.26f)
        pathBuilder.relativeCubicTo(-0.37f, 1.62f, -0.96f, 3.4f, -1.87f, 4.32f)
        pathBuilder.relativeCubicTo(-0.92f, 0.91f, -2.7f, 1.5f, -4.32f, 1.87f)
        pathBuilder.relativeCubicTo(-0.35f, 0.08f, -0.35f, 1.02f, 0f, 1.1f)
        pathBuilder.relativeCubicTo(1.62f, 0.37f, 3.4f, 0.96f, 4.32f, 1.87f)
        pathBuilder.relativeCubicTo(0.91f, 0.92f, 1.5f, 2.7f, 1.87f, 4.32f)
        pathBuilder.relativeCubicTo(0.08f, 0.35f, 1.02f, 0.35f, 1.1f, 0f)
        pathBuilder.relativeCubicTo(0.37f, -1.62f, 0.96f, -3.4f, 1.87f, -4.32f)
        pathBuilder.relativeCubicTo(0.92f, -0.91f, 2.7f, -1.5f, 4.32f, -1.87f)
        pathBuilder.relativeCubicTo(0.35f, -0.08f, 0.35f, -1.02f, 0f, -1.1f)
        pathBuilder.relativeCubicTo(-1.62f, -0.37f, -3.4f, -0.96f, -4.32f, -1.87f)
        pathBuilder.relativeCubicTo(-0.91f, -0.92f, -1.5f, -2.7f, -1.87f, -4.32f)
        pathBuilder.relativeCubicTo(-0.08f, -0.35f, -1.02f, -0.35f, -1.1f, 0f)
        pathBuilder.close()

        pathBuilder.moveTo(28f, 7.71f)
        pathBuilder.relativeCubicTo(0f, -0.4f, -0.32f, -0.71f, -0.71f, -0.71f)
        // The chord here is 4.29 in each axis at radius 4.29, so this is a quarter circle from
        // (27.29, 7) to (23, 11.29).
        pathBuilder.arcTo(4.29f, 4.29f, 0f, false, false, 23f, 11.29f)
        pathBuilder.verticalTo(18f)
        pathBuilder.relativeLineTo(-4.95f, 0.43f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, true, false, 0.82f, 4.95f)
        pathBuilder.relativeLineTo(4.13f, -0.36f)
        pathBuilder.relativeVerticalTo(4.48f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, true, false, 5f, 0.38f)
        pathBuilder.verticalTo(24.43f)
        pathBuilder.relativeLineTo(11.8f, -1.03f)
        pathBuilder.relativeArcTo(4.29f, 4.29f, 0f, false, false, 3.9f, -4.64f)
        pathBuilder.relativeArcTo(0.71f, 0.71f, 0f, false, false, -0.78f, -0.65f)
        pathBuilder.lineTo(28f, 22.35f)
        pathBuilder.verticalTo(7.71f)
        pathBuilder.close()

        pathBuilder.moveTo(28f, 14f)
        pathBuilder.horizontalTo(31f)
        pathBuilder.verticalTo(22f)
        pathBuilder.horizontalTo(28f)
        pathBuilder.verticalTo(14f)
        pathBuilder.close()

        pathBuilder.moveTo(11.75f, 23.77f)
        // Radius 3 over a chord of about 6 makes each arc a half circle, so the pair forms a full
        // circle centred near (12.01, 26.76).
        pathBuilder.relativeArcTo(3f, 3f, 0f, true, true, 0.52f, 5.98f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -0.52f, -5.98f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
