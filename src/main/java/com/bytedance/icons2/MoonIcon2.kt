/*
 * Builds one closed contour at construction, from two large arcs (radii 15 and 18) joined by short
 * curves and helper segments. It is drawn with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MoonIcon2: PathDrawable() {
    init {
        pathBuilder.moveTo(31.54f, 7.26f)
        pathBuilder.relativeCubicTo(0.22f, 0.15f, 0.22f, 0.47f, 0f, 0.62f)
        pathBuilder.drawIconPath197()
        pathBuilder.relativeArcTo(0.37f, 0.37f, 0f, false, true, -0.58f, -0.31f)
        pathBuilder.drawShapeRaj()
        // This arc uses large-arc true and sweep false. SunIcon7 mirrors it at x = 48 − 39 = 9
        // with the sweep flipped, because reflecting an arc reverses its direction.
        pathBuilder.arcTo(15f, 15f, 0f, true, false, 39f, 24f)
        pathBuilder.drawIcon64()
        pathBuilder.arcTo(18f, 18f, 0f, true, true, 23.64f, 6f)
        pathBuilder.drawShape565()
        pathBuilder.relativeCubicTo(0f, -0.3f, 0.33f, -0.48f, 0.58f, -0.32f)
        pathBuilder.drawSlantedLine()
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
