/*
 * Builds one filled path of three closed contours and draws it with the inherited paint. After the
 * first contour, the starts of the next two contours are relativeMoveTo offsets, so they depend on
 * the current point left by the preceding close and helpers. The final contour is a sequence of
 * IconPathDrawer helpers whose order defines its outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class VectorIconNm : PathDrawable() {
    init {
        pathBuilder.moveTo(20.51f, 7f)
        IconPathDrawer.drawHook(pathBuilder)
        pathBuilder.relativeLineTo(-12.46f, 11f)
        IconPathDrawer.drawArrowTip(pathBuilder)
        pathBuilder.close()
        // This offset is taken from the current point after the first close, not from an absolute
        // position.
        pathBuilder.relativeMoveTo(-1.32f, 4.5f)
        IconPathDrawer.drawShape234(pathBuilder)
        IconPathDrawer.drawIconPath417(pathBuilder)
        IconPathDrawer.drawRibbonEnd(pathBuilder)
        IconPathDrawer.drawShortArc2(pathBuilder)
        // These four steps form a point on the left side. The first diagonal goes 12.47 left and
        // 11 up, a radius-2 arc rises 3, and the second diagonal goes 12.47 right and 11 up, so
        // the tip lies 12.47 to the left.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1.32f, -0.5f)
        pathBuilder.relativeLineTo(-12.47f, -11f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0f, -3f)
        pathBuilder.relativeLineTo(12.47f, -11f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(2.6f, 6.7f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        IconPathDrawer.drawClosingCurve(pathBuilder)
        IconPathDrawer.drawGlyphTail(pathBuilder)
        IconPathDrawer.drawDiamondEdge(pathBuilder)
        IconPathDrawer.drawShape126(pathBuilder)
        IconPathDrawer.drawDiagonalEdge(pathBuilder)
        IconPathDrawer.drawShape024(pathBuilder)
        IconPathDrawer.drawPointerTip(pathBuilder)
        IconPathDrawer.drawDiagonalStep4(pathBuilder)
        IconPathDrawer.drawCrossArc2(pathBuilder)
        IconPathDrawer.drawOvalTop(pathBuilder)
        IconPathDrawer.drawInnerCurve(pathBuilder)
        IconPathDrawer.drawPart59(pathBuilder)
        pathBuilder.close()
        // Set after every contour is built. The WINDING rule decides how the overlapping contours
        // combine.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
