/*
 * Built the same way as CloseIcon. drawBigBadge fills the inherited pathBuilder and drawGridShape
 * fills a second PathBuilder. drawContent calls drawScaled with 48, paints the first with the
 * inherited paint, then paints the second over it with pathPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckIcon2 : PathDrawable() {
    private val pathPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(3072)
        pathBuilder.run {
            IconPathDrawer.drawBigBadge(this)
            fillType = Path.FillType.WINDING
        }
        pathPaint = Paint()
        path = PathBuilder()
        IconPathDrawer.drawGridShape(path)
        path.fillType = Path.FillType.WINDING
        paints.add(pathPaint)
        MethodCollector.o(3072)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3183)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3183)
    }
}
