/*
 * Builds a two-layer icon whose construction matches CheckIcon2 call for call; only the
 * MethodCollector numbers differ. Both builders get WINDING fill, and pathPaint joins the
 * inherited paints list only after both paths exist.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloseIcon : PathDrawable() {
    private val pathPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(3080)
        pathBuilder.run {
            IconPathDrawer.drawBigBadge(this)
            fillType = Path.FillType.WINDING
        }
        pathPaint = Paint()
        path = PathBuilder()
        IconPathDrawer.drawGridShape(path)
        path.fillType = Path.FillType.WINDING
        paints.add(pathPaint)
        MethodCollector.o(3080)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3189)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second, so it covers the base layer wherever the two overlap.
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3189)
    }
}
