/*
 * Builds a single path whose outer contour comes almost entirely from IconPathDrawer helpers,
 * followed by a second contour after close(). Inside run, this is the inherited pathBuilder, so
 * each helper appends to the same builder and starts where the previous call ended. Reordering the
 * calls therefore changes the shape. drawContent applies drawScaled with 48 and draws the path
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FolderIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3082)
        pathBuilder.run {
            moveTo(8.8f, 38.0f)
            IconPathDrawer.drawGlyph08(this)
            IconPathDrawer.drawGlyph125(this)
            IconPathDrawer.drawFolderEdge(this)
            IconPathDrawer.drawFolderStep(this)
            IconPathDrawer.drawFolderCorner(this)
            IconPathDrawer.drawSegment18(this)
            IconPathDrawer.drawPath51(this)
            IconPathDrawer.drawLineEdge(this)
            IconPathDrawer.drawGlyph372(this)
            IconPathDrawer.drawFolderBase(this)
            IconPathDrawer.drawPath56(this)
            IconPathDrawer.drawFolderLine(this)
            IconPathDrawer.drawTinyCurve4(this)
            IconPathDrawer.drawLineNeg9(this)
            IconPathDrawer.drawSquareCorner3(this)
            close()
            // Offset from the point that close() leaves, so the position of this contour depends
            // on where the first one began.
            relativeMoveTo(23.08f, 5.07f)
            IconPathDrawer.drawGlyphPart24(this)
            lineTo(23.0f, 28.76f)
            IconPathDrawer.drawSweepTail(this)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3082)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3192)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3192)
    }
}
