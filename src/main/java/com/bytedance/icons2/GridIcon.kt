/*
 * Builds a single-layer icon: init appends one long path to the inherited pathBuilder, mixing
 * IconPathDrawer helpers with explicit lines and arcs. drawContent paints it with the inherited
 * paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GridIcon : PathDrawable() {
    init {
        MethodCollector.i(3035)
        pathBuilder.run {
            moveTo(16.0f, 4.0f)
            IconPathDrawer.drawLineTo16(this)
            IconPathDrawer.drawGlyph013(this)
            IconPathDrawer.drawShape97(this)
            IconPathDrawer.drawGlyph116(this)
            IconPathDrawer.drawLineLong25(this)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 3.13f, 1.65f)
            // Two lines of equal length, up-right by (10.37, -7.1) and then down-right by (10.37,
            // 7.1). The end sits 20.74 right of the start at the same height, forming a peak.
            relativeLineTo(10.37f, -7.1f)
            relativeLineTo(10.37f, 7.1f)
            arcTo(2.0f, 2.0f, 0.0f, false, false, 34.0f, 42.0f)
            IconPathDrawer.drawTraceIconPath68(this)
            IconPathDrawer.drawRibbonEdge(this)
            IconPathDrawer.drawRibbonFold(this)
            IconPathDrawer.drawTrayEdge(this)
            IconPathDrawer.drawRibbonBase(this)
            // Climbs 8.37 left and 5.73 up before a radius-2 arc; the next lineTo to (11, 38.21)
            // then continues in absolute coordinates.
            relativeLineTo(-8.37f, -5.73f)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -2.26f, 0.0f)
            lineTo(11.0f, 38.21f)
            IconPathDrawer.drawRibbonEnd(this)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3035)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3145)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3145)
    }
}
