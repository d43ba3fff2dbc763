/*
 * Fills a base path made from three shared helpers plus one closed band, using the inherited
 * paint. On top it draws a second helper-built path with paint22 (registered in paints) and
 * even-odd fill. Both paths are built once in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellOutlineIcon: PathDrawable() {

    private val paint22: Paint = Paint()
    private val path: PathBuilder = PathBuilder()

    init {

        IconPathDrawer.drawCurlLoop(pathBuilder)

        IconPathDrawer.drawPath65(pathBuilder)

        IconPathDrawer.strapPair(pathBuilder, true)

        pathBuilder.run {
            // The band is symmetric about x = 24. It starts at 16.56 (24 - 7.44), its relative
            // steps reach 31.44 (24 + 7.44) at the same y of 30.95, and the smooth curve from (24,
            // 27) ends back at (16.56, 30.95).
            moveTo(16.56f, 30.95f)
            relativeArcTo(0.95f, 0.95f, 0f, false, false, 0.2f, 1.35f)
            relativeLineTo(1.45f, 1.1f)

            relativeCubicTo(0.44f, 0.33f, 1.08f, 0.24f, 1.46f, -0.16f)
            relativeCubicTo(0.88f, -0.91f, 2.52f, -2.33f, 4.33f, -2.33f)
            relativeCubicTo(1.68f, 0f, 3.42f, 1.47f, 4.34f, 2.39f)

            relativeCubicTo(0.37f, 0.38f, 0.98f, 0.44f, 1.41f, 0.12f)
            relativeLineTo(1.5f, -1.12f)
            relativeArcTo(0.95f, 0.95f, 0f, false, false, 0.19f, -1.35f)
            cubicTo(29.66f, 28.68f, 27.2f, 27.0f, 24.0f, 27.0f)
            relativeSmoothCubicTo(-5.65f, 1.66f, -7.44f, 3.95f, true)
            close()

            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint22)

        IconPathDrawer.drawDoubleRing2(path)
        // Even-odd leaves unfilled any area covered by two nested contours, whatever their
        // direction.
        path.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint22)
    }
}
