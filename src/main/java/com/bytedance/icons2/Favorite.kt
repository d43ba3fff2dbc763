/*
 * Builds one filled path with three parts: a rounded rectangle, a five-tipped star inside it, and
 * two copies of a helper shape starting at (16.83, 4). All three are drawn with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Favorite : PathDrawable() {
    init {
        pathBuilder.moveTo(9.65f, 8.1f)
        // The corner radius is 6.15. From (9.65, 8.1) this arc ends at (3.5, 14.26). The left side
        // then runs 22.58 down to y 36.84, and the bottom runs 28.7 across to x 38.35.
        pathBuilder.relativeArcTo(6.15f, 6.15f, 0f, false, false, -6.15f, 6.16f)
        pathBuilder.relativeVerticalTo(22.58f)
        pathBuilder.relativeCubicTo(0f, 3.4f, 2.75f, 6.16f, 6.15f, 6.16f)
        pathBuilder.relativeHorizontalTo(28.7f)
        pathBuilder.relativeCubicTo(3.4f, 0f, 6.15f, -2.76f, 6.15f, -6.16f)
        IconPathDrawer.drawWideSweep2(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -3.4f, -2.75f, -6.15f, -6.15f, -6.15f)
        IconPathDrawer.drawMinimalBar(pathBuilder)
        // This move is measured from wherever drawMinimalBar leaves the pen, so changing that
        // helper moves the star.
        pathBuilder.relativeMoveTo(12.55f, 9.8f)
        // The star is traced clockwise on screen, opposite to the outer outline, so WINDING fill
        // leaves it unfilled.
        pathBuilder.relativeArcTo(2.03f, 2.03f, 0f, false, true, 3.6f, -0.02f)
        pathBuilder.relativeLineTo(1.69f, 3.19f)
        pathBuilder.relativeLineTo(3.42f, 0.74f)
        pathBuilder.relativeCubicTo(1.5f, 0.33f, 2.1f, 2.12f, 1.13f, 3.3f)
        pathBuilder.relativeLineTo(-2.49f, 2.97f)
        pathBuilder.relativeLineTo(0.52f, 3.92f)
        pathBuilder.relativeArcTo(2.03f, 2.03f, 0f, false, true, -2.97f, 2.06f)
        pathBuilder.lineTo(24f, 32.4f)
        pathBuilder.relativeLineTo(-3.1f, 1.66f)
        pathBuilder.arcTo(2.03f, 2.03f, 0f, false, true, 17.93f, 32f)
        pathBuilder.relativeLineTo(0.52f, -3.92f)
        pathBuilder.relativeLineTo(-2.48f, -2.97f)
        pathBuilder.relativeArcTo(2.03f, 2.03f, 0f, false, true, 1.13f, -3.3f)
        pathBuilder.relativeLineTo(3.49f, -0.74f)
        pathBuilder.relativeLineTo(1.61f, -3.17f)
        pathBuilder.close()

        pathBuilder.moveTo(16.83f, 4f)
        IconPathDrawer.drawBulbShape2(pathBuilder)
        // The second copy sits 16.4 units to the right of the first only if drawBulbShape2 ends
        // where it began.
        pathBuilder.relativeMoveTo(16.4f, 0f)
        IconPathDrawer.drawBulbShape2(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
