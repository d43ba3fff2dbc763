/*
 * Traces one contour into the inherited pathBuilder and draws it with the inherited paint after
 * scaling to 48 units. The contour runs from (10.7, 44.65) up to (33.6, 3.01) and back to (14.16,
 * 45.49), with IconPathDrawer helpers and 2.08-by-1.2 side steps between.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PlayIcon2 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2155)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2155)
    }

    init {
        MethodCollector.i(2055)
        pathBuilder.moveTo(10.7f, 44.65f)
        IconPathDrawer.drawCornerRound(pathBuilder)
        pathBuilder.lineTo(33.6f, 3.01f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.37f, -0.36f)
        pathBuilder.relativeLineTo(2.08f, 1.2f)
        IconPathDrawer.appendSideSwoop(pathBuilder)
        pathBuilder.lineTo(14.16f, 45.49f)
        IconPathDrawer.drawThinArc(pathBuilder)
        pathBuilder.relativeLineTo(-2.08f, -1.2f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2055)
    }
}
