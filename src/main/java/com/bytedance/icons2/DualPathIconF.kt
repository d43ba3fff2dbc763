/*
 * Builds a winding-filled outline from four IconPathParts pieces and a second, even-odd outline,
 * then draws both in a 48-unit square, the second with paint283 over the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIconF : PathDrawable() {

    private val path: PathBuilder
    private val paint283: Paint

    init {
        pathBuilder.moveTo(15.2f, 1.0f)
        IconPathParts.drawGlyph814(pathBuilder)
        IconPathParts.drawShape386(pathBuilder)
        IconPathParts.drawShape474(pathBuilder)
        IconPathParts.tallRectangle(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        paint283 = Paint()
        path = PathBuilder().apply {
            IconPathParts.drawTallArc2(this)
            // Two 19.5-radius arcs, 39 up and then 39 down, make a full circle 39 units across
            // that ends where it began. Because the chord equals the diameter, each arc is a half
            // circle.
            relativeArcTo(19.5f, 19.5f, 0f, true, false, 0f, -39f)
            relativeArcTo(19.5f, 19.5f, 0f, false, false, 0f, 39f)
            close()
            // Further contour; with EVEN_ODD, wherever it overlaps the circle that area is left
            // unfilled.
            relativeMoveTo(-9.72f, -27.46f)
            relativeCubicTo(-0.31f, -0.42f, -0.44f, -1.03f, 0.02f, -1.5f)
            relativeCubicTo(0.46f, -0.45f, 1.07f, -0.32f, 1.49f, 0f)
            relativeLineTo(1.04f, 0.7f)
            relativeCubicTo(2.43f, 1.65f, 8.3f, 5.62f, 9.49f, 6.81f)
            relativeCubicTo(1.47f, 1.47f, 1.0f, 3.42f, -0.05f, 4.47f)
            relativeCubicTo(-1.05f, 1.05f, -3.0f, 1.52f, -4.47f, 0.05f)
            relativeCubicTo(-1.19f, -1.2f, -5.16f, -7.06f, -6.8f, -9.49f)
            relativeLineTo(-0.72f, -1.04f)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(paint283)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint283)
    }
}
