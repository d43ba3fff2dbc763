/*
 * Builds one filled outline from a helper start, one explicit curve, a smooth curve and a helper
 * finish, and draws it after scaleToBounds with 48 and 12 instead of the drawScaled call its
 * sibling icons use.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Icon drawn as a single filled vector path.
 */
class VectorIcon042 : PathDrawable() {
    init {
        IconPathDrawer.appendMoveForty(pathBuilder)

        // Ends 16 units left of the current point and 12 lower on the canvas.
        pathBuilder.relativeCubicTo(-8.62f, 0f, -11.66f, 12f, -16f, 12f)

        pathBuilder.smoothCubicTo(16.62f, 0f, 8f, 0f, isRelative = true)

        IconPathDrawer.traceVisor(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 48F, 12f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
