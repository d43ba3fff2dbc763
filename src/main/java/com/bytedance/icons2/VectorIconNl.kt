/*
 * Builds one filled path from two closed contours and draws it with the inherited paint. The
 * second contour consists almost entirely of IconPathDrawer helpers applied in sequence to the
 * same builder, so their order defines its outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNl : PathDrawable() {
    init {
        pathBuilder.relativeMoveTo(16.54f, 8.5f)
        // The line runs 12.46 left and 11 down from (16.54, 8.5) relative to the builder's start.
        // IconPathDrawer then continues from that end point.
        pathBuilder.relativeLineTo(-12.46f, 11f)
        IconPathDrawer.drawArrowTip(pathBuilder)
        IconPathDrawer.drawHook(pathBuilder)
        pathBuilder.close()
        // This starts at an absolute point, so the second contour does not rely on where the first
        // contour's close left the builder.
        pathBuilder.moveTo(26.17f, 24f)
        IconPathDrawer.drawInnerCurve(pathBuilder)
        IconPathDrawer.drawDiamondPoint(pathBuilder)
        IconPathDrawer.drawOvalTop(pathBuilder)
        IconPathDrawer.drawDiagonalStep4(pathBuilder)
        IconPathDrawer.drawGlyphCorner1(pathBuilder)
        IconPathDrawer.drawPointerTip(pathBuilder)
        IconPathDrawer.drawDiagonalEdge(pathBuilder)
        IconPathDrawer.drawCrossMark2(pathBuilder)
        IconPathDrawer.drawShape126(pathBuilder)
        IconPathDrawer.drawGlyphTail(pathBuilder)
        IconPathDrawer.drawCrossMark4(pathBuilder)
        IconPathDrawer.drawClosingCurve(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
