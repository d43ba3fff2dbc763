/*
 * Fills the inherited pathBuilder with a fixed sequence of IconPathDrawer helper segments and two
 * moves, then draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinesIcon: PathDrawable() {

    init {
        MethodCollector.i(4442)
        pathBuilder.apply {
            IconPathDrawer.drawLineStart(pathBuilder)
            IconPathDrawer.drawLineBody(pathBuilder)
            IconPathDrawer.drawSmallBox(pathBuilder)
            IconPathDrawer.drawStemShort(pathBuilder)
            // Shifts the start 18 units straight down from wherever drawStemShort leaves the
            // current point, so the following helpers begin lower on the grid.
            relativeMoveTo(0f, 18f)
            IconPathDrawer.drawStepPlus(pathBuilder)
            IconPathDrawer.drawWideBar2(pathBuilder)
            IconPathDrawer.drawShortLine(pathBuilder)
            // An absolute move starts a new subpath at (34,9), so the second drawShortLine begins
            // there rather than continuing from the first.
            moveTo(34f, 9f)
            IconPathDrawer.drawShortLine(pathBuilder)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4442)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4563)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4563)
    }
}
