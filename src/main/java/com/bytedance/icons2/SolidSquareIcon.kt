/*
 * Fills the one inherited path, whose outline comes entirely from
 * SharedPathSegments.drawIconPath493, in opaque black with WINDING fill. init builds the path
 * once, and drawContent calls drawScaled with 48 before drawing it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SolidSquareIcon : PathDrawable() {

    init {
        MethodCollector.i(3378)
        pathBuilder.apply {
            SharedPathSegments.drawIconPath493(this)
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xff000000.toInt()
        }
        MethodCollector.o(3378)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3394)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3394)
    }
}
