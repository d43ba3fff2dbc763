/*
 * Builds one filled path in init, a pin-shaped outline with a round ring near its top, and replays
 * it on each draw against a 48-unit grid. The chain opens with an IconPathDrawer helper and then
 * traces four closed loops, which the WINDING rule combines into outlines.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SunIcon6 : PathDrawable() {
    /**
     * Each outline is a pair of loops running opposite ways, so WINDING fills the band between
     * them and leaves the inside empty. The outer pin loop spans x 8 to 40, with its top at y 5
     * and its tip at (24, 43). The ring pairs a circle of radius about 4.65 around (24, 20.2),
     * drawn leftward from its top, with one of radius about 6.65, drawn upward from its left edge.
     */
    init {
        // The relative legs come in mirror pairs, such as (4.82, 6.6) on the way down and (4.82,
        // -6.6) on the way up, so this loop is symmetric about its lowest point. Its x offsets
        // reach -14 and end at +14 from the helper's end point, a 28-unit width against the outer
        // loop's 32, before cubicTo closes it at (24, 7).
        pathBuilder.apply { com.bytedance.icons2.IconPathDrawer.drawIcon35(this) }
                .relativeCubicTo(-7.72f, 0f, -14.0f, 6.33f, -14.0f, 14.16f)
                .relativeCubicTo(0f, 1.84f, 0.78f, 4f, 2.08f, 6.3f)
                .relativeArcTo(41.96f, 41.96f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 4.82f, relativeY = 6.6f)
                .relativeArcTo(60.43f, 60.43f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 5.03f, relativeY = 5.12f)
                .relativeArcTo(28.35f, 28.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 2.07f, relativeY = 1.7f)
                .relativeLineTo(0.31f, -0.23f)
                .relativeCubicTo(0.45f, -0.34f, 1.05f, -0.84f, 1.76f, -1.47f)
                .relativeArcTo(60.43f, 60.43f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 5.03f, relativeY = -5.12f)
                .relativeArcTo(41.96f, 41.96f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 4.82f, relativeY = -6.6f)
                .relativeCubicTo(1.3f, -2.3f, 2.08f, -4.46f, 2.08f, -6.3f)
                .cubicTo(38f, 13.33f, 31.72f, 7f, 24f, 7f)
                .close()
                .moveToExtended(8.0f, 21.16f)
                .cubicTo(8f, 12.24f, 15.15f, 5f, 24f, 5f)
                .relativeSmoothCubic(16f, 7.24f, 16f, 16.16f, true)
                .relativeCubicTo(0f, 2.35f, -0.98f, 4.88f, -2.34f, 7.28f)
                .relativeArcTo(43.95f, 43.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -5.05f, relativeY = 6.94f)
                .relativeArcTo(62.4f, 62.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -5.2f, relativeY = 5.29f)
                .relativeCubicTo(-0.74f, 0.66f, -1.39f, 1.2f, -1.9f, 1.58f)
                .relativeArcTo(8.37f, 8.37f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -0.98f, relativeY = 0.63f)
                .relativeCubicTo(-0.08f, 0.03f, -0.28f, 0.12f, -0.53f, 0.12f)
                .relativeSmoothCubic(-0.45f, -0.09f, -0.53f, -0.12f, true)
                .relativeCubicTo(-0.1f, -0.05f, -0.21f, -0.1f, -0.31f, -0.17f)
                .relativeCubicTo(-0.2f, -0.11f, -0.43f, -0.28f, -0.68f, -0.46f)
                .relativeCubicTo(-0.5f, -0.38f, -1.15f, -0.92f, -1.89f, -1.58f)
                .relativeArcTo(62.4f, 62.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -5.2f, relativeY = -5.3f)
                .relativeArcTo(43.95f, 43.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -5.05f, relativeY = -6.93f)
                .cubicTo(8.98f, 26.04f, 8f, 23.51f, 8f, 21.16f)
                .close()
                .relativeMoveToExtended(16.0f, -5.63f)
                .relativeArcTo(4.65f, 4.65f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -4.62f, relativeY = 4.68f)
                .relativeCubicTo(0f, 2.6f, 2.08f, 4.68f, 4.62f, 4.68f)
                .relativeArcTo(4.65f, 4.65f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 4.63f, relativeY = -4.68f)
                .relativeCubicTo(0f, -2.6f, -2.09f, -4.68f, -4.63f, -4.68f)
                .close()
                .relativeMoveToExtended(-6.62f, 4.68f)
                .arcTo(6.65f, 6.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, x = 24f, y = 13.53f)
                .relativeCubicTo(3.67f, 0f, 6.63f, 3f, 6.63f, 6.68f)
                .arcTo(6.65f, 6.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, x = 24f, y = 26.9f)
                .relativeCubicTo(-3.67f, 0f, -6.62f, -3f, -6.62f, -6.68f)
                .close()
                .setFillType(Path.FillType.WINDING)
    }

    /**
     * Only reads the path built in init.
     */
    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
