/*
 * Draws two separately filled paths, one stacked on the other. init fills the inherited
 * pathBuilder with several contours, mostly by passing it to IconPathDrawer helpers, and then
 * fills a private second PathBuilder the same way. Because each helper takes the builder as an
 * argument, the same helper, such as drawShape513, appends to either path. drawContent calls
 * drawScaled with 48, draws the first path with the inherited paint, then draws the second with
 * paint245, so the second lies on top wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredPathIcon : PathDrawable() {
    private val path = PathBuilder()
    /**
     * This is the paint for the second path. This class sets none of its attributes, and the end
     * of init adds it to the inherited paints list.
     */
    private val paint245 = Paint()
    init {
        IconPathDrawer.drawWideBar(pathBuilder)
        IconPathDrawer.drawIconPart87(pathBuilder)
        IconPathDrawer.drawIconPath68(pathBuilder)
        IconPathDrawer.drawShape513(pathBuilder)
        IconPathDrawer.drawIconPath126(pathBuilder)
        IconPathDrawer.drawHookShape5(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(12f, 29.92f)
        IconPathDrawer.drawShape674(pathBuilder)
        IconPathDrawer.drawDropTwelveTwo(pathBuilder)
        IconPathDrawer.drawPinchArc(pathBuilder)
        pathBuilder.relativeVerticalTo(11.2f)
        IconPathDrawer.leafStem(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(12.5f, 40.5f)
        IconPathDrawer.drawIcon372(pathBuilder)
        IconPathDrawer.drawPinchArc(pathBuilder)
        IconPathDrawer.drawIconPath68(pathBuilder)
        // The arc's endpoint is fixed at (13, 44), whatever current point the helper calls before
        // it leave.
        pathBuilder.arcTo(
            3.5f,
            3.5f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            13f,
            44f
        )
        IconPathDrawer.drawHookShape5(pathBuilder)
        IconPathDrawer.drawGlyph407(pathBuilder)
        pathBuilder.moveTo(24.45f, 6.5f)
        IconPathDrawer.drawShape276(pathBuilder)
        IconPathDrawer.drawShape72(pathBuilder)
        IconPathDrawer.traceIconPath48(pathBuilder)
        IconPathDrawer.drawSmileIcon(pathBuilder)
        IconPathDrawer.drawGlyph01(pathBuilder)
        IconPathDrawer.drawShape276(pathBuilder)
        IconPathDrawer.drawDiamondArc(pathBuilder)
        pathBuilder.relativeVerticalTo(-33f)
        pathBuilder.arcTo(
            3.5f,
            3.5f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            35.9f,
            4f
        )
        IconPathDrawer.drawGlyph01(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(21.21f, 23.44f)
        IconPathDrawer.drawKnotDot(pathBuilder)
        IconPathDrawer.drawSegment68(pathBuilder)
        IconPathDrawer.flatSmile(pathBuilder)
        IconPathDrawer.drawGlyph912(pathBuilder)
        IconPathDrawer.drawIconPath39(pathBuilder)
        IconPathDrawer.drawDotArc2(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // The second path starts here, with an absolute moveTo, because it continues from nothing
        // in the first path.
        path.moveTo(29.06f, 14.47f)
        IconPathDrawer.drawHalfArcLow(path)
        IconPathDrawer.drawIconPath39(path)
        IconPathDrawer.drawShape513(path)
        IconPathDrawer.drawSegment68(path)
        IconPathDrawer.drawTailSegment(path)
        path.setFillType(Path.FillType.WINDING)
        paints.add(paint245)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint245)
    }


}
