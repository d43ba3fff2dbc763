/*
 * Builds one outline into the inherited pathBuilder at construction, almost entirely by passing
 * the builder to IconPathDrawer functions, and replays it with the inherited paint on each draw.
 * The absolute moveTo calls anchor three separate contours. Everything between them continues from
 * the current point left by the previous call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon37 : PathDrawable() {
    init {
        MethodCollector.i(4470)
        pathBuilder.apply {
            moveTo(12.48f, 14.52f)
            IconPathDrawer.drawIconPart46(this)
            relativeMoveTo(7.47f, -5.47f)
            IconPathDrawer.drawUpperEdge(this)
            moveTo(15.61f, 27.26f)
            IconPathDrawer.drawIconShape70(this)
            // The only inline segment in this contour: a 0.49-radius arc from drawIconShape70's
            // end point to where drawLowerCorner continues.
            relativeArcTo(0.49f, 0.49f, 0.0f, false, true, -0.37f, -0.6f)
            IconPathDrawer.drawLowerCorner(this)
            // The last contour starts at the fixed point (40, 33.5) and is the only one closed
            // inline, after drawDropletTip.
            moveTo(40.0f, 33.5f)
            IconPathDrawer.drawSmileIcon(this)
            IconPathDrawer.drawGlyph34(this)
            IconPathDrawer.drawShape723(this)
            IconPathDrawer.drawTopStep(this)
            IconPathDrawer.drawGlyph534(this)
            IconPathDrawer.drawDashStepF(this)
            IconPathDrawer.drawGlyphHalfArc(this)
            IconPathDrawer.drawGlyph32(this)
            IconPathDrawer.drawShape195(this)
            IconPathDrawer.drawGlyph495(this)
            IconPathDrawer.drawDropletTip(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4470)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4596)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4596)
    }
}
