/*
 * Draws one filled path made of two contours: an outer shape built from cubics and arcs, and an
 * inner shape whose middle is left to three IconPathDrawer helpers. Both contours go on the
 * inherited pathBuilder and are painted with the inherited paint. The constructor builds the path
 * once, and drawContent replays it after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BrushIcon6 : PathDrawable() {
    init {
        // The outer contour ends with a relative cubic from (2, 27.98) by (4.18, -8.49), which
        // reaches (6.18, 19.49). That is within 0.01 of the moveTo point, so close() adds almost
        // no edge.
        pathBuilder
            .moveTo(6.18f, 19.5f)
            .relativeCubicTo(0f, -7.07f, 7.15f, -12.34f, 13.81f, -10.05f)
            .relativeArcTo(11.9f, 11.9f, 0f, false, true, 8.66f, -3.74f)
            .relativeCubicTo(6.09f, 0f, 11.11f, 4.59f, 11.91f, 10.54f)
            .arcTo(12.23f, 12.23f, 0f, false, true, 45.9f, 26.4f)
            .relativeCubicTo(0f, 6.43f, -4.91f, 11.73f, -11.14f, 12.19f)
            .relativeHorizontalTo(-22.3f)
            .arcTo(10.53f, 10.53f, 0f, false, true, 2f, 27.98f)
            .relativeCubicTo(0f, -3.47f, 1.65f, -6.55f, 4.18f, -8.49f)
            .close()
            .moveTo(22.8f, 32.42f)
            .relativeCubicTo(0.72f, 0.72f, 1.88f, 0.72f, 2.6f, 0f)
            .relativeLineTo(6.09f, -6.02f)
            .relativeArcTo(1.1f, 1.1f, 0f, false, false, 0f, -1.56f)
            .relativeLineTo(-1.05f, -1.07f)
            .relativeArcTo(1.1f, 1.1f, 0f, false, false, -1.56f, 0f)
            .relativeLineTo(-2.93f, 2.9f)
        // The three helpers run in this order on pathBuilder. Each relative step after them starts
        // from the current point the previous call left, so reordering them shifts the rest of the
        // contour.
        IconPathDrawer.drawArrowNotch(pathBuilder)
        IconPathDrawer.drawSmallHook6(pathBuilder)
        IconPathDrawer.drawStepLeftSmall(pathBuilder)
            .relativeCubicTo(-0.61f, 0f, -1.1f, 0.49f, -1.1f, 1.1f)
            .relativeVerticalTo(9.43f)
            .relativeLineTo(-2.93f, -2.9f)
            .relativeArcTo(1.1f, 1.1f, 0f, false, false, -1.56f, 0.01f)
            .relativeLineTo(-1.05f, 1.07f)
            .relativeArcTo(1.1f, 1.1f, 0f, false, false, 0f, 1.56f)
            .relativeLineTo(6.09f, 6.02f)
            .close()
            .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
