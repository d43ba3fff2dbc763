/*
 * Fills an outer contour that ends in a large radius-22.4 arc from (1.6, 24) to (24.01, 1.6), plus
 * a needle contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarBadgeIcon3: PathDrawable() {
    init {
        pathBuilder.moveTo(24f, 1.6f)
        pathBuilder.arcTo(2.4f, 2.4f, 0f, false, false, 21.6f, 4f)
        IconPathDrawer.appendGaugeNeedleBase(pathBuilder)
        IconPathDrawer.drawZigzagTop(pathBuilder)
        pathBuilder.verticalTo(6.56f)
        pathBuilder.relativeArcTo(17.6f, 17.6f, 0f, true, true, -15.0f, 5.15f)
        pathBuilder.relativeCubicTo(0.39f, -0.4f, 0.42f, -1.03f, 0.05f, -1.43f)
        pathBuilder.lineTo(9.55f, 8.2f)
        pathBuilder.relativeArcTo(0.97f, 0.97f, 0f, false, false, -1.4f, -0.05f)
        pathBuilder.arcTo(22.32f, 22.32f, 0f, false, false, 1.6f, 24f)
        pathBuilder.arcTo(22.4f, 22.4f, 0f, true, false, 24.01f, 1.6f)
        pathBuilder.close()

        // This offset is taken from the outer contour's start (24, 1.6), so the needle begins at
        // (20.75, 26.25). The radius-4 large arc forms its round hub, the 10.97-by-6.91 lines run
        // to a tip rounded by the 1.04 arc, and the last line lands at (20.74, 26.25).
        pathBuilder.relativeMoveTo(-3.25f, 24.65f)
        pathBuilder.relativeArcTo(4f, 4f, 0f, true, false, 5.5f, -5.5f)
        pathBuilder.relativeLineTo(-10.97f, -6.91f)
        pathBuilder.relativeArcTo(1.04f, 1.04f, 0f, false, false, -1.44f, 1.44f)
        pathBuilder.relativeLineTo(6.9f, 10.97f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
