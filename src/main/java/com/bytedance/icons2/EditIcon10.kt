/*
 * Builds two closed contours in one path at construction, and draws them with the inherited paint
 * after drawScaled(canvas, 48f). The first contour begins at (22.5, 30.91) and its last lineTo
 * returns there explicitly; the second contour is placed by an offset from that start.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class EditIcon10: PathDrawable() {
    init {
        pathBuilder.moveTo(22.5f, 30.91f)
        pathBuilder.drawShape702()
        pathBuilder.drawGlyphQu()
        pathBuilder.relativeVerticalTo(23.91f)
        pathBuilder.relativeLineTo(12.75f, -11.83f)
        // These radius-1 arcs move 1.41 on one axis and 0.05 on the other, a chord of about √2,
        // which is the chord of a quarter circle of radius 1. Each one rounds a turn of roughly a
        // right angle.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.41f, 0.05f)
        pathBuilder.relativeLineTo(0.68f, 0.74f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.05f, 1.41f)
        pathBuilder.lineTo(25.02f, 35.45f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -2.04f, 0f)
        pathBuilder.lineTo(7.71f, 21.28f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -0.05f, -1.41f)
        pathBuilder.relativeLineTo(0.68f, -0.74f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.41f, -0.05f)
        pathBuilder.lineTo(22.5f, 30.91f)
        pathBuilder.close()
        // Measured from the first contour's start, this is (37.55, 38.5). The two 27.1 horizontal
        // runs below go left and then right by equal amounts.
        pathBuilder.relativeMoveTo(15.05f, 7.59f)
        pathBuilder.drawIconPath582()
        pathBuilder.relativeHorizontalTo(-27.1f)
        pathBuilder.drawVeeMark()
        pathBuilder.relativeHorizontalTo(27.1f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
