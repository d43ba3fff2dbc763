/*
 * Builds one filled outline once, in init. It combines a large closed contour, 43 units wide from
 * x = 2.5 to 45.5 and finished through drawCloudTail, with three round contours of radius about
 * 3.06 set in a row. All contours share the WINDING fill and are drawn with the inherited paint
 * after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class CloudIcon : PathDrawable() {

    // region <main>

    init {
        pathBuilder.moveTo(38.74f, 36.01f)
        pathBuilder.relativeCubicTo(4.27f, -4.28f, 6.76f, -8.74f, 6.76f, -13.93f)
        pathBuilder.cubicTo(45.5f, 11.54f, 35.87f, 3.0f, 24.0f, 3.0f)
        pathBuilder.smoothCubicTo(2.5f, 11.54f, 2.5f, 22.08f, true)
        pathBuilder.relativeCubicTo(0.0f, 10.53f, 9.94f, 17.77f, 21.81f, 17.77f)
        IconPathDrawer.drawCloudTail(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.89f, 0.92f, 1.46f, 1.7f, 1.04f)
        pathBuilder.relativeCubicTo(2.9f, -1.56f, 8.9f, -5.0f, 12.73f, -8.85f)
        pathBuilder.close()
        // Each dot contour ends at its own start point, so the relative moves for the next two
        // dots are measured from the start of the dot before.
        pathBuilder.relativeMoveTo(-25.18f, -16.5f)
        pathBuilder.relativeCubicTo(1.7f, 0.0f, 3.07f, 1.36f, 3.07f, 3.05f)
        pathBuilder.relativeArcTo(3.07f, 3.07f, 0.0f, false, true, -6.14f, 0.0f)
        pathBuilder.relativeArcTo(3.06f, 3.06f, 0.0f, false, true, 3.07f, -3.06f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(13.51f, 3.05f)
        pathBuilder.relativeArcTo(3.06f, 3.06f, 0.0f, false, true, -6.14f, 0.0f)
        // The absolute point (24, 19.5) sets the middle dot's top at x = 24, the centre of the
        // 48-unit width. Tracing the relative moves back and forward puts the three centres at
        // (13.56, 22.56), (24, 22.56) and (34.44, 22.56), each 10.44 apart.
        pathBuilder.arcTo(3.06f, 3.06f, 0.0f, false, true, 24.0f, 19.5f)
        pathBuilder.relativeCubicTo(1.7f, 0.0f, 3.07f, 1.37f, 3.07f, 3.06f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.37f, -3.06f)
        // A large-arc half turn straight down by 6.12, twice the 3.06 radius, from the top of the
        // right dot to its bottom.
        pathBuilder.relativeArcTo(3.06f, 3.06f, 0.0f, true, true, 0.0f, 6.12f)
        pathBuilder.relativeArcTo(3.06f, 3.06f, 0.0f, false, true, -3.07f, -3.06f)
        pathBuilder.relativeArcTo(3.06f, 3.06f, 0.0f, false, true, 3.07f, -3.06f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    // endregion

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
