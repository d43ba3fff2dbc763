/*
 * Builds one EVEN_ODD path from a radius-16 circle plus repeated IconPathDrawer shapes, and draws
 * it with the inherited paint after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HorizontalSplitIcon : PathDrawable() {

    init {
        MethodCollector.i(4699)
        IconPathDrawer.drawGlyphQy(pathBuilder)
        // The arcs go 32 left and 32 back. Since 32 = 2 × 16, each is a half circle, and the two
        // close a full circle.
        pathBuilder.relativeArcTo(16f, 16f, 0f, true, true, -32f, 0f)
        pathBuilder.relativeArcTo(16f, 16f, 0f, false, true, 32f, 0f)
        pathBuilder.close()
        IconPathDrawer.traceRing(pathBuilder)
        IconPathDrawer.drawDoubleArc2(pathBuilder)
        // Each relative move is measured from wherever the preceding helper left the current
        // point, so editing a helper shifts every shape placed after it. The absolute moveTo calls
        // below reset that position.
        pathBuilder.relativeMoveTo(-21.5f, 2f)
        IconPathDrawer.drawDoubleCircleOutline(pathBuilder)
        pathBuilder.relativeMoveTo(6.5f, 3.5f)
        IconPathDrawer.drawIcon572(pathBuilder)
        pathBuilder.relativeMoveTo(8.5f, -3.5f)
        IconPathDrawer.drawDoubleCircleOutline(pathBuilder)
        IconPathDrawer.drawShapeSj(pathBuilder)
        IconPathDrawer.drawIcon572(pathBuilder)
        pathBuilder.moveTo(32.5f, 34f)
        IconPathDrawer.drawDoubleCircleOutline(pathBuilder)
        pathBuilder.relativeMoveTo(-11.5f, 0.5f)
        IconPathDrawer.drawIcon572(pathBuilder)
        pathBuilder.moveTo(13.5f, 28f)
        IconPathDrawer.drawDoubleCircleOutline(pathBuilder)
        pathBuilder.moveTo(19f, 16.5f)
        IconPathDrawer.drawIcon572(pathBuilder)
        pathBuilder.relativeMoveTo(7.5f, -2.5f)
        IconPathDrawer.drawDoubleCircleOutline(pathBuilder)
        // With EVEN_ODD, regions covered an even number of times are unfilled. Shapes inside the
        // circle therefore show as gaps, and a shape overlapping another gap turns filled again.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        MethodCollector.o(4699)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4772)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4772)
    }
}
