/*
 * Builds two paths once at construction. The inherited pathBuilder is made from shared
 * PathSegments helpers plus one closed contour, and a private PathBuilder is filled with paint126.
 * The later init block adds paint126 to the inherited paints list after both exist. drawContent
 * calls drawScaled with 48, then draws pathBuilder and then path, so path paints on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MailIcon5 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(8.76f, 6.82f)
            PathSegments.drawGlyph58(this)
            PathSegments.drawGlyph762(this)
            PathSegments.drawRowTwentyNine(this)
            PathSegments.drawGlyph423(this)

            PathSegments.drawCornerSweep(this)

            PathSegments.drawShape423(this)

            // This offset is taken from wherever drawShape423 leaves the pen, so this contour
            // moves if that helper's last point changes.
            relativeMoveTo(5.29f, 2.45f)
            relativeLineTo(0.03f, -0.04f)

            relativeCubicTo(0.4f, -0.41f, 0.6f, -0.62f, 0.83f, -0.7f)
            relativeArcTo(1f, 1f, 0f, false, true, 0.63f, 0.0f)
            relativeCubicTo(0.24f, 0.08f, 0.44f, 0.29f, 0.84f, 0.7f)

            relativeLineTo(4.16f, 4.3f)
            relativeLineTo(2.22f, -2.3f)
            relativeArcTo(0.58f, 0.58f, 0f, false, true, 1f, 0.34f)
            // This absolute lineTo pins one corner at (25, 19.53), while every segment around it
            // is relative.
            lineTo(25f, 19.53f)

            relativeArcTo(0.81f, 0.81f, 0f, false, true, -0.9f, 0.94f)
            relativeLineTo(-7.72f, -1.3f)

            relativeCubicTo(-0.47f, -0.07f, -0.66f, -0.66f, -0.32f, -1.02f)
            relativeLineTo(2.22f, -2.29f)
            relativeLineTo(-4.23f, -4.37f)

            relativeCubicTo(-0.38f, -0.39f, -0.57f, -0.58f, -0.64f, -0.8f)
            PathSegments.drawGlyph015(this)

            relativeCubicTo(0.07f, -0.23f, 0.26f, -0.42f, 0.64f, -0.81f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    /**
     * This declaration must stay above the init block that adds it to paints, because initializers
     * run in source order.
     */
    private val paint126 = Paint()

    /**
     * No close() follows these helpers. paint126 keeps Paint's default FILL style, and a filled
     * contour that is left open is painted as if its ends were joined.
     */
    private val path = PathBuilder().apply {
        moveTo(29f, 43f)

        relativeArcTo(2.99f, 2.99f, 0f, false, false, 1.64f, 2.67f)
        PathSegments.drawWaveRise(this)
        PathSegments.drawGlyph357(this)
        PathSegments.drawGlyph773(this)

        PathSegments.drawSharpTurn(this)
        PathSegments.drawFlagLeft(this)

        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(paint126)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint126)
    }
}
