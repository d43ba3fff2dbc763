/*
 * Builds one filled outline when the object is created and draws it with the inherited paint each
 * time drawContent runs, after calling drawScaled with 48f. Shared helpers receive the builder and
 * append to it, mixed in with direct commands. Each relative command continues from the point
 * where the previous step ended, so the order of calls inside init defines the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            drawRoundedFrame(pathBuilder)
            drawShallowCurve(pathBuilder)
            relativeLineTo(-0.77f, 0.05f)
            relativeLineTo(-14.6f, -15.17f)
            relativeCubicTo(-0.74f, -0.78f, -1.38f, -1.45f, -1.95f, -1.95f)
            relativeArcTo(6.12f, 6.12f, 0f, false, false, -2.07f, -1.3f)
            relativeArcTo(6f, 6f, 0f, false, false, -3.75f, -0.04f)
            drawCurvedSwoosh(pathBuilder)
            relativeLineTo(-0.87f, 0.86f)

            traceIconPath71(pathBuilder)
            moveTo(8f, 31.11f)
            drawIconShape15(pathBuilder)
            drawGlyph172(pathBuilder)
            drawShape110(pathBuilder)
            lineTo(17.9f, 27.6f)
            relativeArcTo(34.4f, 34.4f, 0f, false, false, -1.77f, -1.78f)
            relativeArcTo(2.29f, 2.29f, 0f, false, false, -0.71f, -0.5f)
            relativeArcTo(2f, 2f, 0f, false, false, -1.25f, -0.02f)
            relativeCubicTo(-0.11f, 0.04f, -0.31f, 0.12f, -0.74f, 0.48f)
            relativeCubicTo(-0.44f, 0.37f, -0.98f, 0.9f, -1.81f, 1.73f)
            lineTo(8f, 31.11f)
            close()
            drawRingLoop(pathBuilder)

            moveTo(31f, 12f)
            drawLoopCap(pathBuilder)
            // Under even-odd filling, a region enclosed by an even number of contours is left
            // unfilled, so a contour nested inside another cuts a hole.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas,48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
