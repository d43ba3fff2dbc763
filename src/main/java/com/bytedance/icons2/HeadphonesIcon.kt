/*
 * Fills one closed outline, mostly inline arcs and curves with two helper calls, in the inherited
 * pathBuilder under winding fill; drawContent scales by 48 and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeadphonesIcon : PathDrawable() {
    init {
        // The top arch is symmetric about x = 24.02. It starts 20.52 to the left, and the relative
        // curve ends 20.52 to the right at (44.54, 22.31); the small arc then reaches (41.49,
        // 25.57).
        pathBuilder.moveTo(3.5f, 22.31f)
        pathBuilder.cubicTo(4.1f, 11.27f, 13.06f, 2.5f, 24.02f, 2.5f)
        pathBuilder.relativeCubicTo(10.97f, 0f, 19.93f, 8.77f, 20.52f, 19.81f)
        pathBuilder.relativeArcTo(3.08f, 3.08f, 0f, isMoreThanHalf = false, arcDirectionCW = true, -3.05f, 3.26f)
        pathBuilder.horizontalTo(27.1f)
        IconPathDrawer.drawSegmentArc(pathBuilder)

        pathBuilder.relativeArcTo(8.3f, 8.3f, 0f, isMoreThanHalf = false, arcDirectionCW = true, -8.22f, 8.39f)
        pathBuilder.relativeCubicTo(-4.2f, 0f, -7.66f, -3.2f, -8.16f, -7.34f)
        pathBuilder.relativeArcTo(0.95f, 0.95f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 0.96f, -1.05f)
        IconPathDrawer.drawIconPath652(pathBuilder)

        pathBuilder.relativeCubicTo(0.57f, 0f, 1.01f, 0.48f, 1.15f, 1.04f)
        pathBuilder.relativeArcTo(4.13f, 4.13f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 3.99f, 3.15f)
        pathBuilder.relativeArcTo(4.15f, 4.15f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 4.1f, -4.19f)
        // verticalTo returns to the same height, 25.57. The last arc offset (-3.06, -3.26) from x
        // 6.57 ends at (3.51, 22.31), within 0.01 of the start before close.
        pathBuilder.verticalTo(25.57f)
        pathBuilder.horizontalTo(6.57f)
        pathBuilder.relativeArcTo(3.08f, 3.08f, 0f, isMoreThanHalf = false, arcDirectionCW = true, -3.06f, -3.26f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
