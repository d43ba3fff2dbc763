/*
 * Builds one filled WINDING path of five contours in init, mixing inline segments with
 * IconPathDrawer helpers, and drawContent fills it with the inherited paint on a 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class EditIcon3: PathDrawable() {

    init {
        pathBuilder.apply {
            // Taken from (5.92,32.75), the segments reach (19.24,16.75), (31.52,28.95),
            // (31.62,29.05) and (15.58,42.41). The final arc's −9.66,−9.66 then lands back on the
            // start.
            relativeMoveTo(5.92f, 32.75f)
            relativeLineTo(13.32f, -16.0f)
            // The 13.5 radius exceeds half of the 17.31-unit chord, so the large-arc flag sends
            // this arc the long way round.
            relativeArcTo(13.5f, 13.5f, 0f, true, true, 12.28f, 12.2f)
            relativeLineTo(0.1f, 0.1f)
            relativeLineTo(-16.04f, 13.36f)
            relativeArcTo(6.86f, 6.86f, 0f, false, true, -9.66f, -9.66f)
            close()
            // Offset from the first contour's start, (5.92,32.75)+(7.1,6.58) gives (13.02,39.33).
            // That is exactly where the arc before close() ends, so the contour closes without a
            // gap.
            relativeMoveTo(7.1f, 6.58f)
            relativeLineTo(13.94f, -11.6f)
            relativeArcTo(13.56f, 13.56f, 0.0f, false, true, -6.4f, -6.3f)
            lineTo(9f, 35.31f)
            relativeArcTo(2.86f, 2.86f, 0f, false, false, 4.02f, 4.02f)
            close()
            moveTo(23.19f, 15.5f)
            relativeArcTo(9.5f, 9.5f, 0f, false, false, 12.46f, 9.03f)
            relativeArcTo(18.5f, 18.5f, 0f, false, true, -7.4f, -4.18f)
            relativeArcTo(18.6f, 18.6f, 0f, false, true, -4.87f, -6.75f)
            relativeArcTo(9.55f, 9.55f, 0f, false, false, -0.2f, 1.9f)
            close()
            // From (23.19,15.5) this starts the contour at (26.97,7.91), and the last arc's
            // −14,−12.25 returns exactly there.
            relativeMoveTo(3.78f, -7.59f)
            relativeCubicTo(-0.45f, 0.67f, -0.66f, 1.83f, -0.1f, 3.57f)
            relativeCubicTo(0.58f, 1.86f, 1.96f, 4.0f, 4.06f, 5.9f)
            relativeArcTo(14.04f, 14.04f, 0.0f, false, false, 6.3f, 3.41f)
            relativeCubicTo(1.96f, 0.4f, 3.15f, -0.03f, 3.7f, -0.66f)
            relativeLineTo(0.04f, 0.03f)
            relativeArcTo(9.5f, 9.5f, 0f, false, false, -14f, -12.25f)
            close()
            moveTo(18.1f, 2.1f)
            relativeCubicTo(0.36f, -0.05f, 0.7f, 0.24f, 0.7f, 0.61f)
            relativeVerticalTo(3.45f)
            relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.42f, 0.49f)
            relativeLineTo(-5.33f, 0.61f)
            relativeArcTo(0.3f, 0.3f, 0f, false, false, -0.27f, 0.3f)
            IconPathDrawer.drawIconPath102(pathBuilder)
            relativeArcTo(4.38f, 4.38f, 0f, true, true, -4.39f, -4.38f)
            IconPathDrawer.drawShortSegment(pathBuilder)
            // This is an absolute y, so the edge lands at 3.61 wherever drawShortSegment leaves
            // the pen.
            verticalTo(3.61f)
            relativeCubicTo(0f, -0.3f, 0.22f, -0.56f, 0.52f, -0.6f)
            relativeLineTo(7.25f, -0.9f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
    }
}
