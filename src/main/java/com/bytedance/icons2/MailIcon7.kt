/*
 * Fills two paths. The inherited pathBuilder holds two contours started by the same
 * drawLeftEarOutline helper at x 18.42 and x 26.41 and is drawn with the inherited paint. A second
 * builder, filled by drawEnvelopeOverlay, is drawn last with its own paint, so it covers any
 * overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MailIcon7 : PathDrawable() {

    private val paint235 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(4280)
        pathBuilder.moveTo(18.42f, 17.89f)
        IconPathDrawer.drawLeftEarOutline(pathBuilder)
        pathBuilder.relativeHorizontalTo(-2.91f)
        pathBuilder.close()
        pathBuilder.moveTo(26.41f, 17.89f)
        IconPathDrawer.drawLeftEarOutline(pathBuilder)
        IconPathDrawer.drawEarClosingEdge(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        IconPathDrawer.drawEnvelopeOverlay(path)
        path.fillType = Path.FillType.WINDING
        // paint235 is added to the inherited paints collection, and it is also used directly for
        // the second path.
        paints += paint235
        MethodCollector.o(4280)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4299)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint235)
        MethodCollector.o(4299)
    }
}
