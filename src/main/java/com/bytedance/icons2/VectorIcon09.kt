/*
 * Builds one closed outline starting at (26.3, 8), alternating straight runs with radius-2.5
 * corner arcs and helper pieces, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon09 : PathDrawable() {
    init {
        pathBuilder.moveTo(26.3f, 8f)
        pathBuilder.relativeArcTo(
            2.5f,
            2.5f,
            0f,
            false,
            true,
            2.54f,
            1.63f
        )
        pathBuilder.relativeLineTo(4.4f, 11.87f)
        // After the arc to (28.84, 9.63) and the run to (33.24, 21.5), this step reaches (42.5,
        // 21.5).
        pathBuilder.relativeHorizontalTo(9.26f)

        IconPathDrawer.traceBeak(pathBuilder)

        IconPathDrawer.drawRiseEleven(pathBuilder)

        // All five explicit arcs here use radius 2.5 with the same flag pair, false then true.
        pathBuilder.relativeArcTo(
            2.5f,
            2.5f,
            0f,
            false,
            true,
            -2.34f,
            -1.63f
        )
        pathBuilder.relativeLineTo(-1.96f, -5.28f)
        // The y offsets use canvas orientation, so the previous run climbs 5.28 and this one drops
        // 18.4.
        pathBuilder.relativeLineTo(-3.75f, 18.4f)
        pathBuilder.relativeArcTo(
            2.5f,
            2.5f,
            0f,
            false,
            true,
            -4.82f,
            0.3f
        )
        pathBuilder.lineTo(14.7f, 26.5f)

        IconPathDrawer.drawKneeSegment(pathBuilder)
        IconPathDrawer.drawIconPath210(pathBuilder)
        IconPathDrawer.traceSlab(pathBuilder)
        pathBuilder.relativeArcTo(
            2.5f,
            2.5f,
            0f,
            false,
            true,
            2.37f,
            1.7f
        )
        pathBuilder.relativeLineTo(1.55f, 4.64f)
        pathBuilder.lineTo(24.05f, 10f)

        // From (24.05, 10) the offset (2.26, -2) ends at (26.31, 8), 0.01 from the start; close
        // covers that gap.
        pathBuilder.relativeArcTo(
            2.5f,
            2.5f,
            0f,
            false,
            true,
            2.26f,
            -2f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
