/*
 * Builds one closed outline that starts and ends at (26.57, 8), joining straight runs with
 * radius-2 corner arcs and helper pieces, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon082 : PathDrawable() {
    init {
        pathBuilder.moveTo(26.57f, 8f)
        pathBuilder.relativeArcTo(
            2f,
            2f,
            0f,
            false,
            false,
            -1.83f,
            1.62f
        )
        // After the arc the point is (24.74, 9.62); this run reaches (20.78, 30.16) and the next
        // one (18.5, 23.36). The later runs (3.96, -20.54) and (2.28, 6.8) are their exact
        // negatives.
        pathBuilder.relativeLineTo(-3.96f, 20.54f)
        pathBuilder.relativeLineTo(-2.28f, -6.8f)
        pathBuilder.arcTo(
            2f,
            2f,
            0f,
            false,
            false,
            16.6f,
            22f
        )
        IconPathDrawer.drawLineWithCorner(pathBuilder)

        IconPathDrawer.drawFootCorner(pathBuilder)
        pathBuilder.relativeHorizontalTo(9.16f)
        pathBuilder.relativeLineTo(4.24f, 12.64f)
        pathBuilder.relativeArcTo(
            2f,
            2f,
            0f,
            false,
            false,
            3.86f,
            -0.26f
        )

        pathBuilder.relativeLineTo(3.96f, -20.54f)
        pathBuilder.relativeLineTo(2.28f, 6.8f)
        // This arc end and the earlier (16.6, 22) add up to (48, 48), so the two are
        // point-symmetric about (24, 24), like the negated runs.
        pathBuilder.arcTo(
            2f,
            2f,
            0f,
            false,
            false,
            31.4f,
            26f
        )

        IconPathDrawer.traceNeck(pathBuilder)

        IconPathDrawer.drawIconShape492(pathBuilder)

        IconPathDrawer.drawOuterShoulder(pathBuilder)
        pathBuilder.lineTo(28.6f, 9.36f)
        // A radius-2 arc from (28.6, 9.36) returns to the start exactly, so close adds a
        // zero-length segment.
        pathBuilder.arcTo(
            2f,
            2f,
            0f,
            false,
            false,
            26.57f,
            8f
        )
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
