/*
 * Builds three contours at construction. The first is one closed outline made of literal curves
 * and IconPathDrawer segments. The other two start on the baseline y = 32, at x = 26.07 and x =
 * 33.05, and are assembled mostly from shared segments. drawContent calls drawScaled with 48, then
 * draws everything with the inherited paint in a single drawPath call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationPinIcon5 : PathDrawable() {
    init {
        pathBuilder.moveTo(13.58f, 32.33f)
        pathBuilder.arcTo(8.62f, 8.62f, 0f, false, false, 20f, 29.57f)
        pathBuilder.relativeCubicTo(0.08f, -0.1f, 0.13f, -0.21f, 0.13f, -0.33f)
        // From (13.58, 32.33) the arc and curve reach (20.13, 29.24), and this step raises the
        // point to (20.13, 23.93).
        pathBuilder.relativeVerticalTo(-5.31f)
        IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        IconPathDrawer.drawPath82(pathBuilder)
        IconPathDrawer.drawHalfArcLow(pathBuilder)
        IconPathDrawer.drawIconShape75(pathBuilder)
        IconPathDrawer.drawSmallCurve4(pathBuilder)
        IconPathDrawer.drawIconPart622(pathBuilder)
        IconPathDrawer.drawIconPath36(pathBuilder)
        IconPathDrawer.shortDash(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.14f, -0.05f, 0.26f, -0.14f, 0.35f)
        pathBuilder.relativeArcTo(6.63f, 6.63f, 0f, false, true, -4.36f, 1.66f)
        // Together these two curves sweep round a left side 6.42 wide and 13.55 tall: first 6.42
        // left and 6.77 up, then 6.42 right and 6.78 up.
        pathBuilder.relativeCubicTo(-3.64f, 0f, -6.42f, -2.82f, -6.42f, -6.77f)
        pathBuilder.relativeCubicTo(0f, -4f, 2.78f, -6.78f, 6.42f, -6.78f)
        pathBuilder.relativeCubicTo(1.83f, 0f, 3.47f, 0.79f, 4.54f, 1.95f)
        pathBuilder.relativeCubicTo(0.17f, 0.2f, 0.46f, 0.24f, 0.67f, 0.1f)
        pathBuilder.relativeLineTo(0.8f, -0.5f)
        pathBuilder.relativeCubicTo(0.25f, -0.16f, 0.3f, -0.5f, 0.1f, -0.73f)
        pathBuilder.relativeArcTo(7.88f, 7.88f, 0f, false, false, -6.1f, -2.67f)
        pathBuilder.arcTo(8.33f, 8.33f, 0f, false, false, 5f, 23.68f)
        // arcTo lands on (5, 23.68), and this arc adds (8.57, 8.65), giving (13.57, 32.33). That
        // is within 0.01 of the contour's start, so close() adds almost no edge.
        pathBuilder.relativeArcTo(8.36f, 8.36f, 0f, false, false, 8.57f, 8.65f)
        pathBuilder.close()

        pathBuilder.moveTo(26.07f, 32f)
        IconPathDrawer.drawIconPath674(pathBuilder)
        IconPathDrawer.drawStemSegment(pathBuilder)
        IconPathDrawer.traceIconPath18(pathBuilder)
        IconPathDrawer.drawIconPath376(pathBuilder)

        // drawIconPath674 is called three times in this third contour. The relative steps −0.85,
        // −4.37, −0.86 and −9.92 are the only literal moves between the shared segments.
        pathBuilder.moveTo(33.05f, 32f)
        IconPathDrawer.drawIconPath674(pathBuilder)
        IconPathDrawer.drawIcon362(pathBuilder)
        IconPathDrawer.flatSmile(pathBuilder)
        IconPathDrawer.chunkBlock(pathBuilder)
        IconPathDrawer.drawIconPath674(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.85f)
        IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        IconPathDrawer.drawLineNeg768(pathBuilder)
        IconPathDrawer.drawKnotDot(pathBuilder)
        pathBuilder.relativeVerticalTo(-4.37f)
        IconPathDrawer.flatSmile(pathBuilder)
        IconPathDrawer.drawTopHalf(pathBuilder)
        IconPathDrawer.drawIconPath674(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.86f)
        IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
        pathBuilder.relativeHorizontalTo(-9.92f)
        IconPathDrawer.drawIconPath376(pathBuilder)

        // The fill type is set after all three contours are added and applies to the whole path.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
