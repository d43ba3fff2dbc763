/*
 * Builds one even-odd outline when the object is created and draws it with the inherited paint
 * after drawScaled(canvas, 48f). After the helper-built contours, the last two contours share the
 * centre (35.5, 35.5): a small circle, and a larger ring with a diagonal arm.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LockIcon6 : PathDrawable() {

    init {
        pathBuilder.apply {
            drawGlyph307(pathBuilder)
            relativeHorizontalTo(15.06f)
            relativeArcTo(11.46f, 11.46f, 0f, false, true, -1.98f, -4f)
            drawRiseThirteen(pathBuilder)

            drawHeartIcon(pathBuilder)
            drawHookCurve(pathBuilder)
            relativeLineTo(6.18f, 6.47f)
            relativeCubicTo(0.2f, -1.55f, 0.69f, -3f, 1.43f, -4.3f)
            relativeLineTo(-4.77f, -5f)
            relativeCubicTo(-0.74f, -0.77f, -1.38f, -1.44f, -1.95f, -1.94f)
            relativeArcTo(6.11f, 6.11f, 0f, false, false, -2.07f, -1.3f)
            relativeArcTo(6f, 6f, 0f, false, false, -3.75f, -0.04f)
            drawCurvedSwoosh(pathBuilder)
            lineTo(7f, 26.47f)
            drawIconPath303(pathBuilder)

            drawShape132(pathBuilder)
            relativeArcTo(34f, 34f, 0f, false, true, 2.46f, -0.05f)
            drawIconShape44(pathBuilder)
            drawSwirlShape(pathBuilder)
            arcTo(34f, 34f, 0f, false, true, 41f, 13.9f)
            drawSpan(pathBuilder)
            relativeCubicTo(1.6f, 0.87f, 2.97f, 2.12f, 4f, 3.62f)
            relativeVerticalTo(-15.2f)
            drawMultiArcLoop(pathBuilder)
            drawClosingPart(pathBuilder)

            // Two radius-3.5 half-arcs go down 7 and back up, giving a full circle 7 across
            // centred at (35.5, 35.5).
            moveTo(35.5f, 32f)
            relativeArcTo(3.5f, 3.5f, 0f, true, false, 0f, 7f)
            relativeArcTo(3.5f, 3.5f, 0f, false, false, 0f, -7f)
            close()
            moveTo(28f, 35.5f)
            // The arc from (28, 35.5) ends at (41.84, 39.51). That point is 7.5 from (35.5, 35.5),
            // being 6.34 across and 4.01 down, so this contour rings the same centre. Even-odd
            // filling leaves the radius-3.5 circle as a hole, giving a band 4 units wide.
            relativeArcTo(7.5f, 7.5f, 0f, true, true, 13.84f, 4.01f)
            relativeLineTo(3.37f, 3.37f)
            drawCrossMark2(pathBuilder)
            relativeLineTo(-3.5f, -3.5f)
            arcTo(7.5f, 7.5f, 0f, false, true, 28f, 35.5f)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
