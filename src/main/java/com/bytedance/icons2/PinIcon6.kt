/*
 * Builds an icon from two filled WINDING paths made once in init. pathBuilder is assembled mostly
 * from IconPathDrawer helpers and filled with the inherited paint. detailPath is two contours of
 * inline curves and helpers, filled with detailPaint and drawn last on a 48-unit scale, so it lies
 * on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon6: PathDrawable() {

    /**
     * Declared before init so both fields exist when init uses them, because Kotlin runs
     * initializers and init blocks in source order.
     */
    private val detailPaint = Paint()
    private val detailPath = PathBuilder()

    init {
        IconPathDrawer.drawShape633(pathBuilder)
        // From the absolute x of 25.3, the next three curves end 0.27 left and 0.15 up, then a
        // further 6.64 left and 3.3 up, then 7.27 left and 4.6 down, reaching x 11.12.
        pathBuilder.horizontalTo(25.3f)
        pathBuilder.relativeCubicTo(-0.11f, 0f, -0.21f, -0.06f, -0.27f, -0.15f)
        pathBuilder.relativeCubicTo(-1.3f, -2.18f, -4.01f, -3.3f, -6.64f, -3.3f)
        pathBuilder.relativeCubicTo(-3.17f, 0f, -6.3f, 1.61f, -7.27f, 4.6f)
        IconPathDrawer.drawIconPath1(pathBuilder)
        pathBuilder.horizontalTo(9.06f)
        IconPathDrawer.drawRingSegment2(pathBuilder)
        IconPathDrawer.drawTailCurve(pathBuilder)
        IconPathDrawer.drawIconPath525(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        detailPath.apply {
            moveTo(17.12f, 31.84f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -2.86f, 1.48f)
            relativeArcTo(3.76f, 3.76f, 0.0f, false, false, -0.95f, 2.2f)
            relativeCubicTo(-0.01f, 0.17f, 0.12f, 0.3f, 0.29f, 0.3f)
            IconPathDrawer.drawTopDot(detailPath)
            relativeCubicTo(0.17f, 0f, 0.3f, -0.13f, 0.34f, -0.3f)
            relativeCubicTo(0.15f, -0.63f, 0.8f, -1.05f, 1.65f, -1.05f)
            // This curve's closing direction (−0.02,0.76) and the next curve's opening direction
            // (0.02,0.8) are both near vertical, so the lobe turns without a visible corner.
            relativeCubicTo(0.89f, 0f, 1.52f, 0.54f, 1.5f, 1.3f)
            relativeCubicTo(0.02f, 0.8f, -0.73f, 1.35f, -1.79f, 1.35f)
            relativeHorizontalTo(-1.03f)
            IconPathDrawer.drawTinyCorner(detailPath)
            relativeCubicTo(0f, 0.17f, 0.14f, 0.3f, 0.3f, 0.3f)
            relativeHorizontalTo(1.03f)
            relativeCubicTo(1.15f, 0f, 1.96f, 0.56f, 1.95f, 1.35f)
            relativeCubicTo(0.01f, 0.82f, -0.68f, 1.39f, -1.66f, 1.39f)
            relativeCubicTo(-0.9f, 0f, -1.56f, -0.41f, -1.73f, -1.02f)
            relativeCubicTo(-0.04f, -0.15f, -0.17f, -0.29f, -0.33f, -0.29f)
            IconPathDrawer.drawSegment54(detailPath)
            relativeCubicTo(-0.16f, 0f, -0.3f, 0.14f, -0.29f, 0.3f)
            relativeCubicTo(0.19f, 2.28f, 2.34f, 3.69f, 5.3f, 3.69f)
            relativeCubicTo(3.21f, 0f, 5.47f, -1.45f, 5.46f, -3.76f)
            relativeCubicTo(0f, -1.59f, -1.05f, -2.72f, -3.12f, -2.96f)
            IconPathDrawer.drawCurveJoin(detailPath)
            relativeCubicTo(0f, -0.02f, 0.02f, -0.05f, 0.05f, -0.05f)
            relativeCubicTo(1.53f, -0.18f, 2.64f, -1.18f, 2.63f, -2.63f)
            relativeCubicTo(0.01f, -1.77f, -1.3f, -3.16f, -3.33f, -3.63f)
            relativeArcTo(6.84f, 6.84f, 0.0f, false, false, -2.87f, -0.07f)
            close()
            // The second contour begins at an absolute point, so it does not depend on where the
            // first contour's close() leaves the pen.
            moveTo(26.6f, 35.62f)
            IconPathDrawer.drawCurveStem(detailPath)
            IconPathDrawer.drawSlantedTriangle(detailPath)
            IconPathDrawer.drawHookShape4(detailPath)
            relativeHorizontalTo(-2.79f)
            relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.26f, -0.16f)
            IconPathDrawer.drawFork(detailPath)
            // The absolute x pins this edge to 26.7 whatever drawFork leaves, which is 0.1 right
            // of the contour's starting x of 26.6.
            horizontalTo(26.7f)
            IconPathDrawer.drawGlyph226(detailPath)
            fillType = Path.FillType.WINDING
        }

        // Hands detailPaint to the PathDrawable base through its paints list, the only place it is
        // passed on.
        paints.add(detailPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, this.paint)
        canvas.drawPath(this.detailPath.path, detailPaint)
    }
}
