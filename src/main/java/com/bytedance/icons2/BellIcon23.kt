/*
 * Builds one filled shape once, in the constructor, by appending absolute and relative commands
 * and shared IconPathDrawer fragments to the inherited pathBuilder. Each drawContent call then
 * runs drawScaled(canvas, 48f) and fills that path with the base paint. Every absolute coordinate
 * written here lies between 0 and 48, the value passed to drawScaled. The i and o calls with the
 * same number open and close both the constructor work and the draw work.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BellIcon23 : PathDrawable() {
    init {
        MethodCollector.i(4378)
        pathBuilder.apply {
            moveTo(10.5f, 11f)
            arcTo(4.5f, 4.5f, 0f, false, true, 15f, 6.5f)
            IconPathDrawer.traceFin(this)
            IconPathDrawer.drawGlyph016(this)
            IconPathDrawer.traceIconPath37(this)
            IconPathDrawer.drawBowCurve(this)
            lineTo(24f, 32.14f)
            lineTo(12.88f, 40.2f)
            arcTo(1.5f, 1.5f, 0f, false, true, 10.5f, 39f)
            IconPathDrawer.drawShape793(this)

            moveTo(15f, 9.5f)
            IconPathDrawer.appendRearSwoop(this)
            relativeVerticalTo(25.06f)
            // This step and the next two form a notch. They rise 7 units, cross a 1.76-wide arc
            // and drop 7 again, ending 21 units to the right at the starting height.
            relativeLineTo(9.62f, -7f)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.76f, 0f)
            relativeLineTo(9.62f, 7f)
            IconPathDrawer.drawRowEleven(this)
            IconPathDrawer.drawDownStroke2(this)
            IconPathDrawer.drawGlyphTail(this)

            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4378)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4379)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4379)
    }
}
