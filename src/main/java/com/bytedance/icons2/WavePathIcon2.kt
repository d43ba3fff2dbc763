/*
 * Fills one path of several contours with the inherited paint on a 48-unit grid, mixing literal
 * commands with shared IconPathParts segments. The close calls and the relative move after the
 * second close make positions in later contours depend on where earlier contours, including helper
 * output, leave the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class WavePathIcon2 : PathDrawable() {
    init {
        with(pathBuilder) {
            moveTo(
                14.83f,
                14.33f
            )
            // Runs from (14.83, 14.33) to (33.17, 14.33), symmetric about x = 24. The 18.34 chord
            // is just under the 18.44 diameter, so the arc is nearly a half circle.
            relativeArcTo(
                radiusX = 9.22f,
                radiusY = 9.22f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 18.34f,
                y = 0f
            )
            IconPathParts.drawHandleArc(this)

            // The x offsets after this absolute 10.24 add 3.56 and 1.03, bringing x back to 14.83,
            // the contour's starting x, before close.
            horizontalTo(
                10.24f
            )
            relativeCubicTo(
                1.7f,
                -2.16f,
                3.28f,
                -4.23f,
                3.56f,
                -7.08f
            )
            relativeLineTo(
                1.03f,
                -10.6f
            )
            close()
            IconPathParts.drawIcon37(this)
            relativeCubicTo(
                -6.8f,
                0f,
                -12.5f,
                5.17f,
                -13.16f,
                11.94f
            )
            lineTo(
                9.82f,
                24.53f
            )
            relativeCubicTo(
                -0.3f,
                3.19f,
                -3.4f,
                5.86f,
                -5.27f,
                8.23f
            )
            IconPathParts.drawShape685(this)
            IconPathParts.drawIconPath211(this)

            // An absolute end point at (24, 2), so this contour closes from a fixed position
            // whatever the helpers before it produced.
            arcTo(
                radiusX = 13.22f,
                radiusY = 13.22f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 24f,
                y = 2f
            )
            close()
            relativeMoveTo(
                6.9f,
                39f
            )

            relativeCubicTo(
                0.11f,
                -0.55f,
                -0.35f,
                -1f,
                -0.9f,
                -1f
            )
            IconPathParts.drawIcon62(this)
            pathFillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(
            canvas,
            48f
        )
        canvas.drawPath(
            pathBuilder.path,
            paint
        )
    }
}
