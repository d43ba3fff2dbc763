/*
 * Draws a white disc and then, on top of it, a translucent black even-odd shape built from several
 * IconPaths pieces, after first calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/*
  Viewbox: 48x48
 */
class ShadowCircleIcon(): PathDrawable() {

    // Background circle drawn with the inherited path and paint.
    init {
        // Radius 22 around (24, 24) leaves a 2-unit margin to every edge of the 48 viewbox.
        pathBuilder.addCircle(24.0f,24.0f,22.0f, Path.Direction.CW)
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
    }

    private val shadowPaint = Paint()
    private val shadowPath = PathBuilder().apply {
        IconPaths.drawCircleIcon(this)
        relativeMoveTo(-2.00f,13.00f)
        IconPaths.drawDotWithCurve(this)
        IconPaths.drawQuickLine(this)
        IconPaths.drawIconPart032(this)
        IconPaths.drawGlyphTail(this)
    }.apply {
        setFillType(Path.FillType.EVEN_ODD)
        shadowPaint.apply {
            style = Paint.Style.FILL
            color = 0xFF000000.toInt()
            // Set after color, because setting the colour also resets the alpha; 51 of 255 gives
            // about 20 percent opacity.
            alpha = 51
        }
        paints.add(shadowPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shadowPath.path, shadowPaint)
    }
}
