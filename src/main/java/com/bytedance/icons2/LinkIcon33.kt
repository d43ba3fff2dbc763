/*
 * Draws two layers: the inherited path, which is drawGlyph374 run from two starts 22 apart on y =
 * 29.69, and extraPathBuilder, filled with extraPaint on top of it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon33 : PathDrawable() {
    init {
        pathBuilder.moveTo(35f, 29.69f)
        pathBuilder.drawGlyph374()
        pathBuilder.moveTo(13f, 29.69f)
        pathBuilder.drawGlyph374()
        pathBuilder.fillType = Path.FillType.WINDING

    }

    private val extraPaint = Paint()

    private val extraPathBuilder = PathBuilder().apply {
        moveTo(13f, 36.78f)
        relativeArcTo(11f, 11f, 0f, false, true, -7.4f, -19.12f)
        lineTo(2f, 13.75f)
        traceDart()
        relativeArcTo(24.91f, 24.91f, 0f, false, true, 28.03f, 0f)
        drawGlyph46()
        relativeLineTo(-3.6f, 3.91f)
        arcTo(10.97f, 10.97f, 0f, false, true, 46f, 25.8f)
        relativeArcTo(11f, 11f, 0f, false, true, -18.48f, 8.06f)
        lineTo(24f, 37.68f)
        relativeLineTo(-3.52f, -3.83f)
        // This arc ends at (13, 36.78), where the contour began, so close() adds no length.
        arcTo(10.95f, 10.95f, 0f, false, true, 13f, 36.78f)
        close()
        relativeMoveTo(28.18f, -6.86f)
        // The 7.44 radius over a chord of about 14.88 (12.37 by 8.27) gives a half circle; the
        // next arc comes back by the opposite offset, so the pair is one full circle.
        relativeArcTo(7.44f, 7.44f, 0f, true, false, -12.37f, -8.27f)
        relativeArcTo(7.44f, 7.44f, 0f, false, false, 12.37f, 8.27f)
        close()
        relativeMoveTo(-8.92f, -15.24f)
        // The arc spans 16.52 and the two cubics return 8.26 each, closing a lens exactly at its
        // start.
        relativeArcTo(21.35f, 21.35f, 0f, false, false, -16.52f, 0f)
        relativeCubicTo(4.7f, 1.8f, 8.26f, 6.0f, 8.26f, 10.9f)
        relativeCubicTo(0f, -4.9f, 3.56f, -9.1f, 8.26f, -10.9f)
        close()
        // Another radius-7.44 circle, centred near (13.0, 25.8), midway between (17.14, 19.6) and
        // the arc end 8.27 left and 12.37 down.
        moveTo(17.14f, 19.6f)
        relativeArcTo(7.44f, 7.44f, 0f, true, false, -8.27f, 12.37f)
        relativeArcTo(7.44f, 7.44f, 0f, false, false, 8.27f, -12.37f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        paints.add(extraPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(extraPathBuilder.path, extraPaint)
    }
}
