/*
 * Builds one closed filled outline and draws it with the inherited paint after drawScaled is given
 * 48. It starts at (42.63, 15.63) and runs through shared helpers and two large arcs, of radius
 * 20.18 and 16.19, which have opposite sweep flags. Those arcs form the outer and inner edges of a
 * curved band. drawBottomSweep and drawShape454 are also used by MoonIcon3.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon19 : PathDrawable() {
    init {
        MethodCollector.i(4108)
        pathBuilder.moveTo(42.63f, 15.63f)

        IconPathDrawer.drawBottomSweep(pathBuilder)
        IconPathDrawer.drawGlyph042(pathBuilder)
        IconPathDrawer.drawShape58(pathBuilder)
        pathBuilder.relativeArcTo(20.18f, 20.18f, 0.0f, true, false, 3.9f, 21.7f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0.0f, false, false, -0.57f, -1.27f)

        pathBuilder.relativeLineTo(-1.88f, -0.69f)
        pathBuilder.relativeArcTo(1.05f, 1.05f, 0.0f, false, false, -1.31f, 0.59f)

        // This arc takes the large-arc route with sweep true, the reverse of the radius-20.18 arc,
        // so it traces the inner edge back. The -8.87 horizontal step then leads into the helpers
        // that finish the outline.
        pathBuilder.relativeArcTo(16.19f, 16.19f, 0.0f, true, true, -2.41f, -16.86f)
        pathBuilder.relativeHorizontalTo(-8.87f)

        IconPathDrawer.drawIconPath122(pathBuilder)
        IconPathDrawer.drawShape454(pathBuilder)
        IconPathDrawer.drawShape595(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4108)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4130)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4130)
    }
}
