/*
 * Builds one outline in pathBuilder once at construction, from helper segments and explicit
 * relative curves. drawContent reuses that outline on every draw, after drawScaled(canvas, 48f)
 * and with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class AddCircleIcon:PathDrawable() {
    init {
        pathBuilder.drawStartAt9x13()
        pathBuilder.drawShape582()
        pathBuilder.drawIcon31()
        pathBuilder.drawShape582()
        pathBuilder.relativeMoveTo(0.94f, 9.0f)
        // Together with the three cubics after it, this makes four rounded turns whose own offsets
        // cancel: x −0.94+0.94+0.94−0.94 = 0 and y 1+1−1−1 = 0.
        pathBuilder.relativeCubicTo(-0.52f, 0.0f, -0.94f, 0.45f, -0.94f, 1.0f)
        pathBuilder.drawGlyph557()
        pathBuilder.relativeCubicTo(0.0f, 0.55f, 0.42f, 1.0f, 0.94f, 1.0f)
        pathBuilder.drawLine28_12()
        pathBuilder.relativeCubicTo(0.52f, 0.0f, 0.94f, -0.45f, 0.94f, -1.0f)
        pathBuilder.drawDownStroke()
        pathBuilder.relativeCubicTo(0.0f, -0.55f, -0.42f, -1.0f, -0.94f, -1.0f)
        pathBuilder.drawStrokeRight9()
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
