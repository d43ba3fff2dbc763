/*
 * Builds one closed outline that starts at 27.76,24.00 and runs to 14.59,10.83, then alternates
 * IconPathDrawer sections with absolute lines such as 17.40,6.60 and 18.83,41.41. drawContent
 * scales with 48 and fills the outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon043 : PathDrawable() {
    init {
            MethodCollector.i(3786);

        pathBuilder.moveTo(27.76f, 24.00f)
        pathBuilder.lineTo(14.59f, 10.83f)

        // Apply detail sections
        IconPathDrawer.drawIconPath09(pathBuilder)
        pathBuilder.lineTo(17.40f, 6.60f)
        IconPathDrawer.drawSmallArcSweep(pathBuilder)
        IconPathDrawer.drawIcon03(pathBuilder)
        IconPathDrawer.drawSmileArc(pathBuilder)
        pathBuilder.lineTo(18.83f, 41.41f)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.lineTo(14.60f, 38.60f)
        // drawIconPath09 is appended a second time, after the lines to 18.83,41.41 and
        // 14.60,38.60. The following line then returns to the 27.76,24.00 start before close().
        IconPathDrawer.drawIconPath09(pathBuilder)
        pathBuilder.lineTo(27.76f, 24.00f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3786);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3792);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3792);
    }
}
