/*
 * Builds one outline of several contours into the inherited pathBuilder at construction. It draws
 * that outline with the inherited paint after calling drawScaled. Most of the geometry comes from
 * PathSegments helpers that receive the same builder. drawHookIcon, drawGlyph555, drawShortLine6,
 * drawIconPath483, drawSoftCorner3, drawShortBar and drawPart1 each run twice, so one edit to a
 * helper changes two places. Inline relative steps continue from wherever the preceding helper
 * stopped, so helper order matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(27.38f, 13.5f)
            PathSegments.drawHookIcon(this)
            PathSegments.drawRowEleven(this)
            PathSegments.drawIconShape332(this)
            PathSegments.drawIconPart562(this)

            // The vertical chord of 12.84 is under the 14.74 diameter, so this is the shorter of
            // the two possible arcs.
            relativeArcTo(7.37f, 7.37f, 0f, false, false, 0f, 12.84f)
            PathSegments.drawGlyph555(this)
            PathSegments.drawTinyCurve4(this)
            PathSegments.drawTopLineAlt(this)
            PathSegments.drawIconPath094(this)
            PathSegments.drawIconPath483(this)
            PathSegments.drawGlyph584(this)
            PathSegments.drawShortLine6(this)
            PathSegments.drawShape172(this)

            // The cubic moves 5.22 across and the arc moves 5.22 back, so together they rise 14.08
            // and end in the column where they started.
            relativeVerticalTo(-4.97f)
            relativeCubicTo(3f, -0.92f, 5.22f, -3.71f, 5.22f, -7.04f)
            relativeArcTo(7.39f, 7.39f, 0f, false, false, -5.22f, -7.04f)
            PathSegments.drawIconPart662(this)

            relativeHorizontalTo(17.5f)
            PathSegments.drawNotchSmall3(this)
            PathSegments.drawSoftCorner3(this)

            // This absolute start for the next contour does not depend on the steps above it.
            moveTo(7.1f, 7f)
            PathSegments.drawDiagonalArc5(this)
            PathSegments.drawDiagonalShort(this)
            relativeCubicTo(0f, 1.69f, 1.3f, 2.77f, 2.54f, 3.04f)
            arcTo(3.4f, 3.4f, 0f, false, true, 7.32f, 24f)
            relativeArcTo(3.4f, 3.4f, 0f, false, true, -2.68f, 3.28f)
            relativeArcTo(3.16f, 3.16f, 0f, false, false, -2.54f, 3.05f)
            PathSegments.drawGlyph555(this)
            PathSegments.drawIcon282(this)
            PathSegments.drawGlyph41(this)
            PathSegments.drawShape814(this)

            relativeVerticalTo(-6.16f)
            relativeCubicTo(0f, -1.35f, -0.88f, -2.36f, -1.83f, -2.8f)
            relativeArcTo(3.38f, 3.38f, 0f, false, true, -1.95f, -3.05f)
            relativeCubicTo(0f, -1.33f, 0.79f, -2.5f, 1.95f, -3.04f)
            arcTo(3.13f, 3.13f, 0f, false, false, 46f, 18.14f)
            PathSegments.drawCornerBox(this)
            PathSegments.drawShortLine6(this)
            close()

            relativeMoveToDispensable(20.28f, 24.23f)
            PathSegments.drawHookIcon(this)
            PathSegments.drawShortBar(this)
            PathSegments.drawIconPath483(this)
            PathSegments.drawPart1(this)
            PathSegments.drawSoftCorner3(this)

            relativeMoveToDispensable(0.72f, -9.59f)
            PathSegments.drawFootPad(this)
            PathSegments.drawIconShape442(this)
            relativeArcTo(0.72f, 0.72f, 0f, false, true, -0.72f, -0.72f)
            PathSegments.drawShortBar(this)
            // A control offset of 0.4 on a 0.72 turn matches the usual quarter-circle cubic factor
            // (0.72 × 0.5523 ≈ 0.40), so these cubics bend like the radius-0.72 arcs around them.
            relativeCubicTo(0f, -0.4f, 0.32f, -0.72f, 0.72f, -0.72f)
            PathSegments.drawIconPath652(this)
            relativeCubicTo(0.4f, 0f, 0.72f, 0.32f, 0.72f, 0.72f)
            PathSegments.drawPart1(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
