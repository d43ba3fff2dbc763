/*
 * Builds a single path in init from fixed moves plus IconPathDrawer helpers, each continuing from
 * the builder's current point. drawContent draws it with the inherited paint after drawScaled with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FolderOpenIcon : PathDrawable() {
    init {
        MethodCollector.i(3021)
        pathBuilder.run {
            moveTo(8.8f, 42.0f)
            IconPathDrawer.drawSegment18(this)
            // Absolute move that starts a new subpath, so whatever drawSegment18 added stays a
            // separate piece.
            moveTo(12.0f, 14.0f)
            IconPathDrawer.drawLineEdge(this)
            IconPathDrawer.drawMoveTo(this)
            IconPathDrawer.drawFlatArc(this)
            IconPathDrawer.drawQuickLine(this)
            IconPathDrawer.drawRowTwentyTwo(this)
            IconPathDrawer.drawHookStop(this)
            relativeMoveTo(27.08f, 5.07f)
            IconPathDrawer.drawGlyphPart24(this)
            // Same ending as FolderIcon2, but the line ends at x 25 instead of 23 and the
            // preceding offset is 27.08 rather than 23.08.
            lineTo(25.0f, 28.76f)
            IconPathDrawer.drawSweepTail(this)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3021)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3133)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3133)
    }
}
