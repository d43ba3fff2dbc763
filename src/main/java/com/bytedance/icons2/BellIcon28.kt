/*
 * Fills a three-part shape built once in init: a small rounded piece near the left edge, a long
 * diagonal band, and a triangular piece below the band. drawContent calls drawScaled with 48 and
 * then draws the path with the inherited paint. All three parts therefore share one paint and the
 * WINDING fill rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon28 : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(3.59f, 17.42f)
        // From (3.59, 17.42), the relative steps pass (4.99, 16.33), (6.24, 16.35), (10.78, 20.11)
        // and (10.46, 21); the radius-2 arc after horizontalTo(4.82) lands back on (3.59, 17.42).
        pathBuilder.relativeLineTo(1.4f, -1.09f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.25f, 0.02f)
        pathBuilder.relativeLineTo(4.54f, 3.76f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.32f, 0.89f)
        pathBuilder.horizontalTo(4.82f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1.23f, -3.58f)
        pathBuilder.close()

        pathBuilder.moveTo(30.5f, 22.3f)
        pathBuilder.verticalTo(21f)
        pathBuilder.relativeHorizontalTo(-4f)
        pathBuilder.verticalTo(24f)
        pathBuilder.relativeLineTo(-8.35f, 6.51f)
        pathBuilder.relativeLineTo(-3.1f, -2.56f)
        pathBuilder.relativeArcTo(0.99f, 0.99f, 0f, false, false, -1.4f, 0.14f)
        pathBuilder.lineTo(7.44f, 9.64f)
        pathBuilder.relativeCubicTo(-0.35f, 0.42f, -0.28f, 1.06f, 0.14f, 1.41f)
        // This is the band's long edge, from (7.58, 11.05) to (39.36, 37.4); the absolute lineTo
        // before close brings the outline back to its start at (30.5, 22.3).
        pathBuilder.lineTo(39.36f, 37.4f)
        pathBuilder.relativeArcTo(0.99f, 0.99f, 0f, false, false, 1.4f, -0.14f)
        pathBuilder.relativeLineTo(2.5f, -3.09f)
        pathBuilder.relativeCubicTo(0.34f, -0.43f, 0.28f, -1.06f, -0.15f, -1.41f)
        pathBuilder.lineTo(30.5f, 22.3f)
        pathBuilder.close()
        pathBuilder.moveTo(17.5f, 26.75f)
        pathBuilder.relativeCubicTo(0f, -0.42f, 0.5f, -0.65f, 0.82f, -0.38f)
        pathBuilder.relativeLineTo(11.82f, 9.8f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.36f, 0.76f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.5f, 0.5f)
        pathBuilder.horizontalTo(18f)
        pathBuilder.verticalTo(26.75f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
