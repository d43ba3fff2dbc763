/*
 * Builds one closed contour in init, largely from IconPathDrawer helpers with drawPathPart31 used
 * twice, and fills it in drawContent with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ScissorsIcon3 : PathDrawable() {

    init {
        MethodCollector.i(4286)
        pathBuilder.moveTo(37.35f, 6.43f)
        IconPathDrawer.drawIconShape23(pathBuilder)
        IconPathDrawer.drawGlyph495(pathBuilder)
        IconPathDrawer.drawPathPart31(pathBuilder)
        IconPathDrawer.drawTopBar(pathBuilder)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, -0.57f, -0.5f)
        pathBuilder.relativeLineTo(-16f, 2.4f)
        IconPathDrawer.drawTailArc(pathBuilder)
        IconPathDrawer.drawGlyph564(pathBuilder)
        IconPathDrawer.drawPathPart31(pathBuilder)
        pathBuilder.verticalTo(10.57f)
        IconPathDrawer.drawIconShape73(pathBuilder)
        // This edge and the earlier (-16, 2.4) step share a slope of 0.15 (2.4 / 16 = 3.15 / 21),
        // so the two long sides stay parallel; change both to keep that.
        pathBuilder.relativeLineTo(21f, -3.15f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4286)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4291)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4291)
    }
}
