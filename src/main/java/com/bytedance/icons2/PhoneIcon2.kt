/*
 * Builds three closed contours in the inherited pathBuilder at construction and fills them with
 * WINDING. Each contour opens with an absolute moveTo, so none depends on where the previous one
 * ended, and shared PathSegments helpers add pieces between the literal commands. drawContent
 * calls drawScaled with 48 and paints the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PhoneIcon2 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(9.09f, 6.26f)
            lineTo(6.12f, 3.29f)
            PathSegments.drawHalfArc(this)
            lineTo(3.29f, 4.71f)
            PathSegments.drawSmallDrop(this)

            // This diagonal has equal x and y steps of 40.59, so it runs at 45 degrees.
            relativeLineTo(40.59f, 40.59f)
            PathSegments.drawShape024(this)

            lineTo(44f, 41.18f)
            PathSegments.drawGlyph773(this)

            relativeArcTo(3f, 3f, 0f, false, false, -2.2f, 0.97f)
            PathSegments.drawDiagonalTick3(this)
            // This absolute arc ends at (32, 22), which anchors this part of the contour whatever
            // the helpers before it produced.
            arcTo(6.98f, 6.98f, 0f, false, true, 32f, 22f)

            PathSegments.drawCornerSweep(this)

            relativeArcTo(7f, 7f, 0f, false, false, -2.73f, 2.5f)
            close()

            moveTo(29.76f, 45f)
            relativeArcTo(3.03f, 3.03f, 0f, false, false, 0.88f, 0.67f)
            PathSegments.drawWaveRise(this)
            PathSegments.drawIconPart312(this)
            lineTo(29f, 36.78f)
            PathSegments.drawGlyph194(this)
            relativeCubicTo(0f, 0.77f, 0.29f, 1.47f, 0.76f, 2f)
            close()

            moveTo(25f, 43f)
            // From (25, 43) the contour rises straight to y = 32.78, then steps back 17 units on
            // each axis along a 45-degree diagonal.
            verticalTo(32.78f)
            relativeLineTo(-17f, -17f)
            PathSegments.drawLongHorizontalBar(this)
            PathSegments.drawBowlShape(this)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
