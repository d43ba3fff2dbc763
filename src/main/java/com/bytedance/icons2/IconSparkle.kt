/*
 * Builds one filled path: shared segments, then a relative move and a star contour whose five tips
 * are rounded by radius-0.8 arcs. The path is filled after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 */
class IconSparkle(): PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathSegments.drawShape492(this)
            // This offset is taken from wherever drawShape492 left the pen, so editing that
            // segment moves the star.
            relativeMoveTo(17.82f, 13.71f)
            IconPathSegments.traceIconPath07(this)
            relativeLineTo(4.06f, 2.02f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, 1.16f, -0.83f)
            relativeLineTo(-0.7f, -4.8f)
            relativeArcTo(0.4f, 0.4f, 0f, false, true, 0.12f, -0.35f)
            // This is the star's only absolute point. It stays fixed when earlier offsets change,
            // so those changes bend the sides meeting here.
            lineTo(32.76f, 18f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, -0.45f, -1.36f)
            relativeLineTo(-4.29f, -0.66f)
            IconPathSegments.drawSmallLoop(this)
            // At the top tip, the two 4.28-high lines mirror each other on either side of a
            // 1.46-wide arc of radius 0.8.
            relativeLineTo(-1.99f, -4.28f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, -1.46f, 0f)
            relativeLineTo(-1.99f, 4.28f)
            IconPathSegments.drawSmallSwoop2(this)
            relativeLineTo(-4.3f, 0.66f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, -0.44f, 1.36f)
            relativeLineTo(2.94f, 2.93f)
            relativeArcTo(0.4f, 0.4f, 0f, false, true, 0.11f, 0.34f)
            relativeLineTo(-0.69f, 4.8f)
            relativeArcTo(0.8f, 0.8f, 0f, false, false, 1.16f, 0.84f)
            // This step mirrors the opening (4.06, 2.02) step in y, and close() then joins it to
            // the contour's start.
            relativeLineTo(4.06f, -2.02f)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
