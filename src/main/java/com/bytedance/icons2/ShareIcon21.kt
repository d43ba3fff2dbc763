/*
 * Builds one filled outline in the init block and fills it with the inherited paint on each draw.
 * Direct legs fix the long edges, and IconPathDrawer helpers join them on the same builder.
 * Because relative legs continue from the current point, the call order is fixed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon21 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4141)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4141)
    }

    init {
        MethodCollector.i(4031)
        pathBuilder.moveTo(9.1f, 6.1f)
        IconPathDrawer.drawDoubleBar(pathBuilder)
        IconPathDrawer.drawSlantLine3(pathBuilder)
        IconPathDrawer.drawSmallHook(pathBuilder)
        pathBuilder.relativeLineTo(-14.62f, -0.24f)
        // This exact 45-degree diagonal is about 35.11 units long (24.83 times √2).
        pathBuilder.relativeLineTo(24.83f, 24.83f)
        IconPathDrawer.drawSlantTab(pathBuilder)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(11.84f, 16.08f)
        // This leg has the components of relativeLineTo(-14.62, -0.24) swapped and reversed, so it
        // mirrors that side across the diagonal.
        pathBuilder.relativeLineTo(0.24f, 14.62f)
        // Unlike most unit arcs in these outlines, this one passes true for the sweep flag.
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, -1f, 1.02f)
        IconPathDrawer.drawSideStroke(pathBuilder)
        IconPathDrawer.drawCornerCut2(pathBuilder)
        IconPathDrawer.drawLoopClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4031)
    }

}
