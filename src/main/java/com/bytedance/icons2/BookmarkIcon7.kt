/*
 * Defines a drawable whose whole shape is one path built at construction. The path has an outer
 * closed outline, an inner outline, a figure made partly of IconPathDrawer segments, and a small
 * triangle. Local moves and curves interleave with IconPathDrawer helpers that append to the same
 * pathBuilder, so each helper continues from wherever the previous call left the current point,
 * and the call order fixes the shape. drawContent scales by 48 and paints the result with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon7 : PathDrawable() {

    init {
        pathBuilder.moveTo(25.29f, 2.47f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -2.58f, 0.0f)
        pathBuilder.lineTo(1.75f, 20.36f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.12f, 1.4f)
        pathBuilder.relativeLineTo(1.25f, 1.51f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.48f, 0.08f)
        pathBuilder.relativeLineTo(1.67f, -1.65f)
        pathBuilder.lineTo(7.8f, 41.24f)
        pathBuilder.arcTo(3.03f, 3.03f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 10.8f, 44.0f)
        pathBuilder.relativeHorizontalTo(25.45f)
        pathBuilder.relativeCubicTo(2.09f, 0.0f, 3.83f, -1.6f, 4.02f, -3.68f)
        pathBuilder.relativeLineTo(1.68f, -18.62f)
        pathBuilder.relativeLineTo(1.68f, 1.65f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.47f, -0.08f)
        pathBuilder.relativeLineTo(1.26f, -1.51f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.12f, -1.4f)
        // Lands at y 2.46, 0.01 off the start at (25.29, 2.47); close() joins the gap.
        pathBuilder.lineTo(25.29f, 2.46f)
        pathBuilder.close()
        // The inner outline is mirror-symmetric about x = 24. Its steps reach (9.79, 18.55), (24,
        // 6.65) and (38.21, 18.55), so each side sits 14.21 from the centre.
        pathBuilder.moveTo(11.73f, 39.95f)
        pathBuilder.relativeLineTo(-1.94f, -21.4f)
        pathBuilder.lineTo(24.0f, 6.65f)
        pathBuilder.relativeLineTo(14.21f, 11.9f)
        pathBuilder.relativeLineTo(-1.94f, 21.4f)
        IconPathDrawer.drawTrailLine(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(22.5f, 33.8f)
        IconPathDrawer.drawShape656(pathBuilder)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -5.19f)
        IconPathDrawer.drawGlyph74(pathBuilder)
        IconPathDrawer.drawRingSegment(pathBuilder)
        IconPathDrawer.drawShape103(pathBuilder)
        IconPathDrawer.tiltArc(pathBuilder)
        pathBuilder.close()
        // Triangle with corners (22, 22.54), (28, 26) and (22, 29.46). The final -6.92 vertical
        // step is twice 3.46, so it ends exactly at the start before close().
        pathBuilder.moveTo(22.0f, 22.54f)
        pathBuilder.lineTo(28.0f, 26.0f)
        pathBuilder.relativeLineTo(-6.0f, 3.46f)
        pathBuilder.relativeVerticalTo(-6.92f)
        pathBuilder.close()
        // Set after every subpath is added. Under this rule, whether an inner subpath cuts a hole
        // depends on the direction in which it is traced.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
