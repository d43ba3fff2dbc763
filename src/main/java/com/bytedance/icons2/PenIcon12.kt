/*
 * Draws a 48-unit icon from two overlapping filled layers. The first is a cyan 0xFF02C5DF rounded
 * shape held in the inherited path and paint. The second is a pink 0xFFFF3F6D rounded square with
 * an inner contour cut out of it. drawContent calls drawScaled with 48 before either draw, and the
 * pink layer is painted second, so it covers the cyan one where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/*
  Viewbox: 48x48
 */
class PenIcon12(): PathDrawable() {

    // Background shape drawn with the inherited path and paint.
    init {
        pathBuilder.apply {
            moveTo(39.00f,15.12f)
            verticalTo(29.10f)
            IconPaths.drawBoxCorner(this)
            // From x = 15.02 the bottom edge moves right by 0.64, 2.67, 6.43, 11.38, 6.43, 2.66
            // and 0.67, ending near x = 45.90. The cyan layer therefore reaches well past the pink
            // square's right edge at x = 35.
            horizontalTo(15.02f)
            relativeCubicTo(0.05f,1.64f,0.20f,2.70f,0.64f,3.57f)
            relativeArcTo(6.10f,6.10f,0.00f,false,false,2.67f,2.67f)
            relativeCubicTo(1.30f,0.66f,3.01f,0.66f,6.43f,0.66f)
            relativeHorizontalTo(11.38f)
            relativeCubicTo(3.42f,0.00f,5.12f,0.00f,6.43f,-0.66f)
            relativeArcTo(6.10f,6.10f,0.00f,false,false,2.66f,-2.67f)
            relativeCubicTo(0.67f,-1.30f,0.67f,-3.01f,0.67f,-6.43f)
            verticalTo(24.86f)
            relativeCubicTo(0.00f,-3.42f,0.00f,-5.12f,-0.66f,-6.43f)
            relativeArcTo(6.10f,6.10f,0.00f,false,false,-2.67f,-2.67f)
            relativeCubicTo(-0.88f,-0.44f,-1.94f,-0.59f,-3.57f,-0.64f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFF02C5DF.toInt()
        }
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        moveTo(35.00f,8.19f)
        // Each corner arc has radius 6.19, equal to its inset from the sides (35.00 - 6.19 =
        // 28.81, 2.00 + 6.19 = 8.19). The corners are therefore quarter circles of a square
        // spanning 2 to 35.
        arcTo(6.19f,6.19f,0.00f,false,false,28.80f,2.00f)
        IconPaths.drawTopEdge(this)
        arcTo(6.19f,6.19f,0.00f,false,false,2.00f,8.19f)
        verticalTo(28.80f)
        arcTo(6.19f,6.19f,0.00f,false,false,8.19f,35.00f)
        horizontalTo(28.80f)
        arcTo(6.19f,6.19f,0.00f,false,false,35.00f,28.81f)
        IconPaths.drawRightStub82(this)
        close()
        relativeMoveTo(-8.71f,5.26f)
        relativeArcTo(1.0f,1.0f,0.00f,false,false,-0.28f,-1.39f)
        relativeLineTo(-1.66f,-1.10f)
        relativeArcTo(1.0f,1.0f,0.00f,false,false,-1.39f,0.27f)
        relativeLineTo(-6.10f,9.15f)
        relativeLineTo(-3.02f,-3.36f)
        relativeArcTo(1.0f,1.0f,0.00f,false,false,-1.4f,-0.07f)
        relativeLineTo(-1.50f,1.33f)
        relativeArcTo(1.0f,1.0f,0.00f,false,false,-0.07f,1.41f)
        relativeLineTo(4.74f,5.29f)
        relativeArcTo(2.0f,2.0f,0.00f,false,false,3.15f,-0.23f)
        relativeLineTo(7.53f,-11.30f)
        close()
    }.apply {
        // EVEN_ODD leaves the area inside the second contour unfilled, so the cyan layer, or
        // whatever lies beneath, shows through that cut.
        setFillType(Path.FillType.EVEN_ODD)
        accentPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFF3F6D.toInt()
        }
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
