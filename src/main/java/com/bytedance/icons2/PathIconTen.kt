/*
 * Builds two contours in init, each ended by close(), that nearly mirror each other through (24,
 * 24), and draws them with the inherited paint on each drawContent. The radius 2.5 arcs end at
 * (42, 21.25) and (6, 26.75), and the starts (29.56, 4.2) and (18.44, 43.81) sum to 48 and 48.01.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconTen : PathDrawable() {

    init {
        MethodCollector.i(4042)
        pathBuilder.moveTo(29.56f, 4.2f)
        IconPathDrawer.drawIconPath147(pathBuilder)
        pathBuilder.relativeLineTo(12.8f, 12.78f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 42.0f, 21.25f)
        IconPathDrawer.drawArrowEdge(pathBuilder)
        IconPathDrawer.drawPathStep23(pathBuilder)
        pathBuilder.relativeHorizontalTo(30.96f)
        pathBuilder.relativeLineTo(-8.52f, -8.52f)
        IconPathDrawer.drawIconPath09(pathBuilder)
        IconPathDrawer.drawShortDiag(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(18.44f, 43.81f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(4.23f, 31.02f)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.0f, 26.75f)
        // The arc leaves the current point at (6, 26.75), so this edge runs to x 43 at that y.
        pathBuilder.relativeHorizontalTo(37.0f)
        IconPathDrawer.traceBeak(pathBuilder)
        pathBuilder.horizontalTo(12.04f)
        // Paired with the first contour's (-8.52, -8.52) line; the two differ by 0.01 in y.
        pathBuilder.relativeLineTo(8.52f, 8.53f)
        IconPathDrawer.drawIconPath424(pathBuilder)
        IconPathDrawer.drawIconShape38(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4042)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4081)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4081)
    }

}
