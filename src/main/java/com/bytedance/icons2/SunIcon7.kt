/*
 * Builds one closed contour whose two large arcs mirror MoonIcon2's across x = 24: it starts at
 * 16.46 = 48 − 31.54, and its arc ends 9 and 24.36 pair with 39 and 23.64. The contour is drawn
 * with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SunIcon7 : PathDrawable() {
    init {
        pathBuilder.moveTo(16.46f, 7.26f)
        pathBuilder.relativeArcTo(0.37f, 0.37f, 0f, false, false, 0f, 0.62f)
        pathBuilder.drawSlantedLine()
        pathBuilder.relativeCubicTo(0.25f, 0.16f, 0.58f, -0.01f, 0.58f, -0.31f)
        pathBuilder.drawShapeRaj()
        // Every sweep flag here is the inverse of the matching arc in MoonIcon2, because
        // reflection reverses arc direction.
        pathBuilder.arcTo(15.0f, 15.0f, 0.0f, true,true, 9.0f, 24.0f)
        pathBuilder.drawLeftDot()
        pathBuilder.arcTo(18.0f, 18.0f, 0.0f, true, false, 24.36f, 6.0f)
        pathBuilder.drawShape565()
        pathBuilder.relativeCubicTo(0f, -0.3f, -0.33f, -0.48f, -0.58f, -0.32f)
        pathBuilder.drawIconPath197()
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
