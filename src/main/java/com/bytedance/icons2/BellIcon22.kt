/*
 * Builds two contours in one path at construction, and draws them with the inherited paint after
 * drawScaled(canvas, 48f). The second contour starts inside the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon22: PathDrawable() {
    init {
        pathBuilder.moveTo(26.45f, 5.6f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.64f, 0.37f)
        // This edge runs from (28.09, 5.97) to (44.09, 22.97). The small arc then drops 2.06 to
        // (44.09, 25.03), a tip centred on y = 24, and the next line runs back to (28.09, 42.03).
        pathBuilder.relativeLineTo(16f, 17f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 0f, 2.06f)
        pathBuilder.relativeLineTo(-16f, 17f)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 25.5f, 41f)
        pathBuilder.relativeVerticalTo(-8.97f)
        pathBuilder.relativeArcTo(31.22f, 31.22f, 0f, false, false, -18.08f, 6.8f)
        pathBuilder.relativeArcTo(20f, 20f, 0f, false, false, -1.32f, 1.19f)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 3.5f, 39f)
        pathBuilder.relativeCubicTo(0f, -1.58f, 0.67f, -3.82f, 1.74f, -6.17f)
        pathBuilder.relativeCubicTo(1.1f, -2.4f, 2.7f, -5.1f, 4.71f, -7.64f)
        pathBuilder.relativeCubicTo(3.71f, -4.67f, 9.06f, -9.03f, 15.55f, -9.62f)
        pathBuilder.drawShapeRah()
        pathBuilder.relativeCubicTo(0f, -0.61f, 0.38f, -1.17f, 0.95f, -1.4f)
        pathBuilder.close()
        // Measured from the first contour's start (26.45, 5.6), this lands on (28.5, 10.78), the
        // point the final lineTo returns to. This contour's tip (40.94, 24) lies on the outer
        // tip's centre line y = 24.
        pathBuilder.relativeMoveTo(2.05f, 5.18f)
        pathBuilder.drawRowSeventeen()
        pathBuilder.relativeCubicTo(0f, 0.83f, -0.67f, 1.5f, -1.5f, 1.5f)
        pathBuilder.relativeCubicTo(-5.83f, 0f, -10.94f, 3.83f, -14.7f, 8.56f)
        pathBuilder.relativeArcTo(34.62f, 34.62f, 0f, false, false, -4.7f, 7.9f)
        pathBuilder.arcTo(34.29f, 34.29f, 0f, false, true, 27f, 29f)
        pathBuilder.drawCurveTwo()
        pathBuilder.drawShape623()
        pathBuilder.lineTo(40.94f, 24f)
        pathBuilder.lineTo(28.5f, 10.78f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
