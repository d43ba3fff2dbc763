/*
 * Builds one filled path in init and replays it on each draw against a 48-unit grid. The path
 * holds a small triangle, a rounded outline around it, and 24 round dots, each made of two arcs
 * and closed on its own, whose centres sit about 17.88 units from (24, 24). The dots are listed in
 * pairs mirrored through that centre: the top dot at (24.01, 6.13) is followed by the bottom one
 * at (24, 41.88), and (28.63, 6.73) by (19.37, 41.27). Everything goes into the inherited
 * pathBuilder, so one paint and one fill rule cover every part.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Adds no fields of its own: the shape lives in the inherited pathBuilder, which only init writes,
 * and the inherited paint fills it. Two IconPathDrawer helpers are spliced into the chain, and the
 * dot after drawIconPart072 starts wherever that helper leaves the current point.
 */
class SettingsIcon28 : PathDrawable() {
    /**
     * The WINDING rule set at the end of the chain decides what stays empty. The triangle runs
     * down, then up-right, then up-left. That is the opposite turn from the outline's listed
     * corners, which go right along the top first. Where opposite turns overlap, the winding count
     * nets to zero, so that area is left unfilled. The listed dots never reach the outline: its
     * farthest listed point, (32.6, 22.9), is about 8.7 from (24, 24), while each dot's inner edge
     * is about 16.3 away, so the dots' own direction does not change the fill.
     */
    init {
        // Each dot uses radius 1.62 or 1.63 with a chord of about 3.24, the diameter, so both arcs
        // are semicircles and together trace a full circle; this first dot goes from (25.63, 6.13)
        // to (22.39, 6.13) and back. Because the second arc undoes the first's offset, the next
        // relative move measures from the dot's start. The triangle therefore begins at (25.63 -
        // 4.88, 6.13 + 11.26) = (20.75, 17.39). Its vertical legs 13.28, -6.45 and -6.83 sum to
        // zero, as do its horizontal ones, so it ends where it began.
        pathBuilder.moveToExtended(25.63f, 6.13f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -3.24f, relativeY = 0f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 3.24f, relativeY = 0f)
                .close()
                .relativeMoveToExtended(-4.88f, 11.26f)
                .relativeVerticalTo(13.28f)
                .relativeLineTo(9.96f, -6.45f)
                .relativeLineTo(-9.96f, -6.83f)
                .close()
                .relativeMoveToExtended(-2.17f, -1.03f)
                .relativeCubicTo(0f, -1.3f, 1.47f, -2.08f, 2.55f, -1.34f)
                .lineTo(32.6f, 22.9f)
                .relativeCubicTo(0.96f, 0.66f, 0.94f, 2.08f, -0.04f, 2.7f)
                .lineTo(21.1f, 33.04f)
                .relativeCubicTo(-1.08f, 0.7f, -2.5f, -0.07f, -2.5f, -1.36f)
                .apply { IconPathDrawer.appendShapeTail(this) }
                .close()
                .moveToExtended(24.0f, 43.5f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 0f, relativeY = -3.24f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = 0f, relativeY = 3.24f)
                .close()
                .relativeMoveToExtended(6.2f, -36.35f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -3.14f, relativeY = -0.84f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 3.14f, relativeY = 0.84f)
                .close()
                .moveToExtended(18.95f, 42.84f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 0.84f, relativeY = -3.14f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -0.84f, relativeY = 3.14f)
                .close()
                .relativeMoveToExtended(15.4f, -33.5f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -2.82f, relativeY = -1.63f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 2.81f, relativeY = 1.62f)
                .close()
                .relativeMoveToExtended(-20.1f, 31.55f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 1.63f, relativeY = -2.82f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -1.63f, relativeY = 2.82f)
                .close()
                .moveToExtended(37.79f, 12.5f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -2.3f, relativeY = -2.3f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 2.3f, relativeY = 2.3f)
                .close()
                .moveToExtended(10.2f, 37.79f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 2.3f, relativeY = -2.3f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -2.3f, relativeY = 2.3f)
                .close()
                .moveToExtended(40.3f, 16.47f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -1.62f, relativeY = -2.82f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 1.62f, relativeY = 2.82f)
                .close()
                .moveToExtended(7.11f, 33.75f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 2.82f, relativeY = -1.63f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -2.82f, relativeY = 1.63f)
                .close()
                .relativeMoveToExtended(34.58f, -12.8f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = -0.84f, relativeY = -3.15f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 0.84f, relativeY = 3.14f)
                .close()
                .relativeMoveToExtended(-36.53f, 8.1f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 3.14f, relativeY = -0.84f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -3.14f, relativeY = 0.84f)
                .close()
                .relativeMoveToExtended(36.72f, -3.43f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 0f, relativeY = -3.24f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = 0f, relativeY = 3.24f)
                .close()
                .apply { IconPathDrawer.drawIconPart072(this) }
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 3.24f, relativeY = 0f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -3.24f, relativeY = 0f)
                .close()
                .relativeMoveToExtended(36.35f, 6.2f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 0.84f, relativeY = -3.14f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -0.84f, relativeY = 3.14f)
                .close()
                .moveToExtended(5.16f, 18.95f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 3.14f, relativeY = 0.84f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -3.14f, relativeY = -0.84f)
                .close()
                .relativeMoveToExtended(33.5f, 15.4f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 1.63f, relativeY = -2.82f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -1.62f, relativeY = 2.81f)
                .close()
                .moveToExtended(7.12f, 14.24f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 2.82f, relativeY = 1.63f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -2.82f, relativeY = -1.63f)
                .close()
                .moveToExtended(35.5f, 37.79f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 2.3f, relativeY = -2.3f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -2.3f, relativeY = 2.3f)
                .close()
                .moveToExtended(10.21f, 10.2f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 2.3f, relativeY = 2.3f)
                .relativeArcTo(1.62f, 1.62f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -2.3f, relativeY = -2.3f)
                .close()
                .moveToExtended(31.53f, 40.3f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 2.81f, relativeY = -1.62f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -2.81f, relativeY = 1.62f)
                .close()
                .moveToExtended(14.25f, 7.11f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 1.63f, relativeY = 2.82f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -1.63f, relativeY = -2.82f)
                .close()
                .relativeMoveToExtended(12.8f, 34.58f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = true, relativeX = 3.15f, relativeY = -0.84f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = true, relativeX = -3.14f, relativeY = 0.84f)
                .close()
                .relativeMoveToExtended(-8.1f, -36.53f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = true, isPositiveArc = false, relativeX = 0.84f, relativeY = 3.14f)
                .relativeArcTo(1.63f, 1.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, relativeX = -0.84f, relativeY = -3.14f)
                .close()
                .setFillType(Path.FillType.WINDING)
    }

    /**
     * Runs on each draw and only reads the path, so nothing is rebuilt here and any change to the
     * geometry belongs in init.
     */
    override fun drawContent(canvas: Canvas) {
        // Passes 48, the grid the coordinates above use: every dot centre lies within about 17.9
        // of (24, 24), and adding the 1.63 radius still keeps the figure inside 0 to 48.
        drawScaled(canvas, 48f)
        // Draws the outline, triangle and dots in one call with the single inherited paint.
        canvas.drawPath(pathBuilder.path, paint)
    }

}
