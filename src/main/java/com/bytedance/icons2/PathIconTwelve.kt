/*
 * Traces one closed outline in init, beginning after drawSemicircleHalf, and redraws the stored
 * path with the inherited paint on each drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconTwelve : PathDrawable() {

    init {
        MethodCollector.i(4085)
        IconPathDrawer.drawSemicircleHalf(pathBuilder)
        pathBuilder.relativeMoveTo(2.12f, -32.7f)
        pathBuilder.relativeLineTo(9.3f, 9.29f)
        IconPathDrawer.drawCrossMark7(pathBuilder)
        // Pairs with PathIconThree2's lineTo(18.83f, 26f): 29.17 plus 18.83 is 48, so the two
        // points sit at equal distances either side of x = 24.
        pathBuilder.lineTo(29.17f, 26f)
        IconPathDrawer.drawSquareNotch(pathBuilder)
        IconPathDrawer.drawInnerEdge(pathBuilder)
        IconPathDrawer.drawIconPath147(pathBuilder)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4085)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4154)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4154)
    }

}
