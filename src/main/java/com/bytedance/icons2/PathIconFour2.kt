/*
 * Builds one closed, filled outline in init and draws it on each drawContent with the inherited
 * paint. The contour is symmetric about y = 24: it starts at y 21.88 and returns to y 26.12, and
 * 21.88 plus 26.12 is 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconFour2 : PathDrawable() {

    init {
        MethodCollector.i(4068)
        pathBuilder.relativeMoveTo(3.88f, 21.88f)
        pathBuilder.relativeLineTo(15.3f, -15.3f)
        IconPathDrawer.drawShortArc(pathBuilder)
        pathBuilder.lineTo(23.4f, 9.4f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.02f, 1.43f)
        pathBuilder.lineTo(12.74f, 21f)
        IconPathDrawer.drawGlyphTailD(pathBuilder)
        IconPathDrawer.drawNotchedTip(pathBuilder)
        // Returns to x 12.74, the same x as the earlier lineTo(12.74f, 21f), so this horizontal
        // run ends in line with that corner.
        pathBuilder.horizontalTo(12.74f)
        pathBuilder.relativeLineTo(10.64f, 10.17f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.02f, 1.43f)
        pathBuilder.relativeLineTo(-2.81f, 2.81f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.lineTo(3.87f, 26.12f)
        IconPathDrawer.drawIcon022(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4068)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4173)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4173)
    }

}
