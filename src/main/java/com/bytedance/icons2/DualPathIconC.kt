/*
 * Builds two even-odd filled outlines at construction and draws them in a 48-unit square.
 * drawScaled gets 48, then the inherited pathBuilder is drawn with the inherited paint and the
 * second path with paint282 over it. The first outline mixes literal arcs and curves with
 * IconPathParts pieces; the second comes entirely from one helper.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DualPathIconC : PathDrawable() {

    private val path: PathBuilder
    private val paint282: Paint

    init {
        pathBuilder.moveTo(26.35f, 29.8f)
        IconPathParts.appendForeleg(pathBuilder)
        pathBuilder.relativeArcTo(2.51f, 2.51f, 0f, false, true, -4.28f, 1.79f)
        pathBuilder.relativeCubicTo(-1.49f, -1.48f, -5.26f, -5.17f, -7.67f, -7.53f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0f, false, true, -0.05f, -4.25f)
        pathBuilder.relativeCubicTo(2.4f, -2.45f, 6.18f, -6.32f, 7.67f, -7.88f)
        pathBuilder.relativeArcTo(2.51f, 2.51f, 0f, false, true, 4.33f, 1.73f)
        IconPathParts.drawQuarterCurve(pathBuilder)
        pathBuilder.relativeCubicTo(5.15f, 0.83f, 9.4f, 5.6f, 9.4f, 10.85f)
        pathBuilder.relativeCubicTo(0f, 1.03f, -0.33f, 2.2f, -1.42f, 2.8f)
        pathBuilder.relativeCubicTo(-0.76f, 0.4f, -1.93f, 0.19f, -2.36f, -0.25f)
        pathBuilder.relativeArcTo(6.58f, 6.58f, 0f, false, false, -4.26f, -1.77f)
        pathBuilder.relativeHorizontalTo(-1.36f)
        pathBuilder.close()
        // Starts another contour in the same builder; because the builder fills even-odd, any area
        // it shares with the first contour is left unfilled.
        pathBuilder.relativeMoveTo(-1.52f, -8.34f)
        pathBuilder.horizontalTo(23.5f)
        IconPathParts.drawKnotDot(pathBuilder)
        pathBuilder.relativeVerticalTo(-2.93f)
        // These two lines go 5.57 left and then 5.57 right again, forming a point 5.57 units to
        // the left of the edge they leave.
        pathBuilder.relativeLineTo(-5.57f, 6.2f)
        pathBuilder.relativeLineTo(5.57f, 5.5f)
        IconPathParts.drawNotchFive(pathBuilder)
        IconPathParts.drawIconPath427(pathBuilder)
        pathBuilder.relativeCubicTo(1.5f, -0.18f, 3.06f, -0.26f, 4.55f, -0.11f)
        pathBuilder.relativeCubicTo(1.22f, 0.12f, 2.85f, 0.63f, 4.28f, 1.35f)
        pathBuilder.relativeCubicTo(-0.81f, -3.23f, -3.17f, -6.27f, -7.43f, -6.27f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD

        paint282 = Paint()
        // Only one helper feeds this builder, so any change to drawIconPath12 alters the whole
        // second outline.
        path = PathBuilder().apply {
            IconPathParts.drawIconPath12(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(paint282)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint282)
    }
}
