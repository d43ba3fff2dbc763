/*
 * Builds one filled outline when the drawable is constructed and draws it again on every
 * drawContent call. The init block adds five closed contours to the inherited pathBuilder: an
 * inner shape, a larger surrounding shape, a curved band and two small round dots. drawContent
 * calls drawScaled with 48 and then paints pathBuilder.path with the inherited paint. All
 * coordinates fall within 0–48, the same figure passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon13 : PathDrawable() {
    init {
        pathBuilder.apply {
            // This first contour returns exactly to (32.57, 31.34) before close(). For example,
            // its last two lines run from (17.58, 16.31) to (11.06, 37.91) and then back to
            // (32.57, 31.34).
            relativeMoveTo(32.57f, 31.34f)
            relativeLineTo(-0.09f, -0.6f)
            relativeCubicTo(-0.35f, -2.2f, -0.87f, -4.52f, -1.17f, -5.49f)
            relativeArcTo(11.4f, 11.4f, 0f, false, false, -7.5f, -7.45f)
            relativeArcTo(68.98f, 68.98f, 0f, false, false, -6.23f, -1.49f)
            relativeLineTo(-6.52f, 21.6f)
            relativeLineTo(21.51f, -6.57f)
            close()

            // The move is taken from (32.57, 31.34), so the second contour starts at (43.74,
            // 31.75). Its final arc ends at (43.75, 31.75), which leaves close() only a hairline
            // gap to fill.
            relativeMoveTo(11.17f, 0.41f)
            relativeCubicTo(-0.06f, 0.4f, -0.34f, 0.7f, -0.71f, 0.82f)
            lineTo(5.67f, 43.97f)
            relativeArcTo(0.52f, 0.52f, 0f, false, true, -0.65f, -0.65f)
            lineTo(16.3f, 6.02f)
            relativeCubicTo(0.11f, -0.37f, 0.42f, -0.65f, 0.8f, -0.71f)
            relativeArcTo(23.04f, 23.04f, 0f, false, true, 20.02f, 6.4f)
            relativeArcTo(23.3f, 23.3f, 0f, false, true, 6.63f, 20.04f)
            close()

            // The band is an absolute contour. Its last arc lands back on (26.02, 10.47), so later
            // relative moves are measured from that point.
            moveTo(26.02f, 10.47f)

            relativeArcTo(19.87f, 19.87f, 0f, false, false, -5.96f, -1.06f)
            relativeLineTo(-0.83f, 2.91f)

            relativeLineTo(0.46f, 0.1f)
            relativeCubicTo(2.16f, 0.45f, 4.32f, 1.03f, 5.33f, 1.33f)
            relativeArcTo(15.52f, 15.52f, 0f, false, true, 10.3f, 10.22f)
            relativeCubicTo(0.36f, 1.16f, 0.85f, 3.37f, 1.21f, 5.44f)
            relativeLineTo(0.03f, 0.16f)
            relativeLineTo(2.82f, -0.8f)
            relativeCubicTo(0.1f, -1.98f, -0.16f, -3.77f, -0.8f, -5.83f)
            relativeArcTo(19.06f, 19.06f, 0f, false, false, -12.56f, -12.47f)
            close()
            // This moves from (26.02, 10.47) to (16.79, 26.45), the top-left of a dot 3 units
            // tall. The dot is built from three 2.1-radius arcs and one cubic.
            relativeMoveTo(-9.23f, 15.98f)

            relativeArcTo(2.1f, 2.1f, 0f, false, true, 2.98f, 0f)
            relativeCubicTo(0.82f, 0.83f, 0.82f, 2.17f, 0f, 3f)
            relativeArcTo(2.1f, 2.1f, 0f, false, true, -2.98f, 0f)
            relativeArcTo(2.12f, 2.12f, 0f, false, true, 0f, -3f)
            close()

            // This shifts right by 10.42 to (27.21, 26.45). The second dot uses sweep false where
            // the first uses sweep true, so it turns the opposite way. Under the WINDING rule set
            // below, overlapping contours only cancel when their directions oppose.
            relativeMoveTo(10.42f, 0f)

            relativeArcTo(2.1f, 2.1f, 0f, false, false, -2.97f, 0f)
            relativeArcTo(2.12f, 2.12f, 0f, false, false, 0f, 3f)
            relativeArcTo(2.1f, 2.1f, 0f, false, false, 2.97f, 0f)
            relativeCubicTo(0.82f, -0.83f, 0.82f, -2.17f, 0f, -3f)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
